/*
 * Splits the length-prefixed reply into path strings and appends them to the caller's list without
 * clearing it.
 */
package com.sohu.inputmethod.engine;

import java.util.ArrayList;

public class CellDictUtil {
    /**
     * A cell build's reply lists the built dictionaries, each as a length byte followed by that
     * many bytes of its path; a length of 0 ends the list.
     */
    public static void parseBuildCellBinResult(byte[] data, ArrayList<String> cellNames) {
        int i = 0;
        // Stops at a zero or negative length byte, at the end of data, or when a length would run
        // past it. Example: {3,'a','b','c',0} yields "abc" and then stops.
        while (data != null && i < data.length && data[i] > 0 && i + 1 + data[i] <= data.length) {
            cellNames.add(new String(data, i + 1, data[i]));
            i += 1 + data[i];
        }
    }
}
