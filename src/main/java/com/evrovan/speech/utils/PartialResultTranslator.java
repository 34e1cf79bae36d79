/*
 * The last partial text is shared static state, and reset clears it between sentences.
 */
package com.evrovan.speech.utils;

/**
 * Picks the text of a long-mode result that still needs translating: the part a partial adds to
 * the previous partial, or the whole sentence for a final.
 */
public class PartialResultTranslator {
    private static String last = "";

    public static synchronized void reset() {
        last = "";
    }

    public static synchronized String translateIncremental(String text, boolean isFinal) {
        if (text == null) {
            text = "";
        }
        if (isFinal) {
            return text;
        }
        // Example: last "hello" and text "hello world" return " world"; if earlier words were
        // rewritten, the whole text is returned. A final leaves last unchanged.
        String added = text.startsWith(last) ? text.substring(last.length()) : text;
        last = text;
        return added;
    }
}
