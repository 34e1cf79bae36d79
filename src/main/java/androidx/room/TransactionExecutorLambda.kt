/*
 * Dispatches a single Runnable to one of many unrelated actions, chosen by classId, casting the
 * two untyped arguments to whatever that branch needs. Ids 0 and 1 are the wrappers
 * TransactionExecutor uses to chain its queue. The other ids deliver fonts, finish fragment
 * transitions, schedule profile work, and drive keyboard, chat and settings screens.
 */
package androidx.room

import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DefaultSpecialEffectsController
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.SpecialEffectsController
import androidx.fragment.app.strictmode.Violation
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import androidx.profileinstaller.ProfileInstallerInitializer
import androidx.profileinstaller.ProfileInstallerInitializerLambda0

import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.intelligentpanel.ChatActivity
import com.dm.ime.input.keyboard.CommonKeyActionListener
import com.dm.ime.input.keyboard.KeyboardWindow
import com.dm.ime.input.picker.PickerWindow
import com.dm.ime.ui.main.modified.MySwitchPreference
import com.dm.ime.ui.main.modified.MySwitchPreferenceSetContentDescription1
import com.dm.ime.ui.main.settings.global.GestureFunctionsFragment
import com.dm.ime.ui.main.settings.voice.VoiceCorrectionActivity

import java.util.Random

// Runnable shared by several call sites; [classId] selects the action performed with the two arguments.
class TransactionExecutorLambda(val classId: Int, val arg0: Any?, val arg1: Any?
):Runnable{

    /**
     * Stores the wrapped runnable as arg0 and the executor as arg1 under id 1, the order branch 1
     * expects.
     */
    constructor(executor: TransactionExecutor, runnable: Runnable) : this(1, runnable, executor)

    override fun run() {
        when(classId){
            0 -> {
                val runnable = arg0 as Runnable
                val executor = arg1 as TransactionExecutor
                // The finally block advances the queue even when the task throws, so one failing
                // task does not stall every later one.
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            1 -> {
                val executor = arg1 as TransactionExecutor
                val runnable = arg0 as Runnable
                try {
                    runnable.run()
                } finally {
                    executor.scheduleNext()
                }
            }
            // Hands the loaded typeface to the waiting font callback.
            2 -> (arg0 as ResourcesCompat.FontCallback).onFontRetrieved(arg1 as Typeface)
            3 -> {
                val info: DefaultSpecialEffectsController.SpecialEffectsInfo =
                    arg0 as DefaultSpecialEffectsController.TransitionInfo
                val operation = arg1 as SpecialEffectsController.Operation?
                info.completeSpecialEffect()
                // Logs completion only when FragmentManager verbose logging (level 2) is on.
                if (FragmentManager.isLoggingEnabled(2)) {
                    Log.v("FragmentManager", "Transition for operation $operation has completed")
                }
            }
            5 -> {
                val s = arg0 as String?
                val violation = arg1 as Violation
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $s", violation)
                // Logs and then rethrows, so the violation propagates out of run.
                throw violation
            }
            6 -> {
                val context = arg1 as Context
                // API 28 and up get an asynchronous main-thread handler; older versions use a
                // plain main-looper Handler.
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.Handler28Impl.createAsync(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // nextInt(1000) gives 0..999, so the delay is 5000 to 5999 ms; for example, 437
                // gives 5437 ms.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                handler.postDelayed(ProfileInstallerInitializerLambda0(context, 0), (nextInt + 5000).toLong())
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val strings = arg1 as Array<String>
                strings.copyOf()
                throw NullPointerException()
            }
            8 -> (arg0 as FcitxInputMethodService).promptMoveCursor(arg1 as InputConnection)
            9 -> {
                val s = arg0 as String?
                val activity = arg1 as ChatActivity
                // Null or empty text sends nothing; instead it focuses the message field and shows
                // the soft keyboard.
                if (!s.isNullOrEmpty()) {
                    activity.sendToAI(s, false)
                } else {
                    activity.binding.etMessage.requestFocus()
                    val manager = activity.getSystemService("input_method") as InputMethodManager
                    manager.showSoftInput(activity.binding.etMessage, 0)
                }
            }
            // Opens the picker window for the given key through the listener's window manager.
            10 -> (arg0 as CommonKeyActionListener).windowManager.attachWindow(arg1 as PickerWindow.Key)
            11 -> {
                val window = arg0 as KeyboardWindow
                // Announces the name of the given input type to accessibility services.
                window.service.sendAccessibilityAnnouncement(KeyboardWindow.getInputTypeName(arg1 as String), true)
            }
            12 -> {
                val preference = arg0 as MySwitchPreference
                val itemView = (arg1 as PreferenceViewHolder).itemView
                // Sets the spoken description, and a delegate built from the preference, on the
                // row's view.
                itemView.setContentDescription(preference.spokenDescription())
                itemView.setAccessibilityDelegate(MySwitchPreferenceSetContentDescription1(preference))
            }
            13 -> {
                val fragment = arg0 as GestureFunctionsFragment
                val preference = arg1 as Preference
                // Rebuilds the preference screen, then shows a short toast in the preference's
                // context.
                fragment.createPrefereceScreen()
                Toast.makeText(preference.context, "\u6062\u590d\u6210\u529f", Toast.LENGTH_SHORT).show()
            }
            else -> {
                // Every id without its own branch ends here and shows the soft keyboard for the
                // given EditText.
                val context = arg0 as VoiceCorrectionActivity
                val text = arg1 as EditText
                (context.getSystemService("input_method") as InputMethodManager).showSoftInput(text, 1)
            }
        }
    }
}
