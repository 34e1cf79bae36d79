// Stand-in for splitties-views-dsl (not served by Maven Central): creates a view of a given class.
package splitties.views.dsl.core.experimental

import android.content.Context
import android.view.View

class ViewFactoryImpl {
    operator fun <V : View> invoke(ctx: Context, clazz: Class<out V>): V =
        clazz.getConstructor(Context::class.java).newInstance(ctx)

    companion object {
        @JvmField
        val INSTANCE = ViewFactoryImpl()
    }
}
