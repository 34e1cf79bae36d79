/*
 * Reorders common phrases by rebuilding the full id list with the entry moved and rewriting every
 * priority. Direction 0 moves it to the top, 1 up one place, 2 to the bottom and 3 down one place.
 */
package com.dm.ime.input.commonphrase

import com.dm.ime.data.commonphrase.CommonPhraseManager
import com.dm.ime.data.commonphrase.db.CommonPhraseEntry

suspend fun movePhrase(entry: CommonPhraseEntry, direction: Int,window: CommonPhraseWindow) {
    val items = CommonPhraseManager.allIds().toMutableList()
    val cur = items.indexOf(entry.id)
    items.remove(entry.id)
    if (direction == 0) items.add(0, entry.id)
    if (direction == 1) items.add((cur - 1).coerceAtLeast(0), entry.id)
    if (direction == 2) items.add(entry.id)
    if (direction == 3) items.add((cur + 1).coerceAtMost(items.size), entry.id)
    // Priority counts down from the list size. For ids [5,7,9], moving 9 up gives cur 2, then
    // [5,9,7], then priorities 3, 2 and 1.
    items.forEachIndexed { index, it ->
        CommonPhraseManager.updatePriority(it, items.size - index)
    }
    window.service.sendAccessibilityAnnouncement("移动成功")
}
