// Stand-in for XUpdate's UpdateUtils (see XUpdate.java).
package com.xuexiang.xupdate.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.xuexiang.xupdate.entity.UpdateEntity;

public final class UpdateUtils {
    private UpdateUtils() {
    }

    public static PackageInfo getPackageInfo(Context context) {
        if (context == null) return null;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The text that a prompt shows: the new version's size, then what it changes. */
    public static String getDisplayUpdateInfo(Context context, UpdateEntity entity) {
        StringBuilder info = new StringBuilder();
        // The context is not read: the size label is fixed text here, while XUpdate takes it from
        // its string resources.
        if (entity.getSize() > 0) info.append("新版本大小：").append(entity.getSize() / 1024f >= 1
                ? String.format("%.1fMB", entity.getSize() / 1024f) : entity.getSize() + "KB").append("\n\n");
        if (entity.getUpdateContent() != null) info.append(entity.getUpdateContent());
        return info.toString();
    }
}
