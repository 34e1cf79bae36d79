package com.vivo.speechsdk.api;

/**
 * Stand-in for the vivo speech SDK's error (the SDK is not served by a registry); the app only
 * names the type.
 */
public class SpeechError {
}
