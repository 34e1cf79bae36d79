/*
 * Wraps a native text-processing library loaded when the class initializes, exposing string
 * normalize and inverse normalize. assetsInit copies the bundled wetext asset files into app
 * storage on a background thread. It then passes that folder's path to init and turns the 0-to-9
 * option off.
 */
package com.elvator.wetext;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WeTextProcessing {

    static {
        // Any first use of the class, including assetsInit, throws if this library cannot be
        // loaded.
        System.loadLibrary("wetextprocessing");
    }

    public static void assetsInit(final Context context) {
        new Thread() {
            @Override
            public void run() {
                try {
                    AssetManager assets = context.getAssets();
                    File targetDir = new File(context.getFilesDir(), "wetext");
                    if (!targetDir.exists()) {targetDir.mkdir();}
                    String[] files = assets.list("wetext");
                    for (String filename : files) {
                        File outFile = new File(targetDir, filename);
                        // Copies only files that are missing or empty, so repeat calls skip
                        // finished files. A partially written file with nonzero length is left as
                        // it is.
                        if (!outFile.exists() || outFile.length() == 0) {
                            InputStream is = assets.open("wetext/" + filename);
                            OutputStream os = new FileOutputStream(outFile);
                            byte[] buffer = new byte[4096];
                            int readedBytes;
                            while ((readedBytes = is.read(buffer)) != -1) {
                                os.write(buffer, 0, readedBytes);
                            }
                            os.flush();
                        }
                    }
                    // Reached only after every file is copied; an IOException skips both init and
                    // setEnable0To9.
                    init(targetDir.getPath());
                    setEnable0To9(false);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    public static native void init(String topath);

    public static native String inverse_normalize(String str);

    public static native void setEnable0To9(boolean b);

    public static native String normalize(String str);
}
