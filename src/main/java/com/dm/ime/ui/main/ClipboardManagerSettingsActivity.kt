/*
 * Shows ClipboardManagerSettingsFragment as the whole content and finishes when the action bar's
 * up arrow is pressed.
 */
package com.dm.ime.ui.main

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/** Hosts the clipboard settings that the clipboard manager's menu opens. */
class ClipboardManagerSettingsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it would rebuild it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, ClipboardManagerSettingsFragment())
                .commit()
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }
}
