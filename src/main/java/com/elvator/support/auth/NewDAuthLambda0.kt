package com.elvator.support.auth

import android.content.DialogInterface
import com.dm.ime.input.clipboard.CloudTextAdapter
import com.elvator.support.bean.ClipboardBean

/**
 * Confirm button of the cloud list's delete prompt (the only kind, 1): deletes the entry through the
 * adapter.
 */
class NewDAuthLambda0(private val kind: Int, private val adapter: CloudTextAdapter, private val bean: ClipboardBean) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        adapter.deleteClip(bean)
    }
}
