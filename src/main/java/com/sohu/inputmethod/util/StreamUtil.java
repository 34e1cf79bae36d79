package com.sohu.inputmethod.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {
    /** Closes quietly; null is ignored. */
    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
            }
        }
    }
}
