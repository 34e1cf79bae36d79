/*
 * Loading is one shared object; Success and Error carry the account or the message to show.
 */
package com.dm.ime.dmaccount

import com.elvator.support.bean.DMAccount

/**
 * State of a login on the login screen.
 */
sealed class LoginResult {
    object Loading : LoginResult()
    data class Success(val account: DMAccount) : LoginResult()
    data class Error(val message: String) : LoginResult()
}
