/*
 * Builds the input method's view: a bottom-aligned column of preedit, bar and window area, with
 * the popup layer on top, all sharing one DynamicScope. The init block registers every component
 * and then tells the broadcaster the scope is complete. After that, the service's calls for start,
 * finish, selection and engine events pass through the broadcaster to every receiver. Full screen
 * is a separate PopupWindow over the whole screen whose touches FullScreenGestures handles; it is
 * shown or dismissed whenever one of its two flags changes or an input starts or finishes.
 */
package com.dm.ime.input

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.content.res.Configuration
import android.view.ContextThemeWrapper
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import com.dm.ime.R
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.daemon.FcitxConnection
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.bar.KawaiiBarComponent
import com.dm.ime.input.broadcast.InputBroadcaster
import com.dm.ime.input.broadcast.ReturnKeyDrawableComponent
import com.dm.ime.input.candidates.HorizontalCandidateComponent
import com.dm.ime.input.dependency.ContextWrapper
import com.dm.ime.input.dependency.FcitxWrapper
import com.dm.ime.input.dependency.InputViewWrapper
import com.dm.ime.input.dependency.ServiceWrapper
import com.dm.ime.input.dependency.ThemeWrapper
import com.dm.ime.input.edit.EditWindow
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.popup.PopupComponent
import com.dm.ime.input.preedit.PreeditComponent
import com.dm.ime.input.wm.InputWindowManager
import org.mechdancer.dependency.DynamicScope

/**
 * The view of the input method: the preedit, the bar and the window area, with the key previews
 * over them. It sets up the scope its components and windows share and hands the engine's events
 * on to them.
 */
@SuppressLint("ViewConstructor")
class InputView(
    val service: FcitxInputMethodService,
    val fcitx: FcitxConnection,
    val theme: Theme
) : FrameLayout(ContextThemeWrapper(service, R.style.Theme_InputView)) {

    /**
     * One scope holds every component and window, and the broadcaster reaches its receivers
     * through it.
     */
    private val scope = DynamicScope()
    private val themedContext = context as ContextThemeWrapper
    private val broadcaster = InputBroadcaster()
    private val popup = PopupComponent()
    private val windowManager = InputWindowManager()
    private val kawaiiBar = KawaiiBarComponent()
    private val horizontalCandidate = HorizontalCandidateComponent()
    private val preedit = PreeditComponent()
    private val commonKeyActionListener = CommonKeyActionListener()
    private val returnKeyDrawable = ReturnKeyDrawableComponent()
    private val keyboardWindow = KeyboardWindow()

    /**
     * Delegated preferences, read each time keyboardHeight is evaluated.
     */
    private val keyboardHeightPercent by AppPrefs.getInstance().keyboard.keyboardHeightPercent
    private val keyboardHeightPercentLandscape by AppPrefs.getInstance().keyboard.keyboardHeightPercentLandscape

    /** the keyboard is drawn over the whole screen */
    var isFullScreenOn = false
        set(value) { field = value; updateGesturePopup() }

    /** full screen is on but set aside for now, the keyboard showing as usual */
    var isFullScreenSuspended = false
        set(value) { field = value; updateGesturePopup() }

    /** the popup of the full-screen keyboard's gestures, made when full screen first shows */
    var gestruePopupWindow: PopupWindow? = null

    /**
     * Lazy, so the gesture view and its EditWindow exist only once the gesture popup is first
     * needed; the EditWindow joins the scope but is never attached and serves only for its key
     * listener.
     */
    private val fullScreenGestures by lazy { FullScreenGestures(this, kawaiiBar, EditWindow().also { scope += it }) }

    /** shows the gesture popup over the screen while full screen is on and not suspended, else hides it */
    private fun updateGesturePopup() {
        // Dismissing keeps the popup object for reuse; dismiss on a popup that is not showing does
        // nothing.
        if (!isFullScreenOn || isFullScreenSuspended) return gestruePopupWindow?.dismiss() ?: Unit
        val popupWindow = gestruePopupWindow ?: PopupWindow(fullScreenGestures.view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            .also { gestruePopupWindow = it }
        // showAtLocation uses this view's window token, so the view must be attached when this
        // runs; the isShowing check turns repeated updates into no-ops.
        if (!popupWindow.isShowing) popupWindow.showAtLocation(this, android.view.Gravity.NO_GRAVITY, 0, 0)
    }

    /** turns full screen on after the delay (ms), unless the view has gone by then, and relabels the toolbar's screen-mode button */
    fun openFullScreenDelay(delay: Int) {
        // The isShown check drops the request if the keyboard was hidden during the delay.
        // isFullScreenOn is set first, so it is the second setter that shows the popup; the first
        // may dismiss it while suspended is still true. Afterwards the bar's shortcut entries are
        // rebuilt.
        postDelayed({
            if (!isShown) return@postDelayed
            isFullScreenOn = true
            isFullScreenSuspended = false
            kawaiiBar.idleUi.buttonsUi.updateShortcutEntries()
        }, delay.toLong())
    }

    /** opens the editing of the toolbar's shortcuts */
    fun guideToToolbarEditMode() {
        service.startActivity(Intent().setClassName(service, "com.dm.ime.ui.main.ToolbarEditActivity").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /**
     * Window-area height as a share of the screen height, with the landscape percentage in
     * landscape: 2400 px at 35 gives 840 px. Only init reads it, when it adds the window area.
     */
    private val keyboardHeight: Int
        get() {
            val landscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            return resources.displayMetrics.heightPixels *
                    (if (landscape) keyboardHeightPercentLandscape else keyboardHeightPercent) / 100
        }

    /**
     * Every component is added before windowManager receives the scope and before
     * onScopeSetupFinished, so the setup call sees the complete scope.
     */
    init {
        scope += broadcaster
        scope += ContextWrapper(themedContext)
        scope += ThemeWrapper(theme)
        scope += ServiceWrapper(service)
        scope += FcitxWrapper(fcitx)
        scope += InputViewWrapper(this)
        scope += popup
        scope += windowManager
        scope += commonKeyActionListener
        scope += returnKeyDrawable
        scope += horizontalCandidate
        scope += kawaiiBar
        scope += preedit
        windowManager.scope = scope
        windowManager.addEssentialWindow(keyboardWindow)
        broadcaster.onScopeSetupFinished(scope)

        // The column sits at the bottom with its natural height; popup.root is added after it and
        // fills the frame, so it draws above the keys.
        addView(LinearLayout(themedContext).apply {
            orientation = LinearLayout.VERTICAL
            addView(preedit.ui.root, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            addView(kawaiiBar.view, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, KawaiiBarComponent.HEIGHT))
            addView(windowManager.getView(), LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight))
        }, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM))
        addView(popup.root, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))

        windowManager.attachWindow(KeyboardWindow)
    }

    fun startInput(info: EditorInfo, capFlags: CapabilityFlags) {
        broadcaster.onStartInput(info, capFlags)
        // Re-shows the full-screen popup for the new field when full screen is still on and not
        // suspended.
        updateGesturePopup()
    }

    fun finishInput() {
        broadcaster.onFinishInput()
        // Only dismisses: the flags stay, so the next startInput shows the popup again.
        gestruePopupWindow?.dismiss()
    }

    fun onSelectionUpdate(start: Int, end: Int) {
        broadcaster.onSelectionUpdate(start, end)
    }

    fun handleFcitxEvent(it: FcitxEvent<*>) {
        when (it) {
            is FcitxEvent.CandidateListEvent -> broadcaster.onCandidateUpdate(it.data)
            is FcitxEvent.CandidateFocusChanged -> broadcaster.onCandidateFocusChanged(it.data)
            is FcitxEvent.InputPanelEvent -> broadcaster.onInputPanelUpdate(it.data)
            is FcitxEvent.Pinyin9CodesListEvent -> broadcaster.onPinyin9CodesUpdate(it.data)
            is FcitxEvent.IMChangeEvent -> broadcaster.onImeUpdate(it.data)
            is FcitxEvent.StatusAreaEvent -> broadcaster.onStatusAreaUpdate(it.data.actions)
            is FcitxEvent.ClientPreeditEvent -> {
                // Receivers learn whether the preedit is empty before they get its contents.
                broadcaster.onPreeditEmptyStateUpdate(it.data.isEmpty())
                broadcaster.onClientPreeditUpdate(it.data)
            }
            else -> {}
        }
    }

    /** asks for the microphone through the permission screen when it is not granted yet */
    fun checkAndRequestAudioPermission() {
        if (context.checkSelfPermission(android.Manifest.permission.RECORD_AUDIO) != android.content.pm.PackageManager.PERMISSION_GRANTED)
            com.dm.ime.input.dialog.PermissionPromptClickListener(context, 1).onClick(null, 0)
    }

    /** a dialog over the input method's window */
    fun showDialog(dialog: Dialog) {
        dialog.window?.run {
            attributes = attributes.apply {
                // The dialog is tied to this view's window token with the attached-dialog type, so
                // it can appear over the input method's own window even though an input method has
                // no activity of its own.
                token = windowToken
                type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG
            }
            addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        }
        dialog.show()
    }
}
