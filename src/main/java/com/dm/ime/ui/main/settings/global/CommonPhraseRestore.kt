package com.dm.ime.ui.main.settings.global

import com.dm.ime.data.commonphrase.CommonPhraseManager

/**
 * Backs the restore-defaults entry by calling CommonPhraseManager.restore().
 */
suspend fun restoreCommonPhrases() {
    CommonPhraseManager.restore()
}
