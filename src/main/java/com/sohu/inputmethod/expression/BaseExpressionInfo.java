/*
 * Public fields with no logic: unset strings stay null and softbank stays 0.
 */
package com.sohu.inputmethod.expression;

/** One entry of xml/emoji: picture file, SoftBank code, unified code point(s) and descriptions. */
public class BaseExpressionInfo {
    public String fileName;
    public int softbank;
    public String unified;
    public String descOther;
    public String[] descPinyin;
}
