package com.sohu.inputmethod.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

public class UriFileUtils {
    /**
     * A Uri another app may open for the file: from Android N a content Uri of the app's
     * FileProvider (authority <package>.fileprovider), read access granted on the intent.
     */
    public static Uri getFiledUri(Context context, Intent intent, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        }
        return Uri.fromFile(file);
    }
}
