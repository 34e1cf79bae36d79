/*
 * Result of a cell dictionary import: a code and the names of the dictionaries built.
 */
package com.sohu.inputmethod.sdk.base;

import java.util.ArrayList;

public interface OnImportCellBinCallback {
    void onResult(int result, ArrayList<String> cellNames);
}
