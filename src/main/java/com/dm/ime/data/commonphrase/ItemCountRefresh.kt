/*
 * Reloads CommonPhraseManager's cached phrase count by delegating to updateItemCount.
 */
package com.dm.ime.data.commonphrase

object ItemCountRefresh  {

    suspend fun refresh() {
        CommonPhraseManager.updateItemCount()
    }

}
