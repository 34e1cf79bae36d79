/*
 * The request type may be null, as ContactsDictionary passes it, and anything a listener holds
 * must be serializable too.
 */
package com.sohu.inputmethod.sdk.base;

import android.os.Bundle;

import java.io.Serializable;

/** Result of an SDK request; Serializable so that it travels in a Bundle. */
public interface OnResultListener extends Serializable {
    void onResult(BaseCommons.REQUEST_TYPE type, Bundle data, BaseCommons.RESPONSE_CODE code);
}
