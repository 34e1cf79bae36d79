/*
 * Adapts the cloud phrase list for items of the given type that are stored under the preference
 * key. It uses the activity's theme and sends edits to the activity's editor.
 */
package com.dm.ime.ui.main

import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.data.theme.Theme

class CloudPhraseAdapter(private val activity: ClipboardManagerEditActivity, type: ClipType, itemsKey: ManagedPreference.PString, val classId: Int) : ClipboardManagerEditActivity.CloudTextAdapter(activity, type, itemsKey) {

    override val theme: Theme = activity.theme

    override fun onEdit(bean: ClipboardBean) = activity.edit(bean)

}
