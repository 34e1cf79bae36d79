/*
 * Sets the fuzzy pinyin title and shows FuzzyCodeFragment as the whole content.
 */
package com.dm.ime.ui.main.settings.global

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dm.ime.R
import com.dm.ime.ui.main.settings.FuzzyCodeFragment

/** Hosts the fuzzy pinyin settings that the global settings open. */
class FuzzySettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.fuzzy_pinyin)
        // Skipped after recreation, when the fragment manager has already restored the fragment
        // and replacing it would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, FuzzyCodeFragment())
                .commit()
        }
    }
}
