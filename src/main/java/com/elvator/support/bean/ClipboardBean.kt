/*
 * Clipboard item whose id defaults to 0 and is mutable, while content is fixed.
 */
package com.elvator.support.bean

data class ClipboardBean(var id: Int = 0,
                         val content: String) {

}
