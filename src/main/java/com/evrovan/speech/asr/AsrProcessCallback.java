package com.evrovan.speech.asr;

/**
 * Marks the recognition process owner (AsrTranslateManager); it declares no calls of its own.
 */
public interface AsrProcessCallback {
}
