package com.dm.ime.data.commonphrase

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object RestorePhrases  {

    suspend fun restore() {
        // Empties every table off the main thread, then reinserts the defaults one at a time,
        // outside any transaction.
        withContext(Dispatchers.IO) { CommonPhraseManager.cpDb.clearAllTables() }
        arrayOf(
            "我现在在忙，稍后联系你。",
            "手机没电了，我稍后联系你。",
            "稍等一下，我马上就到。",
            "事情已经办妥，请放心。",
            "好的，非常感谢您。"
        ).forEach {
            CommonPhraseManager.insert(it, null)
        }

        CommonPhraseManager.updateItemCount()

    }

}
