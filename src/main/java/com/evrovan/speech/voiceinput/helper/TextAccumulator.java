/*
 * Keeps the text last shown and, on each update, returns the strings to display in order. When
 * stepwise is asked and the new text extends the old one, it returns one string per added
 * character. Otherwise it returns just the new text.
 */
package com.evrovan.speech.voiceinput.helper;

import java.util.ArrayList;

/**
 * Turns a jump in the shown partial text into the steps between: "你好" then "你好世界" gives
 * "你好世" and "你好世界". Text that does not continue the last one is shown at once.
 */
public class TextAccumulator {
    private String shown = "";

    public void clear() {
        shown = "";
    }

    public ArrayList<String> update(String text, boolean stepwise) {
        ArrayList<String> steps = new ArrayList<>();
        // Null or unchanged text gives an empty list and leaves shown as it was.
        if (text == null || text.equals(shown)) {
            return steps;
        }
        if (stepwise && text.startsWith(shown)) {
            // Example: shown "ab" and text "abcd" give "abc" then "abcd", because end starts one
            // past the old length.
            for (int end = shown.length() + 1; end <= text.length(); end++) {
                steps.add(text.substring(0, end));
            }
        } else {
            steps.add(text);
        }
        shown = text;
        return steps;
    }
}
