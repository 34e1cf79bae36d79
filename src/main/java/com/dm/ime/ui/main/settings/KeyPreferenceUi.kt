/*
 * Starts at Key.none; the setter is private, so outside code changes it through setKey.
 */
package com.dm.ime.ui.main.settings

import com.dm.ime.core.Key

/**
 * The key a key preference holds; Key.none clears it.
 */
class KeyPreferenceUi {
    var key: Key = Key.none
        private set

    fun setKey(key: Key) {
        this.key = key
    }
}
