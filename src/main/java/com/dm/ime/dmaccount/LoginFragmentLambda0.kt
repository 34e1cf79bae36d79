/*
 * Casts first and second according to kind when a click happens, so a kind paired with the wrong
 * objects fails with ClassCastException only then. Any kind other than 10 takes the cloud branch,
 * not only 11.
 */
package com.dm.ime.dmaccount

import android.view.View
import com.dm.ime.input.clipboard.ClipboardTabsUi
import com.dm.ime.input.clipboard.`ClipboardTabsUi$TabUi`
import com.dm.ime.input.clipboard.CloudTextAdapter
import com.elvator.support.bean.ClipboardBean

/**
 * Click listener shared by the clipboard window; kind picks the branch: 10 a tab of the tab bar
 * (owner, tab) reports its position, 11 an entry of a cloud list (adapter, entry) types its text.
 */
class LoginFragmentLambda0(private val kind: Int, private val first: Any, private val second: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            10 -> {
                val tab = second as `ClipboardTabsUi$TabUi`
                // onTabClick is cast to a two-argument function and called with the tab itself and
                // its position; when it is null, the click does nothing.
                @Suppress("UNCHECKED_CAST")
                ((first as ClipboardTabsUi).onTabClick as ((Any?, Any?) -> Any?)?)?.invoke(tab, tab.position)
            }
            else -> (first as CloudTextAdapter).service.commitText((second as ClipboardBean).content)
        }
    }
}
