/*
 * Empty interface with no members, so it can serve only as a type marker.
 */
package com.evrovan.speech.asr;

public interface RecognizerConfig {
}
