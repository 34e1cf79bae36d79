/*
 * Builds and drives the bar above the keyboard as a ViewAnimator with three pages: idle,
 * candidates and title. The idle page holds a second animator that picks an empty view, the
 * toolbar, a clipboard suggestion or the number row. evalBarState recomputes the page and the
 * expand button's state whenever the candidate list or the attached window changes, and hands both
 * to KawaiiBarComponentStateListener instances. evalIdleUiState chooses the idle child from the
 * shared flags isClipboardFresh, isAbKeyBoard and isNumberKeyboard; a clipboard update sets the
 * fresh flag and starts a timeout coroutine that clears it again. onScopeSetupFinished wires the
 * toolbar, the buttons and the clipboard and preference listeners, so it has to run before those
 * events can reach the bar.
 */
package com.dm.ime.input.bar

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodSubtype
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.lifecycle.lifecycleScope
import com.dm.ime.R
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.bar.ui.TitleUi
import com.dm.ime.input.bar.ui.ToolButton
import com.dm.ime.input.bar.ui.idle.ButtonsBarUi
import com.dm.ime.input.bar.ui.idle.ClipboardSuggestionUi
import com.dm.ime.input.bar.ui.idle.NumberRow
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.candidates.HorizontalCandidateComponent
import com.dm.ime.input.candidates.expanded.ExpandedCandidateStyle
import com.dm.ime.input.candidates.expanded.window.BaseExpandedCandidateWindow
import com.dm.ime.input.dependency.UniqueViewComponent
import com.dm.ime.input.dependency.context
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.inputmethods.InputMethodsWindow
import com.dm.ime.input.dialog.ShuangpinPickerDialog
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.edit.EditWindow
import com.dm.ime.input.clipboard.ClipboardWindow
import com.dm.ime.input.commonphrase.CommonPhraseWindow
import com.dm.ime.input.emoji.EmojiWindow
import com.dm.ime.input.intelligentpanel.IntelligentPanelWindow
import com.dm.ime.input.shortcuts.ShortcutsWindow
import com.dm.ime.ui.main.ToolbarEditActivity
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.utils.AppUtil
import com.dm.ime.utils.ImeUtil
import com.elvator.phoneapp.DMSpeakManager
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.input.wm.InputWindowManager
import kotlin.properties.ReadOnlyProperty
import com.dm.ime.data.clipboard.db.ClipboardEntry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.manager.must

/**
 * A new clipboard entry is offered in the bar until the timeout or until it is pasted.
 */
suspend fun onClipboardUpdate(entry: ClipboardEntry, component: KawaiiBarComponent) = withContext(Dispatchers.Main) {
    // Runs on the main dispatcher because it touches views. The text is set before the page is
    // re-evaluated, so the suggestion already holds the new entry when it appears, and the timeout
    // starts last, so it counts from that moment.
    component.idleUi.clipboardUi.text.text = entry.text
    component.isClipboardFresh = true
    component.evalIdleUiState()
    component.launchClipboardTimeoutJob()
}

/** the bar's height in pixels, 40 dp */
val heightDelegate = ReadOnlyProperty<Any?, Int> { _, _ ->
    (com.dm.ime.utils.appContext.resources.displayMetrics.density * 40).toInt()
}

/** the pages of the bar, in the order of its children */
object KawaiiBarStateMachine {
    /**
     * The listener uses these ordinals as child indices of the bar's ViewAnimator (Idle 0,
     * Candidate 1, Title 2), so reordering them would show the wrong page.
     */
    enum class State { Idle, Candidate, Title }
}

/** what the bar shows while no candidates are there */
enum class IdleUiState { Empty, Toolbar, Clipboard, NumberRow }

/** what the expand button beside the candidates offers */
object ExpandButtonStateMachine {
    /**
     * KawaiiBarComponentStateListener branches on these ordinals (0, 1, 2), so reordering the
     * values would swap the button's behaviour.
     */
    enum class State { ClickToAttachWindow, ClickToDetachWindow, Hidden }
}

/**
 * The bar over the keyboard: the toolbar, a clipboard suggestion or the number row while idle,
 * the candidates while there are any, and the title of an extended window.
 */
class KawaiiBarComponent : UniqueViewComponent<KawaiiBarComponent, ViewAnimator>(), InputBroadcastReceiver {

    companion object {
        /**
         * The delegate's lambda runs on every read, so the value follows the current density; for
         * example, density 2.75 gives 2.75 × 40 = 110 px.
         */
        val HEIGHT: Int by heightDelegate
    }

    private val context by manager.context()
    private val theme by manager.theme()
    val service by manager.inputMethodService()
    val fcitx by manager.fcitx()
    val windowManager: InputWindowManager by manager.must()
    private val horizontalCandidate: HorizontalCandidateComponent by manager.must()
    private val commonKeyActionListener: CommonKeyActionListener by manager.must()

    /**
     * The preference object is kept itself, rather than its value, so that its live value can be
     * read and a change listener can be registered on it.
     */
    val clipboardSuggestion = AppPrefs.getInstance().clipboard.clipboardSuggestion
    private val clipboardItemTimeout by AppPrefs.getInstance().clipboard.clipboardItemTimeout
    /**
     * With the style fixed to Grid, click type 2 always opens a GridExpandedCandidateWindow.
     */
    val expandedCandidateStyle = ExpandedCandidateStyle.Grid

    /**
     * At most one timeout job is kept here; each launchClipboardTimeoutJob call cancels it before
     * starting another.
     */
    var clipboardTimeoutJob: Job? = null
    /**
     * These flags are read only by evalIdleUiState, so changing one has no visible effect until
     * that runs again.
     */
    var isClipboardFresh = false
    var isNumberKeyboard = false
    var isAbKeyBoard = false

    /** the voice input method and its subtype, when one is installed */
    val voiceInputSubtype: Pair<String, InputMethodSubtype>? by lazy {
        // Walks the enabled input methods in list order and takes the first one that has an
        // enabled subtype with mode "voice"; the true argument includes implicitly enabled
        // subtypes. The result is the method id paired with that subtype, or null. Being lazy, it
        // is computed once at first access and is not refreshed afterwards.
        val imm = context.getSystemService(InputMethodManager::class.java)!!
        imm.enabledInputMethodList.firstNotNullOfOrNull { info ->
            imm.getEnabledInputMethodSubtypeList(info, true).firstOrNull { it.mode == "voice" }?.let { info.id to it }
        }
    }

    /** the idle page: one of its children shows, by [IdleUiState] */
    inner class IdleUi {

        val buttonsUi = ButtonsBarUi(context, theme)
        val clipboardUi = ClipboardSuggestionUi(context, theme)
        val numberRow = NumberRow(context, theme)

        val menuButton = ToolButton(context, R.drawable.ic_baseline_menu_24, theme, true).apply {
            contentDescription = ShortcutEntry.Type.MENU.label
        }

        val hideKeyboardButton = ToolButton(context, R.drawable.ic_baseline_hide_keyboard_24, theme, true).apply {
            contentDescription = ShortcutEntry.Type.KEYBOARD_HIDE.label
        }

        /**
         * The order of the children must match the IdleUiState ordinals: a blank View for Empty
         * (0), the toolbar (1), the clipboard suggestion (2) and the number row (3).
         */
        val animator = ViewAnimator(context).apply {
            addView(View(context))
            addView(buttonsUi.root)
            addView(clipboardUi.root)
            addView(numberRow)
        }

        /**
         * Two square buttons of width HEIGHT flank the animator, which takes the rest of the width
         * through weight 1; on a 1080 px bar with HEIGHT 110, that leaves 1080 − 220 = 860 px.
         */
        val root = LinearLayout(context).apply {
            addView(menuButton, LinearLayout.LayoutParams(HEIGHT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(animator, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            addView(hideKeyboardButton, LinearLayout.LayoutParams(HEIGHT, ViewGroup.LayoutParams.MATCH_PARENT))
        }

        /**
         * Only updateState can change this value; the timeout preference listener reads it to
         * decide whether to restart the countdown.
         */
        var currentState = IdleUiState.Empty
            private set

        fun updateState(state: IdleUiState) {
            currentState = state
            // The enum ordinal selects the animator child directly; for example, Clipboard (2)
            // shows clipboardUi.root.
            animator.displayedChild = state.ordinal
        }
    }

    val idleUi by lazy { IdleUi() }

    /** the candidates page: the row of candidates and the expand button at its end */
    inner class CandidateUi {
        val expandButton = ToolButton(context, R.drawable.ic_baseline_expand_more_24, theme, true)

        /**
         * The candidate row takes all the width left after the square expand button.
         */
        val root = LinearLayout(context).apply {
            addView(horizontalCandidate.view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
            addView(expandButton, LinearLayout.LayoutParams(HEIGHT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    val candidateUi by lazy { CandidateUi() }

    val titleUi by lazy { TitleUi(context, theme) }

    /**
     * The pages are added in the KawaiiBarStateMachine.State order, so the state listener can set
     * displayedChild from an ordinal.
     */
    val view by lazy {
        ViewAnimator(context).apply {
            setBackgroundColor(theme.barColor)
            addView(idleUi.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(candidateUi.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            addView(titleUi.root, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
    }

    /**
     * The second argument picks a behaviour: state listener 0 switches pages and 1 updates the
     * expand button; preference listener 0 handles the suggestion toggle and 1 handles a timeout
     * change.
     */
    private val barStateListener = KawaiiBarComponentStateListener(this, 0)
    private val expandButtonStateListener = KawaiiBarComponentStateListener(this, 1)
    private val clipboardUpdateListener = KawaiiBarComponentClipboardUpdateListener(this)
    private val clipboardSuggestionListener = KawaiiBarComponentPreferenceListener(this, 0)
    private val clipboardTimeoutListener = KawaiiBarComponentPreferenceListener(this, 1)

    /**
     * Set only by onCandidateUpdate; evalBarState reads it.
     */
    private var hasCandidate = false

    /**
     * What a toolbar shortcut does in the editor. The shortcuts that open a window or a screen of
     * their own are answered by that window's part.
     */
    fun onShortcutAction(entry: ShortcutEntry) {
        // ic is null when no editor is bound; the branches that call it directly use safe calls.
        val ic = service.currentInputConnection
        when (entry.type) {
            // Reuses the click listener's voice (1) and hide (0) actions; those branches ignore
            // the view passed in.
            ShortcutEntry.Type.VOICE_INPUT -> KawaiiBarComponentClickListener(this, 1).onClick(view)
            ShortcutEntry.Type.KEYBOARD_HIDE -> KawaiiBarComponentClickListener(this, 0).onClick(view)
            ShortcutEntry.Type.COPY_ALL -> ImeUtil.copyAll(ic)
            ShortcutEntry.Type.PASTE -> ic?.performContextMenuAction(android.R.id.paste)
            // Selects all, then commits empty text over the selection, so the field ends up empty
            // with the cursor in it.
            ShortcutEntry.Type.DELELTE_ALL -> ic?.run {
                performContextMenuAction(android.R.id.selectAll)
                commitText("", 1)
            }
            ShortcutEntry.Type.PASTE_VERIFICATION_CODE -> DMSpeakManager.pasteSmsVerificationCode(service)
            ShortcutEntry.Type.SPEAK_ALL -> ImeUtil.getCurrentEditText(ic)?.let { service.sendAccessibilityAnnouncement(it) }
            // Toggles full screen on the input view, if there is one, then refreshes the toolbar's
            // entries.
            ShortcutEntry.Type.SCREEN_MODE -> service.inputView?.let {
                it.isFullScreenOn = !it.isFullScreenOn
                idleUi.buttonsUi.updateShortcutEntries()
            }
            ShortcutEntry.Type.KEYBOARD_SELECT -> windowManager.attachWindow(InputMethodsWindow())
            ShortcutEntry.Type.SHUANGPIN -> service.lifecycleScope.launch {
                service.inputView?.showDialog(ShuangpinPickerDialog.build(context) { idleUi.buttonsUi.updateShortcutEntries() })
            }
            // Flips the boolean preference to its opposite value.
            ShortcutEntry.Type.CH_TW -> AppPrefs.getInstance().global.chTW.let { it.setValue(!it.getValue()) }
            // The menu window's listener routes back into this method, so a shortcut picked from
            // the menu runs the same dispatch as a toolbar button.
            ShortcutEntry.Type.MENU -> windowManager.attachWindow(ShortcutsWindow().also { it.listener = ::onShortcutAction })
            ShortcutEntry.Type.EMOJI -> windowManager.attachWindow(EmojiWindow())
            ShortcutEntry.Type.INTELLIGENTPANEL -> windowManager.attachWindow(IntelligentPanelWindow())
            ShortcutEntry.Type.EDIT -> windowManager.attachWindow(EditWindow())
            ShortcutEntry.Type.CLIPBOARD_MANAGER -> windowManager.attachWindow(ClipboardWindow())
            ShortcutEntry.Type.PHRASE -> windowManager.attachWindow(CommonPhraseWindow())
            ShortcutEntry.Type.EDIT_TOOL ->
                service.startActivity(Intent(service, ToolbarEditActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // the settings app, at the screen that holds the entry's settings (-1: its first screen)
            ShortcutEntry.Type.SETTINGS -> AppUtil.launchMainToDest(service, -1)
            // Both shortcut types open the keyboard settings screen.
            ShortcutEntry.Type.KEYBOARD_EDIT, ShortcutEntry.Type.SOUND_VIBRATE -> AppUtil.launchMainToDest(service, R.id.keyboardSettingsFragment)
            ShortcutEntry.Type.THEME -> AppUtil.launchMainToDest(service, R.id.themeFragment)
            else -> {}
        }
    }

    override fun onScopeSetupFinished(scope: DynamicScope) {
        idleUi.buttonsUi.listener = ::onShortcutAction
        // The menu button goes through the shortcut dispatch, which attaches a ShortcutsWindow.
        idleUi.menuButton.setOnClickListener { onShortcutAction(ShortcutEntry(ShortcutEntry.Type.MENU, true)) }
        idleUi.hideKeyboardButton.setOnClickListener(KawaiiBarComponentClickListener(this, 0))
        idleUi.numberRow.keyActionListener = commonKeyActionListener.listener
        // Type 5 has no branch of its own in the click listener, so it falls through to pasting
        // the last clipboard entry.
        idleUi.clipboardUi.suggestionView.setOnClickListener(KawaiiBarComponentClickListener(this, 5))
        // From here on, clipboard updates and changes to either clipboard preference reach the
        // listener objects held in the fields above.
        ClipboardManager.addOnUpdateListener(clipboardUpdateListener)
        clipboardSuggestion.registerOnChangeListener(clipboardSuggestionListener)
        AppPrefs.getInstance().clipboard.clipboardItemTimeout.registerOnChangeListener(clipboardTimeoutListener)
    }

    /**
     * The idle page: a fresh clipboard entry first, then the number row on the ab keyboard, nothing
     * on the number keyboard, else the toolbar.
     */
    fun evalIdleUiState() {
        // Priority follows the order of the branches: a fresh entry on the ab keyboard shows
        // Clipboard, and NumberRow once it times out; if both keyboard flags are true, NumberRow
        // wins.
        idleUi.updateState(
            when {
                isClipboardFresh -> IdleUiState.Clipboard
                isAbKeyBoard -> IdleUiState.NumberRow
                isNumberKeyboard -> IdleUiState.Empty
                else -> IdleUiState.Toolbar
            }
        )
    }

    /** a fresh clipboard entry stays offered for the timeout (seconds; -1 for ever) */
    fun launchClipboardTimeoutJob() {
        // Cancelling first keeps a single countdown and restarts it from the full timeout, so an
        // older job cannot clear a newer entry early.
        clipboardTimeoutJob?.cancel()
        // Seconds become milliseconds; -1 gives -1000, which returns here with the old job already
        // cancelled, so the entry stays fresh until it is pasted or cancelled. A timeout of 0
        // clears it at once.
        val timeout = clipboardItemTimeout * 1000L
        if (timeout < 0L) return
        // lifecycleScope dispatches on the main thread, so the view updates after the delay run
        // there, and the job is cancelled along with the service's lifecycle.
        clipboardTimeoutJob = service.lifecycleScope.launch {
            delay(timeout)
            isClipboardFresh = false
            evalIdleUiState()
            // Reset to null so that later cancels see no pending job.
            clipboardTimeoutJob = null
        }
    }

    /**
     * An extended window takes precedence over candidates, so its title shows even while
     * candidates exist.
     */
    private fun evalBarState() {
        val window = windowManager.currentWindow
        barStateListener(
            when {
                window is InputWindow.ExtendedInputWindow<*> -> KawaiiBarStateMachine.State.Title
                hasCandidate -> KawaiiBarStateMachine.State.Candidate
                else -> KawaiiBarStateMachine.State.Idle
            }
        )
        // The button offers to collapse inside an expanded candidate window and to expand only
        // when there are candidates over the keyboard; in every other case it is hidden, for
        // example with candidates under another window.
        expandButtonStateListener(
            when {
                window is BaseExpandedCandidateWindow<*> -> ExpandButtonStateMachine.State.ClickToDetachWindow
                hasCandidate && window is KeyboardWindow -> ExpandButtonStateMachine.State.ClickToAttachWindow
                else -> ExpandButtonStateMachine.State.Hidden
            }
        )
    }

    /**
     * Each new input session refreshes the toolbar's entries and recomputes the idle page.
     */
    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {
        idleUi.buttonsUi.updateShortcutEntries()
        evalIdleUiState()
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
        // A list with total 0 counts as no candidates, which returns the bar to Idle and hides the
        // expand button.
        hasCandidate = data.total > 0
        evalBarState()
    }

    override fun onWindowAttached(window: InputWindow) {
        // The page is switched first; leaving the title page clears its old text, back action and
        // extension before a new window fills them in.
        evalBarState()
        if (window is InputWindow.ExtendedInputWindow<*>) {
            titleUi.titleText.text = window.title
            // The back button returns to the keyboard window.
            titleUi.backButton.setOnClickListener { windowManager.attachWindow(KeyboardWindow) }
            window.onCreateBarExtension()?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                titleUi.root.addView(it, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT))
                // Remembered so that the state listener can remove the view when the bar leaves
                // the title page.
                titleUi.extension = it
            }
        }
    }
}
