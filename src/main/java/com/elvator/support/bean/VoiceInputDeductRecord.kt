/*
 * Holds one voice input deduction record and builds its display title and formatted date text.
 */
package com.elvator.support.bean

import com.elvator.support.text.Formatter

data class VoiceInputDeductRecord(
    var id: Int = 0,
    var model: Int = 0,
    var modelName: String,
    var duration: Int, // 时长 秒
    var price: Int = 0,
    var isDeduct: Int = 0,
    var isDeductName: String,
    var cdate: Long  // 发生时间
) {
    val description: String
        get() = Formatter.formatDateTime(this.cdate).toString()

    /**
     * For example, duration 30 with price 0 gives "30秒，未扣费", and price 5 gives "30秒，消耗5点币".
     */
    val title: String
        get() = duration.toString() + "秒，" + (if (price == 0) "未扣费" else "消耗${price}点币")

}
