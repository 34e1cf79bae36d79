/*
 * Runs one action on a cloud clipboard entry, picked by an integer code, as a no-argument
 * function. invoke always hands off to invoke2. invoke2 maps 0 to opening
 * ClipboardManagerEditActivity for the entry and 1 to a delete confirmation dialog. Codes 2, 3 and
 * 4 map to CloudTextAdapter.move with orders 0, 1 and 2, and any other value maps to order 3.
 */
package com.dm.ime.input.clipboard

import android.app.AlertDialog
import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.elvator.support.bean.ClipboardBean
import com.dm.ime.R
import com.dm.ime.input.wm.InputWindow
import com.dm.ime.ui.main.ClipboardManagerEditActivity
import com.dm.ime.utils.appContext
import kotlinx.coroutines.launch

class CloudTextAdapterBindAction(private val adapter: CloudTextAdapter, private val bean: ClipboardBean, private val action: Int) : Function0<Unit> {

    override fun invoke() {
        when (action) {
            else -> invoke2()
        }
    }

    fun invoke2() {
        when (action) {
            0 -> {
                val id = bean.id
                // Needs a ClipboardWindowCloudAdapter, or a ClassCastException follows.
                val cloudAdapter = adapter as ClipboardWindowCloudAdapter
                val window: InputWindow = cloudAdapter.window
                // the first window variant edits category 1, the other one category 2
                val categoryId = when (cloudAdapter.cloudPage) {
                    0 -> 1
                    else -> 2
                }
                val context = window.context
                val intent = Intent(context, ClipboardManagerEditActivity::class.java)
                // This flag is required when the activity is started from a context that is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("id", id)
                intent.putExtra("category_id", categoryId)
                context.startActivity(intent)
            }
            1 -> {
                // The dialog is built and shown inside a coroutine on the service's lifecycle
                // scope, so nothing is shown if that scope has already been cancelled.
                adapter.service.lifecycleScope.launch {
                    // Only the positive button deletes, through DeleteCloudEntryListener. The null
                    // negative listener just closes the dialog.
                    adapter.inputView.showDialog(
                        AlertDialog.Builder(appContext).setTitle("删除").setMessage("确定删除吗？")
                            .setPositiveButton(R.string.ok, DeleteCloudEntryListener(1, adapter, bean)).setNegativeButton(R.string.cancel, null).create()
                    )
                }
            }
            // Example: action 3 maps to order 1, which moves the entry up one place.
            2 -> CloudTextAdapter.move(adapter, bean, 0)
            3 -> CloudTextAdapter.move(adapter, bean, 1)
            4 -> CloudTextAdapter.move(adapter, bean, 2)
            else -> CloudTextAdapter.move(adapter, bean, 3)
        }
    }
}
