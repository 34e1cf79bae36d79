package com.vivo.speechsdk.api;

/**
 * Stand-in for the vivo speech SDK's init callback (the SDK is not served by a registry): the
 * members the app implements.
 */
public interface InitListener {
    void onSuccess();

    void onError(SpeechError error);
}
