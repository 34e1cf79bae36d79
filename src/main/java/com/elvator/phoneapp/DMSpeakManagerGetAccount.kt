/*
 * Gson type token carrying the DMAccount type for generic deserialization.
 */
package com.elvator.phoneapp

import com.elvator.support.bean.DMAccount
import com.google.gson.reflect.TypeToken

class DMSpeakManagerGetAccount: TypeToken<DMAccount>() {

}
