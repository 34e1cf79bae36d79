/*
 * Downloads festival data and intelligent item data from a remote service and caches them in app
 * preferences, each guarded by a stored version code. update fetches the server's version for each
 * dataset and downloads only when it is higher than the stored one. Any failure stops the run, and
 * steps already saved stay saved.
 */
package com.dm.ime.input.intelligentpanel

import com.dm.ime.data.prefs.AppPrefs

data class IntelligentItem(
    var name: String = "",
    var content: String = "",
    var textMinLen: Int = 1,
    var textMaxLen: Int = -1,
    var question: String = "",
) {
    companion object {
        /**
         * These preferences are read once, when the companion object is first used; the !! throws
         * if AppPrefs.instance is still null then.
         */
        private val intelligent_item_vc = AppPrefs.instance!!.intelligentpanel.intelligent_item_vc
        val intelligent_item_time = AppPrefs.instance!!.intelligentpanel.intelligent_item_time
        val intelligent_item_json = AppPrefs.instance!!.intelligentpanel.intelligent_item_json
        private val intelligent_update_info = AppPrefs.instance!!.intelligentpanel.intelligent_update_info

        private val intelligent_festivals_vc =
            AppPrefs.instance!!.intelligentpanel.intelligent_festivals_vc
        private val intelligent_festivals_date =
            AppPrefs.instance!!.intelligentpanel.intelligent_festivals_data

        suspend fun update() {
            try {
                val now = System.currentTimeMillis()
                // Non-numeric version text throws NumberFormatException, which skips every later
                // step.
                var vc = RetrofitClient.getInstance().getFestivalsVC(now).trim().toString().toInt()
                if (vc > intelligent_festivals_vc.value) {
                    // The data is saved before the version, so a failed download leaves the old
                    // version and is retried next call.
                    intelligent_festivals_date.value =
                        RetrofitClient.getInstance().getFestivalsData(now)
                    intelligent_festivals_vc.value = vc
                }

                vc = RetrofitClient.getInstance().getIntelligentVC(now).trim().toString().toInt()
                intelligent_item_time.value = now.toString()
                // If the server reports 5 and 5 is stored, nothing is downloaded.
                if (vc <= intelligent_item_vc.value) return
                val json = RetrofitClient.getInstance().getIntelligentData(now)
                intelligent_update_info.value = RetrofitClient.getInstance().getIntelligentUpdateInfo(now)
                // Both fetches finish before the version is written, so a failed fetch leaves the
                // version unchanged.
                intelligent_item_vc.value = vc
                intelligent_item_json.value = json
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
