// Stand-in for splitties-views (not served by Maven Central): ids for views that constraints refer to.
package splitties.views

import android.view.View

/** The view's id; a view without one gets a newly generated id first. */
val View.existingOrNewId: Int
    get() {
        if (id == View.NO_ID) id = View.generateViewId()
        return id
    }
