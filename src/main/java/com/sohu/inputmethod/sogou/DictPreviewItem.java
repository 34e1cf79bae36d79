/*
 * Display data for one dictionary entry: its type (cell, location or shortcut; cell by default),
 * file name, modify time and the text shown in lists.
 */
package com.sohu.inputmethod.sogou;

/**
 * 类功能： 词库的基本信息
 */

public class DictPreviewItem {
    public static final int TYPE_CELL = 0;
    public static final int TYPE_LBS = 1;
    public static final int TYPE_SHORTCUT = 2;
    public int type = 0;
    public String itemNum;

    public String kind;
    public String size;

    public String fileName;
    public long modifyTime;
    public String title;
    public String brief;

    public DictPreviewItem(String fileNameIn, int typeIn) {
        this.fileName = fileNameIn;
        this.type = typeIn;
    }
}
