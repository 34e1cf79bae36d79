/*
 * Holds one class that answers many Android and library callbacks, plus a companion of unrelated
 * helpers used across the input method. The most involved helper deletes text around the caret so
 * that an emoji span is always removed whole. Other helpers feed lifecycle events through a report
 * fragment, rebuild a SavedStateHandle from a Bundle, map dictionary file names to types, and
 * start the main and clipboard-edit screens. The update-prompt path runs from showPrompt into
 * noNewVersion, and noNewVersion shares one default-preference key with whatever stores the update
 * notice. The companion keeps a lazily created NewInstanceFactory and several ready-made AppUtil
 * instances.
 */
package com.dm.ime.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.content.pm.Signature
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.InputConnection
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.emoji2.text.TypefaceEmojiSpan
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider.NewInstanceFactory
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.preference.Preference
import androidx.preference.PreferenceManager
import com.dm.ime.data.table.dict.Dictionary
import com.dm.ime.input.wm.EssentialWindow
import com.dm.ime.ui.main.ClipboardEditActivity
import com.dm.ime.ui.main.MainActivity
import com.dm.ime.ui.main.settings.DialogSeekBarPreference
import com.dm.ime.upgrade.DownloadUrlClickListener
import com.vivo.speechsdk.api.InitListener
import com.vivo.speechsdk.api.SpeechError
import com.xuexiang.xupdate.UpdateManager
import com.xuexiang.xupdate.entity.PromptEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.proxy.IUpdatePrompter
import com.xuexiang.xupdate.proxy.IUpdateProxy
import com.xuexiang.xupdate.utils.UpdateUtils
import java.lang.ref.WeakReference
import java.util.TreeMap
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import timber.log.Timber

/**
 * One type acts as menu-presenter callback, creation-extras key, coroutine-context key, speech
 * init listener, window key, seek-bar summary provider and update prompter, so a single instance
 * can be passed wherever any of these is expected.
 */
class AppUtil() : MenuPresenter.Callback, CreationExtras.Key<Any>,
    CoroutineContext.Key<CoroutineContext.Element>, InitListener, EssentialWindow.Key,
    Preference.SummaryProvider<DialogSeekBarPreference>, IUpdatePrompter {

    constructor(value: Int) : this()

    constructor(value: Int, other: Int) : this()

    constructor(widget: ConstraintWidget, system: LinearSystem) : this() {
        // Reads the solver values of the widget's anchors; the results are not kept.
        WeakReference(widget)
        system.getObjectVariableValue(widget.mLeft)
        system.getObjectVariableValue(widget.mTop)
        system.getObjectVariableValue(widget.mRight)
        system.getObjectVariableValue(widget.mBottom)
        system.getObjectVariableValue(widget.mBaseline)
    }

    override fun provideSummary(preference: DialogSeekBarPreference): CharSequence? {
        // The summary is recomputed from the preference's current value each time it is requested,
        // so it follows later value changes without being set again.
        return preference.textForValue(preference.value)
    }

    override fun onError(error: SpeechError) {
    }

    override fun onSuccess() {
    }

    override fun onOpenSubMenu(subMenu: MenuBuilder): Boolean {
        return false
    }

    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
    }

    fun getProviderInfo(resolveInfo: ResolveInfo): ProviderInfo {
        throw IllegalStateException("Unable to get provider info prior to API 19")
    }

    fun getSigningSignatures(pm: PackageManager, providerPackage: String): Array<Signature> {
        // getPackageInfo throws NameNotFoundException for a package that is not installed, and the
        // !! turns a null signatures array into a NullPointerException.
        return pm.getPackageInfo(providerPackage, PackageManager.GET_SIGNATURES).signatures!!
    }

    fun queryIntentContentProviders(pm: PackageManager, intent: Intent): List<ResolveInfo> {
        return emptyList()
    }

    fun isAppearanceLightStatusBars(): Boolean {
        return false
    }

    fun setAppearanceLightNavigationBars(isDark: Boolean) {
    }

    fun setAppearanceLightStatusBars(isDark: Boolean) {
    }

    // Returns 0 for RTL, 1 for LTR and 2 when no strong direction is found.
    fun checkRtl(chars: CharSequence, count: Int): Int {
        // Scanning stops at the first strong character. For example, "1a" leaves '1' (a European
        // number) at 2, then 'a' sets 1 and the loop ends. A count of 0 returns 2, and count must
        // not exceed chars.length.
        var textDir = 2

        for (i in 0 until count) {
            if (textDir != 2) {
                break
            }
            val dir = Character.getDirectionality(chars[i])

            textDir = when (dir) {
                Character.DIRECTIONALITY_LEFT_TO_RIGHT,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_EMBEDDING,
                Character.DIRECTIONALITY_LEFT_TO_RIGHT_OVERRIDE
                -> 1
                Character.DIRECTIONALITY_RIGHT_TO_LEFT,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_EMBEDDING,
                Character.DIRECTIONALITY_RIGHT_TO_LEFT_OVERRIDE
                -> 0
                else -> 2
            }
        }
        return textDir
    }

    fun wrapTransformationMethod(transformationMethod: TransformationMethod?): TransformationMethod? {
        return transformationMethod
    }

    fun getFilters(nonEmojiFilters: Array<InputFilter>): Array<InputFilter> {
        return nonEmojiFilters
    }

    fun setEnabled(enabled: Boolean) {
    }

    fun setAllCaps(allCaps: Boolean) {
    }

    fun isPrecomputedText(text: Spannable): Boolean {
        return false
    }

    fun isEnabled(): Boolean {
        return false
    }

    companion object {
        @JvmField
        var DEFAULT: AppUtil? = null

        @JvmField
        val INSTANCE = AppUtil()

        @JvmField
        val INSTANCE1 = AppUtil()

        @JvmField
        val INSTANCE2 = AppUtil()

        @JvmField
        val INSTANCE3 = AppUtil()

        @JvmField
        val INSTANCE4 = AppUtil()

        @JvmField
        val INSTANCE5 = AppUtil()

        /**
         * The factory is created on the first call, and later calls get that same object.
         */
        fun getInstance(): NewInstanceFactory {
            if (sInstance == null) {
                sInstance = NewInstanceFactory()
            }
            return sInstance!!
        }

        private var sInstance: NewInstanceFactory? = null

        fun isLoggable(debugLevel: Int): Boolean {
            // The check and the output below both use the fixed tag "Paging".
            return Log.isLoggable("Paging", debugLevel)
        }

        fun log(debugLevel: Int, message: String) {
            // Only Log.DEBUG and Log.VERBOSE are accepted; any other level, such as Log.INFO,
            // throws IllegalArgumentException.
            when (debugLevel) {
                Log.DEBUG -> Log.d("Paging", message)
                Log.VERBOSE -> Log.v("Paging", message)
                else -> throw IllegalArgumentException(
                    "debug level $debugLevel is requested but Paging only " +
                            "supports default logging for level 2 (DEBUG) or level 3 (VERBOSE)"
                )
            }
        }


        /**
         * Returns false and leaves the text unchanged when an argument is null, a length is
         * negative, the selection is missing or not collapsed, the range ends in an unpaired
         * surrogate, or no TypefaceEmojiSpan overlaps the range. Otherwise it widens the range
         * over every overlapping emoji span, deletes it and returns true.
         */
        fun handleDeleteSurroundingText(
            inputConnection: InputConnection?,
            editable: Editable?,
            beforeLength: Int,
            afterLength: Int,
            inCodePoints: Boolean
        ): Boolean {
            var deleted = false
            if (editable == null || inputConnection == null || beforeLength < 0 || afterLength < 0) {
                return false
            }
            val selectionStart = Selection.getSelectionStart(editable)
            val selectionEnd = Selection.getSelectionEnd(editable)

            // Only a caret is handled; a selected range of text returns false.
            if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
                return false
            }

            var start: Int
            var end: Int

            // Mutable copies are kept because the code-point loops count these down.
            var beforeLen = beforeLength
            var afterLen = afterLength

            if (inCodePoints) {
                // Walk back over beforeLen code points; -1 marks an unpaired surrogate.
                start = selectionStart
                var waitingHighSurrogate = false
                if (start < 0 || start > editable.length) {
                    start = -1
                } else {
                    while (beforeLen > 0) {
                        if (--start < 0) {
                            start = if (waitingHighSurrogate) -1 else 0
                            break
                        }
                        val c = editable[start]
                        if (waitingHighSurrogate) {
                            if (!Character.isHighSurrogate(c)) {
                                start = -1
                                break
                            }
                            waitingHighSurrogate = false
                            --beforeLen
                        } else if (!Character.isSurrogate(c)) {
                            --beforeLen
                        } else if (Character.isHighSurrogate(c)) {
                            // unpaired high surrogate.
                            start = -1
                            break
                        } else {
                            waitingHighSurrogate = true
                        }
                    }
                }

                // Walk forward over afterLen code points; -1 marks an unpaired surrogate.
                end = selectionEnd
                var waitingLowSurrogate = false
                val length = editable.length
                if (end < 0 || end > length) {
                    end = -1
                } else {
                    while (afterLen > 0) {
                        // At the end of the text the walk just stops, unless a low surrogate is
                        // still expected. Example: a pair at 0..1 with the caret at 0 and afterLen
                        // 1 sets end to 1 on the high surrogate, then to 2 on the low one.
                        if (end >= length) {
                            if (waitingLowSurrogate) {
                                end = -1
                            }
                            break
                        }
                        val c = editable[end]
                        if (waitingLowSurrogate) {
                            if (!Character.isLowSurrogate(c)) {
                                end = -1
                                break
                            }
                            waitingLowSurrogate = false
                            --afterLen
                            ++end
                        } else if (!Character.isSurrogate(c)) {
                            --afterLen
                            ++end
                        } else if (Character.isLowSurrogate(c)) {
                            // unpaired low surrogate.
                            end = -1
                            break
                        } else {
                            waitingLowSurrogate = true
                            ++end
                        }
                    }
                }
            } else {
                // In UTF-16 mode the range is only clamped to the text. For example, caret 5 with
                // beforeLen 10 gives start 0. Here a surrogate pair can be split.
                start = selectionStart.minus(beforeLen).coerceAtLeast(0) // length cannot be negative.
                end = (selectionEnd + afterLen).coerceAtMost(editable.length)
            }
            if (start == -1 || end == -1) {
                return false
            }

            // Only handle the deletion when it touches emoji spans; those are deleted whole.
            val spans =
                editable.getSpans(start, end, TypefaceEmojiSpan::class.java)
            if (spans == null || spans.isEmpty()) {
                return false
            }
            // Each span pushes the range outward. For example, a range of 4..5 over an emoji span
            // at 3..7 becomes 3..7, so no emoji is cut in half.
            for (span in spans) {
                val spanStart = editable.getSpanStart(span)
                val spanEnd = editable.getSpanEnd(span)
                start = min(spanStart, start)
                end = max(spanEnd, end)
            }
            start = start.coerceAtLeast(0) // length cannot be negative.
            end = end.coerceAtMost(editable.length)
            // The deletion is bracketed by beginBatchEdit and endBatchEdit on the connection.
            inputConnection.beginBatchEdit()
            editable.delete(start, end)
            inputConnection.endBatchEdit()
            deleted = true
            return deleted
        }

        fun injectIfNeededIn(activity: Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // On API 29+, the lifecycle callbacks can be registered directly
                ReportFragment.injectIfNeededIn(activity)
            }
            // Add the report fragment once per activity.
            val manager = activity.fragmentManager
            // The tag lookup keeps one report fragment per activity. executePendingTransactions
            // commits the add at once, so a second call made before the queued commit runs still
            // finds the fragment.
            if (manager.findFragmentByTag(REPORT_FRAGMENT_TAG) == null) {
                manager.beginTransaction().add(ReportFragment(), REPORT_FRAGMENT_TAG).commit()
                manager.executePendingTransactions()
            }
        }

        /**
         * Namespace TAG for ReportFragment
         */
        const val REPORT_FRAGMENT_TAG: String =
            "androidx.lifecycle.LifecycleDispatcher.report_fragment_tag"

        /**
         * Events reach only activities whose lifecycle is a LifecycleRegistry; any other activity
         * is ignored without error.
         */
        fun dispatch(activity: Activity, event: Lifecycle.Event) {
            if (activity is LifecycleOwner) {
                val lifecycle: Lifecycle = (activity as LifecycleOwner).lifecycle
                if (lifecycle is LifecycleRegistry) {
                    (lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
                }
            }
        }

        /**
         * Restores a [SavedStateHandle] from [restoredState], or builds one from [defaultState]
         * when there is nothing to restore.
         */
        @Suppress("DEPRECATION")
        fun createHandle(
            restoredState: Bundle?,
            defaultState: Bundle?
        ): SavedStateHandle {
            // With nothing to restore, each entry of defaultState is copied in; when both bundles
            // are null the handle starts empty.
            if (restoredState == null) {
                return if (defaultState == null) SavedStateHandle() else
                    SavedStateHandle(HashMap<String, Any?>().apply {
                        for (key in defaultState.keySet()) {
                            put(key, defaultState.get(key))
                        }
                    })
            }
            return SavedStateHandle(LinkedHashMap<String, Any?>().apply {
                // A restored bundle must hold parallel "keys" and "values" lists of equal size, or
                // check throws IllegalStateException. Pairs are matched by index, each key is cast
                // to String, and LinkedHashMap keeps their order.
                val keys = restoredState.getParcelableArrayList<Parcelable>("keys")
                val values = restoredState.getParcelableArrayList<Parcelable>("values")
                check(keys != null && values != null && keys.size == values.size) {
                    "Invalid bundle passed as restored state"
                }
                var i = 0
                val size = keys.size
                while (i < size) {
                    put(keys[i] as String, values[i])
                    i++
                }
            })
        }



        /**
         * The TreeMap sorts the result by key. A non-String key throws ClassCastException, and a
         * null value is stored as "null".
         */
        fun transform(m: Map<*, *>): TreeMap<String, String> {
            val x = TreeMap<String, String>()
            for (entry in m.entries) {
                x[entry.key as String] = entry.value.toString()
            }
            return x
        }

        /**
         * Only the suffix is checked, with case kept, so "a.DICT" returns null.
         */
        fun fromFileName(name: String): Dictionary.Type? {
            return when {
                name.endsWith(".dict") -> Dictionary.Type.LibIME
                name.endsWith(".txt") -> Dictionary.Type.Text
                else -> null
            }
        }

        /**
         * FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context such as the input
         * service. The route travels as the int extra "navigationDest".
         */
        fun launchMainToDest(context: Context, route: Int) {
            context.startActivity(Intent(context, MainActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                putExtra("navigationDest", route)
            })
        }
        /**
         * The entry id is passed as "id", and "last_entry" is always false here.
         */
        fun launchClipboardEdit(context: Context, id: Int) {
            context.startActivity(
                Intent(context, ClipboardEditActivity::class.java).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra("id", id)
                    putExtra("last_entry", false)
                }
            )
        }
        fun noNewVersion(activiy: Context) {
            // A missing or empty stored notice shows the plain up-to-date dialog. A stored notice
            // is shown as the message and removed when its button is pressed, so the next call
            // falls back to the up-to-date dialog.
            val preferences = PreferenceManager.getDefaultSharedPreferences(activiy)
            val versionName = preferences.getString("intelligent_update_info", "")
            Timber.d("checkVersion===========$versionName")
            if (TextUtils.isEmpty(versionName)) {
                AlertDialog.Builder(activiy)
                    .setTitle("检测更新")
                    .setMessage("已是最新版本!")
                    .setPositiveButton("我知道了")
                    { _: DialogInterface?, _: Int -> }
                    .show()
            } else {
                AlertDialog.Builder(activiy)
                    .setTitle("智能面板更新提示")
                    .setMessage(versionName)
                    .setPositiveButton("我知道了") { dialog: DialogInterface?, which: Int ->
                        preferences.edit().remove("intelligent_update_info").apply()
                    }
                    .show()
            }
        }
    }

    /**
     * A null versionName is treated as no update and handed to noNewVersion. Otherwise the
     * dialog's positive button is a DownloadUrlClickListener. updateManager is cast to
     * UpdateManager, so any other IUpdateProxy throws ClassCastException.
     */
    override fun showPrompt(
        updateEntity: UpdateEntity, updateManager: IUpdateProxy,
        promptEntity: PromptEntity
    ) {
        //显示版本更新提示对话框
        if (updateEntity.versionName == null) {
            noNewVersion((updateManager as UpdateManager).getContext())
            return
        }
        val updateInfo =
            UpdateUtils.getDisplayUpdateInfo((updateManager as UpdateManager).getContext(), updateEntity)
        val builder =
            AlertDialog.Builder((updateManager as UpdateManager).getContext())
                .setTitle(String.format("是否升级到%s版本？", updateEntity.versionName))
                .setMessage(updateInfo)
                .setPositiveButton(
                    "升级",
                    DownloadUrlClickListener(
                        updateEntity,
                        updateManager as UpdateManager
                    )
                )

        // An ignorable update gets a dismiss-only negative button and can be cancelled. A required
        // one has neither option, so only the upgrade button closes the dialog.
        if (updateEntity.isIgnorable) {
            builder.setNegativeButton(
                "暂不升级",
                DialogInterface.OnClickListener { dialog, which -> })
                .setCancelable(true)
        } else {
            builder.setCancelable(false)
        }
        val prompter = builder.create()
        prompter.show()
    }

    fun show1() {
    }

    fun show() {
    }

    fun hide() {
    }

    fun hide1() {
    }
}
