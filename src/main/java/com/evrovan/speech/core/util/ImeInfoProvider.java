/*
 * Names the app whose text field the input method currently serves, read from the service's
 * current EditorInfo.
 */
package com.evrovan.speech.core.util;

import android.content.Context;
import android.inputmethodservice.InputMethodService;
import android.view.inputmethod.EditorInfo;

public class ImeInfoProvider {
    /**
     * Package of the app whose field the input method serves, or "" when unknown.
     */
    public static String getImeInfo(Context context, boolean withFieldId) {
        // Any other context, no bound field or no package name gives "". With withFieldId the
        // field id is appended, so field 3 gives "package#3".
        if (context instanceof InputMethodService) {
            EditorInfo info = ((InputMethodService) context).getCurrentInputEditorInfo();
            if (info != null && info.packageName != null) {
                return withFieldId ? info.packageName + "#" + info.fieldId : info.packageName;
            }
        }
        return "";
    }
}
