/*
 * Callbacks for a word download: each word pair, the first and last word, and download events.
 */
package com.sohu.inputmethod.internet;

public interface WordDownloadListener {
    void onWordComing(BaseXMLHandler.WordPair wordPair);

    void onFirstWord();

    void onLastWord();

    void onDownload(InternetConnection.DownloadEvent event);
}
