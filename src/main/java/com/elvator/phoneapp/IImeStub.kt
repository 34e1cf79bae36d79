/*
 * Binder through which the phone assistant queries and drives the keyboard's full-screen mode and
 * cursor. onTransact checks the interface token on ordinary call codes and dispatches the four
 * companion codes to handlers that read or act on inputMethodService. It passes any other code to
 * Binder. Actions on the view are deferred through postDelay by 100 ms instead of running inside
 * the binder call, and the reply is written before they run.
 */
package com.elvator.phoneapp

import android.os.Binder
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.RemoteException
import android.view.inputmethod.ExtractedTextRequest

import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.utils.inputMethodService
import com.dm.ime.utils.postDelay

import kotlin.math.abs

abstract class IImeStub : Binder(), IInterface {

    init {
        // Registers this object under the descriptor so an in-process queryLocalInterface returns
        // it directly.
        attachInterface(this, DESCRIPTOR)
    }

    @Throws(RemoteException::class)
    final override fun onTransact(code: Int, data: Parcel, reply: Parcel?, flags: Int): Boolean {
        // Codes from FIRST_CALL_TRANSACTION to LAST_CALL_TRANSACTION must begin with the
        // descriptor token, and enforceInterface throws SecurityException on a mismatch.
        // INTERFACE_TRANSACTION lies outside this range, so it is answered without a token.
        if (code in 1..16777215) {
            data.enforceInterface(DESCRIPTOR)
        }
        when (code) {
            IBinder.INTERFACE_TRANSACTION -> {
                reply?.writeString(DESCRIPTOR)
                return true
            }

            TRANSACTION_isCandidateShowing -> // 全屏键盘的手势弹窗是否正在显示
            {
                reply?.writeNoException()
                // Writes 1 only when full screen is on, not suspended, and the gesture popup is
                // showing. Any null along the chain yields 0.
                reply?.writeInt(if (inputMethodService?.inputView?.isFullScreenOn == true && inputMethodService?.inputView?.isFullScreenSuspended == false && inputMethodService?.inputView?.gestruePopupWindow?.isShowing == true) 1 else 0)
                return true
            }

            TRANSACTION_editTextSpeekStartEnd -> // 移动光标到输入框开头/结尾
            {
                // A missing start time counts as 0, so diff becomes the current epoch time and the
                // call proceeds. A call 300 ms after input started is ignored.
                val diff = System.currentTimeMillis() - (inputMethodService?.startInputTime ?: 0L)
                // 是在开始输入后超过0.5s 再有效
                if (abs(diff) >= 500) {
                    val appPrefs = AppPrefs.instance!!
                    // 点击输入框进入全屏键盘
                    if (appPrefs.keyboard.clickEditTextToFullScreen.getValue()) {
                        postDelay({ inputMethodService?.inputView?.openFullScreenDelay(100); }, 100)
                    } else {
                        val ims = inputMethodService
                        // 移动到 头/结尾
                        if (ims != null) {
                            val ts = ims.currentInputConnection
                            val et = ts?.getExtractedText(ExtractedTextRequest(), 0)
                            if (ts != null && et != null) {
                                // Toggles the caret: at index 0 it moves to the end, anywhere else
                                // to the start. Example: for "abc", selection 2 goes to 0 and
                                // speaks the start word, while selection 0 goes to 3.
                                val start = if (et.selectionStart == 0) et.text.length else 0
                                ts.setSelection(start, start)
                                postDelay({
                                    DMSpeakManager.speakService?.speak(if (start == 0) "开头" else "结尾", 3, null)
                                }, 100)
                            }
                        }
                    }
                }
                // Written even when the request was ignored, so the caller always gets a normal
                // reply.
                reply?.writeNoException()
                return true
            }

            TRANSACTION_guideToToolbarEditMode -> {
                postDelay({ inputMethodService?.inputView?.guideToToolbarEditMode() }, 100)
                reply?.writeNoException()
                return true
            }
            TRANSACTION_isFullScreenNotSuspended -> // 全屏键盘是否未被挂起
            {
                reply?.writeNoException()
                // Inverse of isFullScreenSuspended. A missing service or view counts as not
                // suspended and answers 1.
                reply?.writeInt(if (inputMethodService?.inputView?.isFullScreenSuspended == true) 0 else 1)
                return true
            }
            else -> {
            }
        }
        return super.onTransact(code, data, reply, flags)
    }

    final override fun asBinder(): IBinder {
        return this
    }

    companion object {
        private const val DESCRIPTOR: String = "com.elvator.phoneapp.IIme"

        /**
         * Codes count up from FIRST_CALL_TRANSACTION, so the calling side must use the same
         * numbering.
         */
        const val TRANSACTION_isCandidateShowing: Int = IBinder.FIRST_CALL_TRANSACTION //全屏键盘的手势弹窗是否正在显示
        const val TRANSACTION_editTextSpeekStartEnd: Int = IBinder.FIRST_CALL_TRANSACTION + 1 //移动光标到输入框开头/结尾
        const val TRANSACTION_guideToToolbarEditMode: Int = IBinder.FIRST_CALL_TRANSACTION + 2
        const val TRANSACTION_isFullScreenNotSuspended: Int = IBinder.FIRST_CALL_TRANSACTION + 3 //全屏键盘是否未被挂起
    }
}
