package com.evrovan.http.util;

import java.io.Closeable;
import java.io.IOException;

public class StreamUtil {

    public static void closeStream(Closeable stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
