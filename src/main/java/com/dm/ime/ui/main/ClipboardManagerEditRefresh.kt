/*
 * Acts as a one-argument callback for NewDAuth calls and receives their untyped result. The
 * constructor chosen fixes the kind, which decides how the result is cast and whether it replaces
 * a whole cloud list or adds one item. The lists are stored on the activity, and each outcome ends
 * in a toast.
 */
package com.dm.ime.ui.main

import android.widget.Toast
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.bean.DataResponse
import com.elvator.support.bean.QueryResponse
import com.elvator.support.enums.ClipType
import com.dm.ime.utils.appContext
import com.dm.ime.utils.toast
import com.google.gson.Gson
import kotlin.jvm.internal.Lambda

// Kind 0 handles the result of a cloud list query, kind 1 the result of syncing a single item
class ClipboardManagerEditRefresh private constructor(
    private val kind: Int,
    private val clipType: ClipType,
    private val activity: ClipboardManagerEditActivity
) :
    Lambda<Unit>(1), Function1<Any?, Unit> {

    /**
     * Parameter order (clipType, activity) selects kind 0.
     */
    constructor(clipType: ClipType, activity: ClipboardManagerEditActivity) : this(0, clipType, activity)

    /**
     * Parameter order (activity, clipType) selects kind 1. The edit dialog uses this form when
     * adding a quick phrase.
     */
    constructor(activity: ClipboardManagerEditActivity, clipType: ClipType) : this(1, clipType, activity)

    /**
     * A null result casts to a null response and ends in the failure toast of either kind.
     */
    override fun invoke(res: Any?) {
        when (kind) {
            0 -> {
                val response = res as QueryResponse<ClipboardBean>?
                if (response?.items != null) {
                    // CLIP updates the cloud clipboard list and its adapter. Every other type
                    // updates the phrase list.
                    if (clipType == ClipType.CLIP) {
                        activity.cloudClipboards = response.items
                        activity.cloudClipboardAdapter.setClipboardBeans(activity.cloudClipboards!!)
                    } else {
                        activity.cloudPhrases = response.items
                        activity.cloudPhraseAdapter.setClipboardBeans(activity.cloudPhrases!!)
                    }
                    toast(appContext, "刷新成功", Toast.LENGTH_SHORT)
                } else if (response != null && response.code == 1000) {
                    // A response with code 1000 and no items is treated as an empty list and still
                    // reported as a successful refresh.
                    if (clipType == ClipType.CLIP) {
                        activity.cloudClipboards = ArrayList()
                        activity.cloudClipboardAdapter.setClipboardBeans(activity.cloudClipboards!!)
                    } else {
                        activity.cloudPhrases = ArrayList()
                        activity.cloudPhraseAdapter.setClipboardBeans(activity.cloudPhrases!!)
                    }
                    toast(appContext, "刷新成功", Toast.LENGTH_SHORT)
                } else {
                    // On failure, the cached lists and adapters are left as they were.
                    toast(appContext, "刷新失败，请检查网络", Toast.LENGTH_SHORT)
                }
            }

            else -> {
                val response: DataResponse<ClipboardBean?>? = res as DataResponse<ClipboardBean?>?
                if (response?.`object` != null) {
                    val clipboard: ClipboardBean = response.`object`!!
                    if (clipType == ClipType.CLIP) {
                        if (activity.cloudClipboards == null) {
                            activity.cloudClipboards = ArrayList()
                        }
                        // The synced item goes in at index 0 so it is listed first. The list is
                        // created first if it was never fetched. This branch changes only the list
                        // and its JSON copy and does not call any adapter.
                        activity.cloudClipboards!!.add(0, clipboard)
                        activity.cloud_clipboard_json = Gson().toJson(activity.cloudClipboards)
                    } else {
                        if (activity.cloudPhrases == null) {
                            activity.cloudPhrases = ArrayList()
                        }
                        activity.cloudPhrases!!.add(0, clipboard)
                        activity.cloud_phrase_json = Gson().toJson(activity.cloudPhrases)
                    }
                    toast(appContext, "同步成功", Toast.LENGTH_SHORT)
                } else {
                    // The server's own result message is shown when there is one. Otherwise a
                    // generic network failure message is shown.
                    val result = response?.result ?: "同步失败，请检查网络"
                    toast(appContext, result, Toast.LENGTH_SHORT)
                }
            }
        }
    }
}
