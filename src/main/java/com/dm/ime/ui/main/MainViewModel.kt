/*
 * Holds the toolbar title, shadow flag and about-button visibility as LiveData that the ViewModel
 * keeps across configuration changes.
 */
package com.dm.ime.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** State that the settings screens share with MainActivity's toolbar. */
class MainViewModel : ViewModel() {
    val toolbarTitle = MutableLiveData<CharSequence>()
    val toolbarShadow = MutableLiveData<Boolean>()
    val aboutButton = MutableLiveData<Boolean>()
}
