/*
 * Opens an image from the app's assets, decodes it and optionally scales it to a square. The
 * stream is closed in finally on every path.
 */
package com.sohu.inputmethod.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
    /** Decodes an asset image scaled to size × size pixels; null when it cannot be read. */
    public static Bitmap decodeAssetsFile(Context context, String assetPath, int size) {
        InputStream in = null;
        try {
            in = context.getAssets().open(assetPath);
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            // A size of 0 or less returns the bitmap unscaled. A stream BitmapFactory cannot
            // decode gives null.
            if (bitmap == null || size <= 0) {
                return bitmap;
            }
            // The aspect ratio is not kept: a 200×100 image with size 64 comes back as 64×64. The
            // true argument turns on filtering while scaling.
            return Bitmap.createScaledBitmap(bitmap, size, size, true);
        } catch (IOException e) {
            return null;
        } finally {
            StreamUtil.closeStream(in);
        }
    }
}
