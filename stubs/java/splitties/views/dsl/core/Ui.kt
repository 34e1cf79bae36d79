// Stand-in for splitties-views-dsl (not served by Maven Central): the Ui interface its callers implement.
package splitties.views.dsl.core

import android.content.Context
import android.view.View

interface Ui {
    val ctx: Context
    val root: View
}
