/*
 * Deletes the entry through DeleteEntryAction whichever button reported the click, since which is
 * not read.
 */
package com.dm.ime.input.clipboard

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import com.dm.ime.ui.main.ClipboardManagerEditActivity
import com.dm.ime.ui.main.DeleteEntryAction
import kotlinx.coroutines.launch

/** The delete prompt's OK: the clipboard entry [id] is deleted (kind 2: from the manager screen). */
class ClipboardWindowDeleteClickListener(
    private val id: Int,
    private val kind: Int = 2,
    private val activity: ClipboardManagerEditActivity,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // DeleteEntryAction is built and invoked at once inside the activity's lifecycleScope, so
        // the work stops if the activity is destroyed.
        activity.lifecycleScope.launch { DeleteEntryAction(id, activity)() }
    }
}
