// Stand-in for splitties-views-dsl (not served by Maven Central): the view factory of a Context.
package splitties.views.dsl.core

import android.content.Context
import splitties.views.dsl.core.experimental.ViewFactoryImpl

val Context.viewFactory: ViewFactoryImpl get() = ViewFactoryImpl.INSTANCE
