/*
 * Plain data holder for one downloaded dictionary: download status, file name, URL and progress,
 * plus descriptive text fields, all public and unvalidated.
 */
package com.sohu.inputmethod.sogou;

/**
 * 类功能： 下载词库的信息记载类
 */

public class CellDictInfo {
    public CellDictInfo() {
    }

    /**
     * 下载动作的状态
     */
    public int status;
    /**
     * 下载的文件名
     */
    public String fileName;
    /**
     * 云下载的地址
     */
    public String downloadUrl;
    /**
     * 进度
     */
    public int progress = 0;
    public String example;
    public String name;
    public String size;
    public String count;
    public String cateId;
    public String cateName;
    public String author;
    public String cellId;
}
