/*
 * Checks that IntelligentItem.update copies the panel's item JSON, update note and festival list
 * from the intelligence server into the intelligentpanel preferences, and only when the server's
 * version is newer than the stored one. Versions 7 and 4 are stored first; versions 6 and 3 then
 * change nothing, not even the update note.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.data.prefs.AppPrefs
import com.garletro.stub.IntelligentServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntelligentItemTest {
    @Test
    fun updateKeepsOnlyNewerPanelData() {
        val server = IntelligentServer.start()
        val items = """[{"name":"总","content":"总结","textMinLen":10,"textMaxLen":-1,"question":"总结下文"}]"""
        val festivals = """[{"name":"中秋","date":" 8-15","lunar":true,"beforeDays":3,"afterays":0,"question":"中秋祝福"}]"""
        // The arguments are the version, the item JSON and the update note.
        server.setPanelData(7, items, "新增总结")
        server.setFestivals(4, festivals)
        runBlocking { IntelligentItem.update() }
        val prefs = AppPrefs.getInstance().intelligentpanel
        assertEquals(items, prefs.intelligent_item_json.value)
        // The stored version is what later updates are compared with.
        assertEquals(7, prefs.intelligent_item_vc.value)
        assertEquals("新增总结", prefs.intelligent_update_info.value)
        assertEquals(festivals, prefs.intelligent_festivals_data.value)

        // an older version on the server leaves what is stored
        server.setPanelData(6, "[]", "旧")
        server.setFestivals(3, "[]")
        runBlocking { IntelligentItem.update() }
        assertEquals(items, prefs.intelligent_item_json.value)
        assertEquals(festivals, prefs.intelligent_festivals_data.value)
        assertEquals("新增总结", prefs.intelligent_update_info.value)
    }
}
