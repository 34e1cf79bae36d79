/*
 * Each step checks live system state: Enable reads the list of enabled input methods, and Select
 * reads the secure default setting.
 */
package com.dm.ime.ui.setup

import android.provider.Settings
import android.view.inputmethod.InputMethodManager
import splitties.init.appCtx

/** The steps of the setup wizard: enable this input method, then select it as the current one. */
enum class SetupPage {
    Enable, Select;

    fun isDone(): Boolean = when (this) {
        Enable -> appCtx.getSystemService(InputMethodManager::class.java)!!
            .enabledInputMethodList.any { it.packageName == appCtx.packageName }
        // The setting holds an id such as pkg/.Service, and only the part before '/' is compared;
        // an unset value gives false.
        Select -> Settings.Secure.getString(appCtx.contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            ?.substringBefore('/') == appCtx.packageName
    }
}
