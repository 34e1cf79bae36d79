/*
 * Shows the emoji picker as an extended input window. onCreateView builds an EmojiLayout whose
 * ViewPager2 is fed by an EmojiPagesAdapter, and whose tab row follows the pager, starting at page
 * 1. onAttached connects the embedded keyboard to keyActionListener, which pages within the active
 * tab, records committed text in recentlyUsed and passes other actions to the shared
 * CommonKeyActionListener. onDetached disconnects that listener, closes popups and saves
 * recentlyUsed on the IO dispatcher. onCreateView must run before onAttached and onDetached,
 * because both read the lateinit emojiLayout and emojiPagesAdapter.
 */
package com.dm.ime.input.emoji

import android.app.AlertDialog
import android.view.Gravity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.viewpager2.widget.ViewPager2

import com.dm.ime.R
import com.dm.ime.core.Action
import com.dm.ime.core.CapabilityFlags
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.broadcast.ReturnKeyDrawableComponent
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyAction
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.popup.PopupComponent
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.input.wm.InputWindowManager
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.mechdancer.dependency.DynamicScope
import org.mechdancer.dependency.manager.must

class EmojiWindow : InputWindow.ExtendedInputWindow<EmojiWindow>(), InputBroadcastReceiver {
    private val service by manager.inputMethodService()
    private val theme by manager.theme()

    // declared so that the scope requires a window manager
    private val windowManager: InputWindowManager by manager.must()
    val commonKeyActionListener by manager.must<CommonKeyActionListener>()
    private val popup by manager.must<PopupComponent>()
    private val returnKeyDrawable by manager.must<ReturnKeyDrawableComponent>()
    lateinit var emojiPagesAdapter: EmojiPagesAdapter
    lateinit var emojiLayout: EmojiLayout
    /**
     * Index of the page shown in the pager. It starts at 1 to match setCurrentItem(1, false) in
     * onCreateView and is updated by onPageSelected, so "U"/"D" page the tab that is on screen.
     */
    var activateTab = 1
    /**
     * A "U" or "D" LayoutSwitchAction pages inside the active tab, and does nothing when pageUis
     * has no entry for it; any other act is dropped. A FcitxKeyAction is turned into a
     * CommitAction of its text and sent straight to the common listener, so unlike a direct
     * CommitAction it is not added to recentlyUsed.
     */
    val keyActionListener = KeyActionListener { it, source ->
        when (it) {
            is KeyAction.LayoutSwitchAction -> {
                when (it.act) {
                    "U" -> emojiPagesAdapter.pageUis[activateTab]?.prevPage()
                    "D" -> emojiPagesAdapter.pageUis[activateTab]?.nextPage()
                }
            }
            is KeyAction.FcitxKeyAction -> {
                commonKeyActionListener.listener.onKeyAction(KeyAction.CommitAction(it.act), source)
            }
            is KeyAction.CommitAction -> {
                // The committed text is both key and value, and it is recorded before the commit
                // is passed on.
                emojiPagesAdapter.recentlyUsed.put(it.text, it.text)
                commonKeyActionListener.listener.onKeyAction(it, source)
            }
            else -> {
                commonKeyActionListener.listener.onKeyAction(it, source)
            }
        }
    }

    override fun onWindowAttached(window: InputWindow) {}
    override fun onWindowDetached(window: InputWindow) {}

    override fun enterAnimation(window: InputWindow): Slide? {
        // There is no transition when the other window is a KeyboardWindow or an EmojiWindow; for
        // any other window the panel slides in from the bottom edge.
        if (window is KeyboardWindow || window is EmojiWindow) return null
        return Slide().apply {
            slideEdge = Gravity.BOTTOM
        }
    }

    override fun exitAnimation(window: InputWindow): Fade? {
        // Same rule on exit: no transition between keyboard and emoji windows, a fade otherwise.
        if (window is KeyboardWindow || window is EmojiWindow) return null
        return Fade()
    }

    override fun onAttached() {
        emojiLayout.embeddedKeyboard.apply {
            // The return key icon and its accessibility description are read from
            // ReturnKeyDrawableComponent on each attach. onReturnKeyDrawableUpdate in this class
            // does nothing, so later changes are not applied while the window stays attached.
            onReturnDrawableUpdate(
                returnKeyDrawable.resourceId,
                ReturnKeyDrawableComponent.getReturnKeyContentDescription(returnKeyDrawable.resourceId)
            )
            keyActionListener = this@EmojiWindow.keyActionListener
        }
        // While the emojiVoiceInputPrompt flag is set, attaching shows a one-button tip whose
        // button runs EmojiWindowClickListener(0); that listener clears the flag, so the tip stops
        // appearing. When the flag is off, the panel name is announced for accessibility instead.
        if (AppPrefs.getInstance().internal.emojiVoiceInputPrompt.value) {
            val dialog = AlertDialog.Builder(context)
                .setTitle(R.string.tips)
                .setMessage(R.string.emoji_voice_input_prompt)
                .setPositiveButton(R.string.get_it, EmojiWindowClickListener(0))
                .create()
            // The dialog is shown only when the input view has a window token. Otherwise it is
            // dropped and the flag stays set, so the tip is tried again on the next attach.
            if (inputMethodService?.inputView?.windowToken != null) {
                inputMethodService?.inputView?.showDialog(dialog)
            }
        } else {
            // The `!!` throws if no input method service is available.
            inputMethodService!!.sendAccessibilityAnnouncement("表情面板")
        }
    }

    override fun onDetached() {
        popup.dismissAll()
        // Clearing the listener stops the embedded keyboard from reaching this window while it is
        // detached.
        emojiLayout.embeddedKeyboard.keyActionListener = null
        // Saving runs on Dispatchers.IO in the service's lifecycleScope, so it stays off the main
        // thread and is cancelled if that scope ends first.
        service.lifecycleScope.launch(Dispatchers.IO) {
            emojiPagesAdapter.recentlyUsed.save()
        }
    }

    override fun onCreateBarExtension(): View = barExtension

    override fun onCreateView(): View {
        emojiLayout = EmojiLayout(context, theme)
        emojiPagesAdapter = EmojiPagesAdapter(theme, keyActionListener)
        emojiLayout.tabsUi.load(emojiPagesAdapter.categories)
        // Tab clicks jump straight to the page without smooth scrolling.
        emojiLayout.tabsUi.onTabClick = { emojiLayout.pager.setCurrentItem(it, false) }
        emojiLayout.pager.apply {
            adapter = emojiPagesAdapter
            setCurrentItem(1, false)
        }
        // Marks tab 1 active by hand to match the pager's starting page. A selected value below 0
        // means no tab was active, so no tab needs to be deactivated.
        emojiLayout.tabsUi.apply {
            if (selected != 1) {
                if (selected >= 0) tabs[selected].setActive(false)
                tabs[1].setActive(true)
                selected = 1
            }
        }
        emojiLayout.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Keeps activateTab and the tab row's selected index in step with swipes and tab
                // clicks.
                activateTab = position
                emojiLayout.tabsUi.selected = activateTab
            }
        })
        return emojiLayout
    }

    /**
     * An empty LinearLayout is created on first use and returned by onCreateBarExtension, so the
     * bar gets no extra controls.
     */
    private val barExtension by lazy { LinearLayout(context) }

    override fun onStartInput(info: EditorInfo, capFlags: CapabilityFlags) {}
    override fun onFinishInput() {}
    override fun onSelectionUpdate(newSelStart: Int, newSelEnd: Int) {}
    override fun onStatusAreaUpdate(actions: Array<Action>) {}
    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {}
    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {}
    override fun onPreeditEmptyStateUpdate(empty: Boolean) {}
    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {}
    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {}
    override fun onClientPreeditUpdate(data: FormattedText) {}
    override fun onImeUpdate(ime: InputMethodEntry) {}
    override fun onReturnKeyDrawableUpdate(resId: Int, text: String) {}
    override fun onScopeSetupFinished(scope: DynamicScope) {}
}
