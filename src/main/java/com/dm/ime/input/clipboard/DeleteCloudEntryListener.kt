/*
 * Passes the prompt's entry to the adapter's deleteClip whatever button index or dialog arrives,
 * so it must be attached to the confirm button alone.
 */
package com.dm.ime.input.clipboard

import android.content.DialogInterface
import com.elvator.support.bean.ClipboardBean

/**
 * Confirm button of the cloud list's delete prompt (the only kind, 1): deletes the entry through the
 * adapter.
 */
class DeleteCloudEntryListener(private val kind: Int, private val adapter: CloudTextAdapter, private val bean: ClipboardBean) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.deleteClip(bean)
    }
}
