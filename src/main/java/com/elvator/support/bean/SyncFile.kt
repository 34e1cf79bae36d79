/*
 * One cloud backup file with two derived display strings. description joins the formatted file
 * size with optional device text. item labels a menu entry with the short backup date followed by
 * 备份.
 */
package com.elvator.support.bean

import com.elvator.support.Fusion
import com.elvator.support.text.Formatter

import java.text.MessageFormat

/**
 * The device text is added only when Fusion.isEmpty(vendorCnName) is false, and it then prints
 * model rather than vendorCnName, e.g. ",备份设备:" plus model.
 */
data class SyncFile(
    var id: Int = 0,
    val accountid: Int = 0,
    val filesize: Long = 0L,

    /**
     * 备份日期
     */
    val ldate: Long = 0L,

    /**
     * 同步类型
     */
    val syncType: String? = null,

    /**
     * 备份设备品牌
     */
    val vendorCnName: String? = null,

    /**
     * 备份设备型号
     */
    val model: String? = null
) {

    /**
     * 文件说明
     */
    val description: String
        get() = MessageFormat.format(
            "文件大小:{0}{1}",
            Formatter.formatSize(filesize),
            if (Fusion.isEmpty(vendorCnName)) "" else ",备份设备:$model"
        )

    /**
     * 菜单上显示的条目
     */
    val item: String
        get() = MessageFormat.format("{0}备份", Formatter.formatShortDateTime(ldate))
}
