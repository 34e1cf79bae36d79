/*
 * Applies one confirmed change to the cloud adapter's list, then calls saveData so the adapter
 * keeps the result.
 */
package com.dm.ime.input.clipboard

import com.elvator.support.bean.ClipboardBean

/**
 * What the cloud list does once the server confirmed a change: 9 drops the deleted entry, 10
 * takes the reordered list. Both store the list and redraw.
 */
class CloudListChangedCallback(private val kind: Int, private val adapter: CloudTextAdapter, private val arg: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            9 -> adapter.clipboardBeans.remove(arg as ClipboardBean)
            else -> {
                // Every kind other than 9 lands here, so arg must then be an ArrayList of beans;
                // it replaces the adapter's list outright.
                @Suppress("UNCHECKED_CAST")
                adapter.clipboardBeans = arg as ArrayList<ClipboardBean>
            }
        }
        adapter.saveData()
    }
}
