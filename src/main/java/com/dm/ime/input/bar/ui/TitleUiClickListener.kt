/*
 * Routes click events through one `View.OnClickListener` class whose integer `kind` decides both
 * how `target` is cast and what runs. The kinds cover back navigation in two activities, account
 * item clicks and login form checks. Others open the phrase editor or send a picker backspace, or
 * add a list item or toggle a row's checkbox. The rest dismiss dialogs, clear a key preference, or
 * open the system input method settings. Nothing checks that `target` matches `kind` until a click
 * arrives. A mismatched pair then throws `ClassCastException` inside `onClick`.
 */
package com.dm.ime.input.bar.ui

import android.app.Dialog
import android.content.Intent
import android.provider.Settings
import android.view.View
import android.widget.Button
import android.widget.Toast

import com.dm.ime.R
import com.dm.ime.core.Key
import com.dm.ime.dmaccount.DMAccountActivity
import com.dm.ime.dmaccount.DMAccountFragment
import com.dm.ime.dmaccount.DMAccountFragment.NormalItem
import com.dm.ime.dmaccount.LoginFragment
import com.dm.ime.dmaccount.LoginResult
import com.dm.ime.input.commonphrase.CommonPhraseWindow
import com.dm.ime.input.keyboard.KeyActionListener
import com.dm.ime.input.picker.PickerPageUi
import com.dm.ime.ui.common.BaseDynamicListUi
import com.dm.ime.ui.common.DynamicListAdapter
import com.dm.ime.ui.main.CommonPhraseEditActivity
import com.dm.ime.ui.main.MainActivity
import com.dm.ime.ui.main.settings.KeyPreferenceUi
import com.dm.ime.utils.toast

/**
 * `target` is untyped, so the pairing with `kind` is only checked by the casts below, at click
 * time.
 */
class TitleUiClickListener(val target:Any,val kind:Int) :View.OnClickListener{
    override fun onClick(v: View) {
        when(kind) {
            // The lambda is called with no arguments, and the clicked view is ignored.
            0 -> (target as () -> Unit)()
            1 -> {
                (target as DMAccountActivity).run{
                    // The first child fragment of the main nav fragment is treated as the page
                    // currently shown.
                    val primaryNavFragment = mMainNavFragment
                    val fragmentManager = primaryNavFragment.childFragmentManager
                    val currentFragment = fragmentManager?.fragments?.firstOrNull()
                    when (currentFragment) {
                        is LoginFragment,
                        is DMAccountFragment -> {
                            // On the login or account page, back closes the whole activity instead
                            // of navigating within it.
                            this.finish()
                        }
                        else -> {
                            // Back is tried in order: registered back callbacks first, then
                            // navController up, then onSupportNavigateUp as a last resort.
                            if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                                onBackPressedDispatcher.onBackPressed()
                            } else if (!navController.navigateUp()) {
                                onSupportNavigateUp()
                            }
                        }
                    }
                }
            }
            2 -> {
                (target as NormalItem).run{
                    onClick()
                }
            }
            3 -> {
                (target as LoginFragment).run{
                    val username = binding.etUsername.text.toString()
                    val password = binding.etPassword.text.toString()

                    // 表单验证
                    var isValid = true

                    // This is an else-if chain, so only the first failing field gets an error.
                    // Example: an empty username with a 3-character password marks only the
                    // username. A 5-character password fails the minimum of 6 and also shows a
                    // toast.
                    if (username.isEmpty()) {
                        binding.etUsername.error = "请输入用户名"
                        isValid = false
                    } else if (password.isEmpty()) {
                        binding.etPassword.error = "请输入密码"
                        isValid = false
                    } else if (password.length < 6) {
                        binding.etPassword.error = "密码长度不能少于6位"
                        context?.toast("密码长度不能少于6位", Toast.LENGTH_SHORT)
                        isValid = false
                    }

                    if (isValid) {
                        // Loading is set before performLogin, so observers can show progress
                        // before the request runs.
                        viewModel._loginResult.value = LoginResult.Loading
                        performLogin(username, password)
                    }
                }
            }



            4 -> {
                (target as CommonPhraseWindow).run{
                    // `FLAG_ACTIVITY_NEW_TASK` lets the start succeed when the context is not an
                    // Activity. The editor is opened with id -1.
                    context.startActivity(
                        Intent(context, CommonPhraseEditActivity::class.java)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            .putExtra("id", -1)
                    )
                }
            }
            5 -> {
                (target as PickerPageUi).run {
                    // The picker's backspace is sent as if it came from the keyboard. Nothing
                    // happens when the listener is null.
                    keyActionListener?.onKeyAction(PickerPageUi.BackspaceAction, KeyActionListener.Source.Keyboard)
                }
            }
            6 ->{ (target as BaseDynamicListUi).run {
                // `::add` is the callback given to the dialog. The dialog opens with a null
                // initial value under the add title.
                showEditDialog(ctx.getString(R.string.add), null,::add)
            }}
            7 ->{ (target as DynamicListAdapter.ViewHolder).run {
                // A click on the row toggles its multiselect checkbox.
                multiselectCheckBox.toggle()
            }}
            // Kinds 8 and 9 behave the same and only dismiss the dialog.
            8 ->{ (target as Dialog).dismiss() }
            9 ->{ (target as Dialog).dismiss() }
            10 ->{
                (target as MainActivity).run{
                    // This is the same back chain as kind 1. If nothing consumes it,
                    // `moveTaskToBack(false)` sends the task to the background instead of
                    // finishing.
                    if (onBackPressedDispatcher.hasEnabledCallbacks()) {
                        onBackPressedDispatcher.onBackPressed()
                    } else if (!navController.navigateUp() && !onSupportNavigateUp()) {
                        moveTaskToBack(false)
                    }
                }
            }
            11 -> {
                (target as KeyPreferenceUi).run{
                    // The key preference is reset to Key.none.
                    setKey(Key.none)
                }
            }



            else -> {
                (target as Button).run{
                    // Any unlisted kind expects a Button and opens the system input method
                    // settings from the button's context.
                    val intent = Intent(Settings.ACTION_INPUT_METHOD_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(intent)
                }
            }
        }
    }
}
