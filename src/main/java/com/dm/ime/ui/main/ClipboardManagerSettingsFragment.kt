/*
 * Builds the clipboard settings screen: a switch for clipboard listening and a history-limit
 * preference whose dialog is replaced by a custom numeric AlertDialog. The dialog's OK button is
 * handed to MergedClickListener with kind 0, which validates the text against limitPreference's
 * min and max and then launches applyParsedLimit. applyParsedLimit compares the new limit with the
 * stored item count, asks for confirmation when the limit would be lower, and then calls
 * applyLimit. applyLimit writes the value into the preference and announces the new summary to
 * accessibility services a little later.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import android.os.Build
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.WindowManager
import android.widget.EditText
import android.widget.FrameLayout
import androidx.lifecycle.lifecycleScope
import androidx.preference.Preference
import com.dm.ime.R
import com.dm.ime.data.clipboard.ClipboardManager
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.ui.common.PaddingPreferenceFragment
import com.dm.ime.ui.main.modified.MySwitchPreference
import com.dm.ime.utils.postDelay
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class ClipboardManagerSettingsFragment : PaddingPreferenceFragment() {

    /**
     * Set in onCreatePreferences and read by MergedClickListener for the range check; while it is
     * null, every entered value is rejected.
     */
    var limitPreference: ClipboardHistoryLimitPreference? = null
    /**
     * Holds the most recently applied limit that has not been announced yet, so a newer apply
     * replaces the older announcement.
     */
    var pendingLimitAnnounce: Int? = null

    private val listeningKey = AppPrefs.getInstance().clipboard.clipboardListening.key
    private val limitKey = AppPrefs.getInstance().clipboard.clipboardHistoryLimit.key

    override fun onCreatePreferences() {
        val context = preferenceManager.context
        val root = preferenceManager.createPreferenceScreen(context)

        root.addPreference(MySwitchPreference(context).apply {
            key = listeningKey
            setIconSpaceReserved(false)
            setSingleLineTitle(false)
            setTitle(R.string.clipboard_listening)
            setDefaultValue(true)
            setSummaryOn(context.getString(R.string.clipboard_listening_summary_on))
            setSummaryOff(context.getString(R.string.clipboard_listening_summary_off))
        })

        root.addPreference(
            ClipboardHistoryLimitPreference(context).apply {
                key = limitKey
                setIconSpaceReserved(false)
                setSingleLineTitle(false)
                setTitle(R.string.clipboard_limit)
                setDialogTitle(R.string.clipboard_limit)
                // Default 100, with an allowed range of 1 to 1000 that the confirm handler
                // enforces, so 0 or 1001 is refused.
                setDefaultValue(100)
                min = 1
                max = 1000
                summaryProvider = Preference.SummaryProvider<ClipboardHistoryLimitPreference> { pref ->
                    context.getString(R.string.clipboard_limit_summary, pref.value)
                }
                limitPreference = this
            }
        )

        preferenceScreen = root
    }

    override fun onDisplayPreferenceDialog(preference: Preference) {
        if (preference is ClipboardHistoryLimitPreference) {
            val ctx = requireContext()
            val editText = EditText(ctx)

            editText.inputType = InputType.TYPE_CLASS_NUMBER
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.keyListener = DigitsKeyListener.getInstance(Locale.ROOT)
            } else {
                @Suppress("DEPRECATION")
                editText.keyListener = DigitsKeyListener.getInstance(false, false)
            }
            // The field starts empty with no hint, so the user must type a value, and blank input
            // is rejected when OK is pressed.
            editText.setText("")
            editText.hint = null
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                editText.setAutofillHints(null)
            }

            // Converts 20 dp to pixels; at density 2.0 this gives 40 px on the sides and 20 px on
            // top.
            val pad = (20 * resources.displayMetrics.density).toInt()
            val container = FrameLayout(ctx)
            container.setPadding(pad, pad / 2, pad, 0)
            container.addView(editText, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            ))

            val title = ctx.getString(R.string.clipboard_limit_dialog_message)

            val dialog = AlertDialog.Builder(ctx)
                .setTitle(title)
                .setView(container)
                .setPositiveButton(android.R.string.ok, null)
                .setNegativeButton(android.R.string.cancel, null)
                .create()

            dialog.setOnShowListener {
                // the positive button is rebound so invalid input keeps the dialog open
                val okButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                okButton.setOnClickListener(MergedClickListener(this, editText, dialog, 0))
                editText.requestFocus()
                dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
            }
            dialog.show()
            // Returning here skips super, so the default preference dialog is not shown for this
            // preference.
            return
        }
        super.onDisplayPreferenceDialog(preference)
    }

    /**
     * Reads the item count on the IO dispatcher and then resumes on the caller's dispatcher; the
     * isAdded check stops requireContext from throwing if the fragment was detached while waiting.
     */
    suspend fun applyParsedLimit(newLimit: Int) {
        val itemCount = withContext(Dispatchers.IO) { ClipboardManager.getItemCount() }
        if (!isAdded) return
        // With 150 stored items, a limit of 100 asks for confirmation, while 150 or 200 is applied
        // directly.
        if (newLimit < itemCount) {
            AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.clipboard_limit_reduce_confirm, itemCount, newLimit))
                .setPositiveButton("确定") { _, _ ->
                    applyLimit(newLimit)
                }
                .setNegativeButton("取消", null)
                .show()
        } else {
            applyLimit(newLimit)
        }
    }

    private fun applyLimit(newLimit: Int) {
        limitPreference?.let { pref ->
            pref.text = newLimit.toString()
            pendingLimitAnnounce = newLimit
            // If limits 50 and then 80 are applied within 300 ms, the first callback sees 80
            // instead of 50 and stays silent, so only 80 is announced.
            postDelay({
                if (pendingLimitAnnounce == newLimit) {
                    pendingLimitAnnounce = null
                    // view is null once the fragment's view has been destroyed, in which case
                    // nothing is announced.
                    view?.announceForAccessibility(pref.summary)
                }
            }, 300L)
        }
    }

}
