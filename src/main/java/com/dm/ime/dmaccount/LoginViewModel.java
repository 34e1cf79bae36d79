/*
 * Login result holder; loginResult and _loginResult are one MutableLiveData, so either name sets
 * and observes it.
 */
package com.dm.ime.dmaccount;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class LoginViewModel extends ViewModel {
    public final MutableLiveData _loginResult = new MutableLiveData();
    public final MutableLiveData loginResult = _loginResult;
}
