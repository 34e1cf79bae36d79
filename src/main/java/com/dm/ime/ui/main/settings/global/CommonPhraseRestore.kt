package com.dm.ime.ui.main.settings.global

import com.dm.ime.data.commonphrase.RestorePhrases

/**
 * Backs the restore-defaults entry by calling RestorePhrases.restore().
 */
suspend fun restoreCommonPhrases() {
    RestorePhrases.restore()
}
