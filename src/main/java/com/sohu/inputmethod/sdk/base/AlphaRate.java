/*
 * Plain holder of public fields: SUGGESTLEVEL stays null and the numbers stay 0 until set.
 */
package com.sohu.inputmethod.sdk.base;

/** A suggested next key: its character code, its rate and its suggestion level. */
public class AlphaRate {
    public int code;
    public double rate;
    public BaseCommons.SUGGEST_LEVEL SUGGESTLEVEL;
}
