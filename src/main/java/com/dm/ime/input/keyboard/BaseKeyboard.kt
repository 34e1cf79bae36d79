/*
 * Turns keyLayout into views at construction: init sets the background, createKeyRows builds one
 * ConstraintLayout per row, and addKeyRows stacks them. createKeyView maps each definition's
 * appearance to a key view and wires its behaviours, feedback and preview popup; every key action
 * ends in onAction, which forwards to keyActionListener. These steps run in the superclass
 * constructor, so a subclass's overrides of them run before the subclass's own properties are
 * initialised. The remaining open functions are no-op hooks.
 */
package com.dm.ime.input.keyboard

import android.annotation.SuppressLint
import android.view.ContextThemeWrapper
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintLayout.LayoutParams.PARENT_ID
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.InputFeedbacks
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.popup.PopupActionListener
import com.sohu.inputmethod.sdk.base.BaseCommons

/**
 * A keyboard laid out from rows of key definitions: rows share the height, and each key takes its
 * percent of the row's width, keys of width 0 sharing what is left. Subclasses may build their own
 * rows and columns from the same parts.
 */
@SuppressLint("ViewConstructor")
abstract class BaseKeyboard(
    context: ContextThemeWrapper,
    val theme: Theme,
    val keyLayout: List<List<KeyDef>>
) : ConstraintLayout(context) {

    /**
     * Null until set; actions fired before then are dropped.
     */
    var keyActionListener: KeyActionListener? = null

    var popupActionListener: PopupActionListener? = null

    /** the engine's mode for this keyboard; null keeps the engine's mode */
    open val inputMode: BaseCommons.IME_MODE? get() = null

    var expandKeypressArea = false

    private var rows: List<View>

    init {
        setBackgroundColor(theme.keyboardColor)
        rows = createKeyRows()
        addKeyRows()
    }

    open fun createKeyRows(): List<View> = keyLayout.mapTo(ArrayList()) { createRow(it) }

    private fun createRow(row: List<KeyDef>): ConstraintLayout {
        // For example, widths 0.13, 0.13, 0, 0.13, 0 give fixed 0.39 and two flexible keys at
        // 0.305 each. Once fixed reaches 1, each flexible key still gets 0.05.
        val fixed = row.sumOf { it.appearance.percentWidth.toDouble() }.toFloat()
        val flexible = row.count { it.appearance.percentWidth == 0f }
        val views = row.map { createKeyView(it) }
        return ConstraintLayout(context).apply {
            views.forEachIndexed { i, view ->
                val width = row[i].appearance.percentWidth.takeIf { it > 0f }
                    ?: ((1f - fixed) / flexible).coerceAtLeast(0.05f)
                // Size 0 by 0 is MATCH_CONSTRAINT, so the percent width and the parent's height
                // set the key's size.
                addView(view, LayoutParams(0, 0).apply {
                    topToTop = PARENT_ID
                    bottomToBottom = PARENT_ID
                    // a packed chain, so a row narrower than the keyboard stays centred
                    if (i == 0) startToStart = PARENT_ID else startToEnd = views[i - 1].id
                    // Each key links to both neighbours by id, which is why createKeyView gives
                    // every view an id.
                    if (i == views.size - 1) endToEnd = PARENT_ID else endToStart = views[i + 1].id
                    if (i == 0) horizontalChainStyle = LayoutParams.CHAIN_PACKED
                    matchConstraintPercentWidth = width
                })
            }
        }
    }

    /**
     * Stacks the rows from createKeyRows, each the same height.
     */
    open fun addKeyRows() {
        // Rows from an override may lack an id, so one is assigned before adding, because the next
        // row constrains itself to it.
        rows.forEachIndexed { i, row ->
            if (row.id == NO_ID) row.id = generateViewId()
            addView(row, LayoutParams(LayoutParams.MATCH_CONSTRAINT, 0).apply {
                startToStart = PARENT_ID
                endToEnd = PARENT_ID
                if (i == 0) topToTop = PARENT_ID else topToBottom = rows[i - 1].id
                // For example, four rows each take a quarter of the keyboard's height.
                matchConstraintPercentHeight = 1f / rows.size
            })
        }
    }

    /**
     * Stacks keys vertically at equal heights for subclasses that assemble their own layout. The
     * column always gets a fresh id so it can be constrained against.
     */
    fun createColumn(column: List<KeyDef>): ConstraintLayout {
        val views = column.map { createKeyView(it) }
        return ConstraintLayout(context).apply {
            id = generateViewId()
            views.forEachIndexed { i, view ->
                addView(view, LayoutParams(0, 0).apply {
                    startToStart = PARENT_ID
                    endToEnd = PARENT_ID
                    if (i == 0) topToTop = PARENT_ID else topToBottom = views[i - 1].id
                    matchConstraintPercentHeight = 1f / views.size
                })
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    open fun createKeyView(def: KeyDef): KeyView {
        // Any appearance other than these three throws, so a new appearance needs a branch here.
        val view = when (val appearance = def.appearance) {
            is KeyDef.Appearance.AltText -> AltTextKeyView(context, theme, appearance)
            is KeyDef.Appearance.Text -> TextKeyView(context, theme, appearance)
            is KeyDef.Appearance.Image -> ImageKeyView(context, theme, appearance)
            else -> throw IllegalArgumentException("no view for $appearance")
        }
        if (view.id == NO_ID) view.id = generateViewId()
        var repeat: Runnable? = null
        def.behaviors.forEach { behavior ->
            when (behavior) {
                is KeyDef.Behavior.Press -> view.setOnClickListener {
                    // Haptic and sound feedback fire before the action on every press.
                    InputFeedbacks.hapticFeedback(view)
                    InputFeedbacks.soundEffect(InputFeedbacks.SoundEffect.Standard)
                    onAction(behavior.action)
                }
                is KeyDef.Behavior.Repeat -> {
                    // held down, the action repeats every 50 ms until the key is released
                    repeat = object : Runnable {
                        override fun run() {
                            // Each run reposts itself, so this check, together with the removal on
                            // release below, is what ends the loop.
                            if (!view.isPressed) return
                            onAction(behavior.action)
                            view.postDelayed(this, 50L)
                        }
                    }
                    // Returning true consumes the long press, so no click follows when the finger
                    // lifts.
                    view.setOnLongClickListener { repeat!!.run(); true }
                }
            }
        }
        // Only the first Preview popup is used.
        val preview = def.popup?.firstOrNull { it is KeyDef.Popup.Preview }
        view.setOnTouchListener { v, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> preview?.let { popupActionListener?.onShowPopup(v, it) }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Removing the callback ends a pending repeat as soon as the finger lifts or
                    // the gesture is cancelled.
                    repeat?.let { v.removeCallbacks(it) }
                    if (preview != null) popupActionListener?.onDismissPopup(v)
                }
            }
            // Returning false lets the view still run its own click and long-click handling.
            false
        }
        return view
    }

    /**
     * Source defaults to the keyboard; an override can intercept actions before they reach the
     * listener.
     */
    open fun onAction(action: KeyAction, source: KeyActionListener.Source = KeyActionListener.Source.Keyboard) {
        keyActionListener?.onKeyAction(action, source)
    }

    /**
     * The hooks below do nothing here; a keyboard overrides only those it needs.
     */
    open fun onAttach() {}

    open fun onReturnDrawableUpdate(returnDrawableId: Int, tag: String) {}

    open fun onInputMethodUpdate(ime: InputMethodEntry) {}

    open fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {}

    open fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {}

    open fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {}
}
