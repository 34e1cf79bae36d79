/*
 * Owns the FrameLayout that hosts windows and keeps exactly one window's view in it. attachWindow
 * sets the new window up and creates or reuses its view. It then removes the old view with its
 * detach callback and tells the broadcaster about both changes. Views are cached per window
 * instance, and essential windows can be found by key or by type. scope must be assigned before
 * any window is added or attached.
 */
package com.dm.ime.input.wm

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.broadcast.InputBroadcaster
import com.dm.ime.input.dependency.context
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEvent
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.managedHandler
import org.mechdancer.dependency.manager.must

/**
 * Shows one window at a time in the keyboard area. Essential windows are kept by their key and
 * their views are made once; other windows are set up into the scope when first attached.
 */
class InputWindowManager : UniqueComponent<InputWindowManager>(), Dependent, ScopeEventHandler {

    private val handler = managedHandler()

    override val manager: DynamicScope get() = handler.manager

    override fun handle(event: ScopeEvent) = handler.handle(event)

    private val context by manager.context()
    private val broadcaster: InputBroadcaster by manager.must()
    /**
     * When this is true, windows switch with no transition.
     */
    private val disableAnimation by AppPrefs.getInstance().advanced.disableAnimation

    /** the scope the windows are set up in: that of the input view */
    lateinit var scope: DynamicScope

    private val essentialWindows = mutableMapOf<EssentialWindow.Key, InputWindow>()
    private val views = mutableMapOf<InputWindow, View>()

    var currentWindow: InputWindow? = null
        private set

    private val windowView: FrameLayout by lazy { FrameLayout(context) }

    fun getView(): FrameLayout = windowView

    fun addEssentialWindow(window: InputWindow) {
        // The cast throws for a window that is not an EssentialWindow, and a second window with
        // the same key replaces the first in the map.
        essentialWindows[(window as EssentialWindow).key] = window
        prepare(window)
    }

    private fun prepare(window: InputWindow): View {
        // setup runs on every prepare, repeat attaches included; only the view creation is cached.
        scope.setup(window)
        return views.getOrPut(window) { window.onCreateView() }
    }

    /**
     * Returns the first essential window of type T, and first throws NoSuchElementException when
     * there is none.
     */
    inline fun <reified T : InputWindow> getEssentialWindowFor(): T =
        getEssentialWindows().first { it is T } as T

    fun getEssentialWindows(): Collection<InputWindow> = essentialWindows.values

    /**
     * An unknown key (an essential window that was never added) is ignored.
     */
    fun attachWindow(windowKey: EssentialWindow.Key) {
        essentialWindows[windowKey]?.let { attachWindow(it) }
    }

    fun attachWindow(window: InputWindow) {
        val old = currentWindow
        // Attaching the current window again does nothing, so no callback or broadcast is repeated
        // for it.
        if (old === window) return
        val newView = prepare(window)
        (window as? EssentialWindow)?.beforeAttached()
        if (old != null && !disableAnimation) {
            val transition = TransitionSet()
            // Each transition targets only its own view. beginDelayedTransition must come before
            // the views are removed and added below, so it can capture the starting state.
            old.exitAnimation(window)?.let { transition.addTransition(it.addTarget(views[old]!!)) }
            window.enterAnimation(old)?.let { transition.addTransition(it.addTarget(newView)) }
            TransitionManager.beginDelayedTransition(windowView, transition)
        }
        if (old != null) {
            views[old]?.let { windowView.removeView(it) }
            old.onDetached()
            broadcaster.onWindowDetached(old)
        }
        (newView.parent as? ViewGroup)?.removeView(newView)
        windowView.addView(newView, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // Set before onAttached, so the window and the listeners see it as current.
        currentWindow = window
        window.onAttached()
        broadcaster.onWindowAttached(window)
    }
}
