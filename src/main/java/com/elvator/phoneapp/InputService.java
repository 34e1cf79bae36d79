/*
 * Declares the native candidate, prompt and dictionary functions of the InputService library,
 * which the static block loads when the class first initializes.
 */
package com.elvator.phoneapp;

public abstract class InputService {
    public static native String JniGetCandidateBF(String input);

    public static native void JniInit(String path);

    public static native void JniInitDictoryData(String path, String data);

    static {
        System.loadLibrary("InputService");
    }

    public static native String JniGetPrompt(String input, int index);
}
