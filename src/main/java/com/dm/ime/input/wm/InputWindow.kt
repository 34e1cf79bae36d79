/*
 * Base of the windows that InputWindowManager swaps into the keyboard area. The manager sets a
 * window up in a scope and calls onCreateView once per instance. On each switch it calls
 * onAttached and onDetached and builds the transition from enterAnimation and exitAnimation.
 */
package com.dm.ime.input.wm

import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import com.dm.ime.input.dependency.context
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEvent
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.manager.managedHandler

/**
 * A window shown in the keyboard area by [InputWindowManager]. Its collaborators come from the
 * scope it is set up in, so it works only once the manager has scoped it.
 */
sealed class InputWindow : Dependent, ScopeEventHandler {

    /**
     * Each window has its own handler, which holds the scope once InputWindowManager sets the
     * window up.
     */
    private val handler = managedHandler()

    final override val manager: DynamicScope get() = handler.manager

    final override fun handle(event: ScopeEvent) = handler.handle(event)

    /**
     * Read through the scope, so it is available only after setup; InputWindowManager.prepare sets
     * the window up before calling onCreateView.
     */
    val context: ContextThemeWrapper by manager.context()

    abstract fun onCreateView(): View

    open fun onAttached() {}

    open fun onDetached() {}

    /**
     * Returning null from either animation hook leaves that side without a transition.
     */
    open fun enterAnimation(lastWindow: InputWindow): Transition? =
        Slide().apply { slideEdge = Gravity.TOP }

    open fun exitAnimation(nextWindow: InputWindow): Transition? = Fade()

    /**
     * A window with the keyboard's own bar.
     */
    abstract class SimpleInputWindow<T : SimpleInputWindow<T>> : InputWindow()

    /**
     * A window with a title and its own extension in the bar.
     */
    abstract class ExtendedInputWindow<T : ExtendedInputWindow<T>> : InputWindow() {
        open val title: String = ""

        open fun onCreateBarExtension(): View? = null
    }
}
