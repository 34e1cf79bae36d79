/*
 * One recognition charge record; description turns price and cdate into a line of Chinese display
 * text.
 */
package com.elvator.support.bean

import com.elvator.support.text.Formatter

data class RecognizeDeductRecord(
    var id: Int = 0,
    var uid: Int = 0,
    var price: Int = 0,
    var title: String? = null,
    var cdate: Long
) {

    /**
     * 识别扣费说明
     */
    val description: String
        get() {
            // A zero price reads as free recognition, otherwise the cost shows in points, e.g.
            // price 5 gives 消耗5点币; both forms end with cdate formatted by
            // Formatter.formatDateTime.
            return if (price == 0) {
                "识别免费，${Formatter.formatDateTime(cdate)}"
            } else {
                "消耗${price}点币，${Formatter.formatDateTime(cdate)}"
            }
        }
}
