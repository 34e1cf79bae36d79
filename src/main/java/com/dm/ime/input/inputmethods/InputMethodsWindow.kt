/*
 * Shows a horizontally scrolling grid of keyboard choices inside an extended input window, and
 * switches the input mode when one is tapped. On attach, once fcitx is ready, it builds a fixed
 * list of six entries and passes it to the adapter on the service's lifecycle scope. The adapter
 * compares each entry's unique name with the cnKeyboard preference to choose active or normal
 * colours for the icon, the text fallback and the background. A tap sends that entry to fcitx
 * through setInputModeEntry. The broadcast callbacks overridden here have empty bodies.
 */
package com.dm.ime.input.inputmethods

import android.content.Context
import android.icu.text.BreakIterator
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dm.ime.R
import com.dm.ime.core.Action
import com.dm.ime.core.FcitxEvent
import com.dm.ime.core.FormattedText
import com.dm.ime.core.InputMethodEntry
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.data.theme.ThemeManager
import com.dm.ime.input.broadcast.InputBroadcastReceiver
import com.dm.ime.input.dependency.fcitx
import com.dm.ime.input.dependency.inputMethodService
import com.dm.ime.input.dependency.theme
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.utils.inputMethodService

import kotlinx.coroutines.launch

import org.mechdancer.dependency.DynamicScope

class InputMethodsWindow : InputWindow.ExtendedInputWindow<InputMethodsWindow>(), InputBroadcastReceiver {

    val service by manager.inputMethodService()

    val fcitx by manager.fcitx()

    val theme by manager.theme()
    /**
     * The value is read when a row is bound, so the highlight reflects this preference as it stood
     * at that bind.
     */
    val cnKeyboard by AppPrefs.getInstance().internal.cnKeyboard

    /**
     * When false, the grid gets the theme's bar colour as its background. When true, no background
     * is set here.
     */
    private val keyBorder by ThemeManager.prefs.keyBorder

    private inner class EntryAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts empty, so the grid shows nothing until onAttached replaces the whole array.
         */
        var entries = emptyArray<InputMethodEntry>()

        val theme = this@InputMethodsWindow.theme

        override fun getItemCount() = entries.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            InputMethodsAdapter.Holder(InputMethodsUi(parent.context, theme))

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // This cast holds because onCreateViewHolder only ever creates
            // InputMethodsAdapter.Holder.
            val adapter = holder as InputMethodsAdapter.Holder
            val entry = entries[position]
            with(adapter.ui) {
                val current = entry.uniqueName == cnKeyboard
                val color =
                    if (current) theme.genericActiveForegroundColor else theme.keyTextColor
                // An icon of 0 means no drawable resource, so the label's first character is shown
                // instead. Otherwise the drawable is tinted with the same active or normal colour.
                if (entry.icon != 0) {
                    icon.visibility = View.VISIBLE
                    textIcon.visibility = View.GONE
                    icon.setImageDrawable(ctx.getDrawable(entry.icon)!!.apply {
                        setTint(color)
                    })
                } else {
                    icon.visibility = View.GONE
                    textIcon.visibility = View.VISIBLE
                    // Without an icon, the first character of the label stands in for it
                    textIcon.text = if (entry.label.isEmpty()) "" else
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            // A character instance yields the first grapheme cluster. For a label
                            // "ab", first() returns 0 and next() returns 1, which gives "a", and
                            // combined characters stay whole.
                            val iterator = BreakIterator.getCharacterInstance().apply {
                                setText(entry.label)
                            }
                            entry.label.substring(iterator.first(), iterator.next())
                        } else {
                            // Before API N, the first code point is taken instead, which keeps a
                            // surrogate pair intact.
                            entry.label.substring(0, entry.label.offsetByCodePoints(0, 1))
                        }
                    textIcon.setTextColor(color)
                }

                // The background uses the same current-entry test as the foreground, so icon and
                // tile change together.
                bkgDrawable.paint.color =
                    if (current) theme.genericActiveBackgroundColor else theme.keyBackgroundColor
                label.text = entry.label

                // The listener is set again on every bind because holders are reused, and each one
                // captures only the entry bound at that time.
                root.setOnClickListener {
                    // The switch is deferred until fcitx is ready rather than called directly.
                    fcitx.launchOnReady {
                        it.setInputModeEntry(entry)
                    }
                }
            }
        }
    }

    private val adapter by lazy {
        EntryAdapter()
    }

    override val title by lazy {
        context.getString(R.string.input_methods_sel)
    }

    /**
     * The view is inflated without a parent. Its layout manager fills four rows column by column
     * and scrolls sideways, so six entries take two columns of four and two.
     */
    private val view by lazy {
        ((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.recyclerview_with_scrollbars, null, false) as RecyclerView).apply {
                if (!keyBorder) {
                    setBackgroundColor(theme.barColor)
                }

                layoutManager = GridLayoutManager(context, 4, RecyclerView.HORIZONTAL, false)
                this.adapter = this@InputMethodsWindow.adapter
            }
    }

    override fun onCreateView(): View = view

    /**
     * This is an empty layout, so the bar shows no extra controls for this window.
     */
    private val barExtension by lazy {
        LinearLayout(context).apply {
            id = View.NO_ID
        }
    }

    override fun onCreateBarExtension(): View = barExtension

    override fun onScopeSetupFinished(scope: DynamicScope) {
    }

    override fun onAttached() {
        // The !! requires the input method service to be present whenever this window is attached.
        inputMethodService!!.sendAccessibilityAnnouncement("键盘选择")
        fcitx.launchOnReady {
            val entries = arrayOf(InputMethodEntry(
                "拼音九键",
                "Key9Cn",
                R.drawable.ic_inputmethod_pinyin_9
            ), InputMethodEntry(
                "拼音全键",
                "Key26Cn",
                R.drawable.ic_inputmethod_pinyin_26
            ), InputMethodEntry(
                "中文笔画",
                "BihuaCn",
                R.drawable.ic_inputmethod_bihua
            ), InputMethodEntry(
                "五笔键盘",
                "Key26CnWubi",
                R.drawable.ic_inputmethod_wubi
            ), InputMethodEntry(
                "半方盲文",
                "KeyMangwenBanfang",
                R.drawable.ic_inputmethod_mangwenbanfang
            ), InputMethodEntry(
                "六点盲文",
                "KeyMangwenXianxing",
                R.drawable.ic_inputmethod_mangwen6dian
            )
           )
            // lifecycleScope dispatches on the main thread, which is where the adapter's data and
            // notify call are changed.
            service.lifecycleScope.launch {
                adapter.entries = entries
                // This rebinds every row, which also refreshes the highlight from the current
                // cnKeyboard value.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Nothing is cleared on detach, so the adapter keeps its entries, and the next attach
     * reassigns the same list.
     */
    override fun onDetached() {
    }

    override fun onImeUpdate(ime: InputMethodEntry) {
    }

    override fun onPreeditEmptyStateUpdate(empty: Boolean) {
    }

    override fun onCandidateFocusChanged(data: FcitxEvent.CandidateFocusChanged.Data) {
    }

    override fun onSelectionUpdate(start: Int, end: Int) {
    }

    override fun onClientPreeditUpdate(preedit: FormattedText) {
    }

    override fun onCandidateUpdate(data: FcitxEvent.CandidateListEvent.Data) {
    }

    override fun onStatusAreaUpdate(actions: Array<Action>) {
    }

    override fun onFinishInput() {
    }

    override fun onInputPanelUpdate(data: FcitxEvent.InputPanelEvent.Data) {
    }

    override fun onReturnKeyDrawableUpdate(drawable: Int, type: String) {
    }

    override fun onPinyin9CodesUpdate(data: FcitxEvent.Pinyin9CodesListEvent.Data) {
    }

    override fun onWindowAttached(window: InputWindow) {
    }

    override fun onWindowDetached(window: InputWindow) {
    }
}
