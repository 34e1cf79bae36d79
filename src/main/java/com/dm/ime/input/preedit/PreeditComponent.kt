/*
 * Shows the input engine's preedit and auxiliary text in a lazily built PreeditUi panel. The
 * component gets its context and theme through its dependency manager, and the ui uses both, so
 * the manager must be set up before the ui is first read. On each input-panel update, auxUp and
 * preedit are joined into the upper line, the caret is drawn as a '|' character carrying
 * cursorSpan, and auxDown goes to the lower line. The panel root becomes invisible when both lines
 * are empty. Every other broadcast callback in the class has an empty body.
 */
package com.dm.ime.input.preedit

import android.text.Spannable
import android.text.SpannedString
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.text.buildSpannedString
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent.CandidateFocusChanged
import com.dm.ime.core.FcitxEvent.CandidateListEvent
import com.dm.ime.core.FcitxEvent.InputPanelEvent
import com.dm.ime.core.FcitxEvent.Pinyin9CodesListEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.dependency.context
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.wm.InputWindow
import org.mechdancer.dependency.Dependent
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.ScopeEventHandler
import org.mechdancer.dependency.UniqueComponent
import org.mechdancer.dependency.manager.ManagedHandler
import org.mechdancer.dependency.manager.managedHandler

/**
 * Scope events are delegated to the ManagedHandler passed in, and the public no-argument
 * constructor creates a fresh one.
 */
class PreeditComponent private constructor(private val handler: ManagedHandler) : UniqueComponent<PreeditComponent>(),
    Dependent,
    InputBroadcastReceiver,
    ScopeEventHandler by handler {
    constructor() : this(managedHandler())
    override val manager get() = handler.manager
    private val context by manager.context()
    private val theme by manager.theme()
    /**
     * Built on first access, which reads context and theme at that moment.
     */
    val ui by lazy { PreeditUi(context, theme) }

    override fun onInputPanelUpdate(data: InputPanelEvent.Data) {
        ui.run {
            // One colour is used for auxUp, preedit and auxDown alike.
            val textColor = theme.genericActiveBackgroundColor
            var formattedPreedit: SpannedString
            var caret: Int
            if (data.auxUp.isEmpty()) {
                formattedPreedit = data.preedit.toSpannedString(textColor)
                caret = data.preedit.cursor
            } else {
                // show preedit & auxup
                formattedPreedit = buildSpannedString {
                    append(data.auxUp.toSpannedString(textColor))
                    append(data.preedit.toSpannedString(textColor))
                }
                // Because auxUp is placed in front of the preedit, a real caret shifts right by
                // auxUp's length; for example, auxUp "ab" with cursor 1 gives caret 3. A negative
                // cursor means there is no caret and stays negative.
                caret = data.preedit.cursor
                if (caret >= 0)
                    caret += data.auxUp.length
            }
            val formattedAuxDown = data.auxDown.toSpannedString(textColor)
            val showPreedit = formattedPreedit.isNotEmpty()
            val showAuxDown = formattedAuxDown.isNotEmpty()

            // The panel counts as visible when either line has text.
            visible = showPreedit || showAuxDown

            if (visible) {
                // No marker is drawn when there is no caret or it sits at the very end. For
                // example, "nihao" with caret 2 becomes "ni|hao", with the span on index 2 only.
                if (caret >= 0 && caret != formattedPreedit.length) {
                    val newPreeditText = buildSpannedString {
                        if (caret > 0) {
                            append(formattedPreedit, 0, caret)
                        }
                        append('|')
                        setSpan(
                            cursorSpan, caret, caret + 1, // inclusive, exclusive
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        append(formattedPreedit, caret, formattedPreedit.length)
                    }
                    // Copies the builder's content into an immutable SpannedString for the view.
                    formattedPreedit = SpannedString(newPreeditText)
                }

                upView.apply {
                    if (showPreedit) {
                        text = formattedPreedit
                        // Visibility is written only when it actually changes.
                        if (visibility == View.GONE) {
                            visibility = View.VISIBLE
                        }
                    } else {
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                }
                downView.apply {
                    if (showAuxDown) {
                        text = formattedAuxDown
                        if (visibility == View.GONE) {
                            visibility = View.VISIBLE
                        }
                    } else {
                        if (visibility != View.GONE) {
                            visibility = View.GONE
                        }
                    }
                }
            }
            // INVISIBLE keeps the root's layout space. When hidden, the child views keep their
            // previous text and visibility.
            ui.root.visibility = if (ui.visible) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onCandidateUpdate(data: CandidateListEvent.Data) {}

    override fun onImeUpdate(entry: InputMethodEntry) {}

    override fun onClientPreeditUpdate(text: FormattedText) {}

    override fun onPreeditEmptyStateUpdate(empty: Boolean) {}

    override fun onStatusAreaUpdate(actions: Array<Action>) {}

    override fun onCandidateFocusChanged(data: CandidateFocusChanged.Data) {}

    override fun onSelectionUpdate(start: Int, end: Int) {}

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {}

    override fun onFinishInput() {}

    override fun onWindowAttached(window: InputWindow) {}

    override fun onWindowDetached(window: InputWindow) {}

    override fun onReturnKeyDrawableUpdate(icon: Int, text: String) {}

    override fun onPinyin9CodesUpdate(data: Pinyin9CodesListEvent.Data) {}

    override fun onScopeSetupFinished(scope: DynamicScope) {}
}
