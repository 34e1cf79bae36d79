/*
 * Shows cloud clipboard entries in a RecyclerView and sends edits to NewDAuth. Rows are bound from
 * clipboardBeans with tap and long-press handlers. move and deleteClip send ids together with a
 * CloudListChangedCallback, and saveData writes the list to the cloud_json preference. popupMenu
 * and promptMenu hold menus that are open, so that CloudTextAdapterDismissListener can clear them.
 */
package com.dm.ime.input.clipboard

import android.annotation.SuppressLint
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import com.elvator.support.auth.NewDAuth
import com.elvator.support.bean.ClipboardBean
import com.elvator.support.enums.ClipType
import com.dm.ime.data.prefs.ManagedPreference
import com.dm.ime.dmaccount.LoginFragmentLambda0
import com.dm.ime.input.FcitxInputMethodService
import com.dm.ime.input.InputView
import com.google.gson.Gson

@SuppressLint("ClickableViewAccessibility")
abstract class CloudTextAdapter(
    val service: FcitxInputMethodService,
    val inputView: InputView,
    val clipType: ClipType,
    val cloud_json: ManagedPreference.PString
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {

        /**
         * Adds one item whose title comes from a string resource. The icon is tinted when the
         * drawable loads and left out when it is null. A click runs failure and returns true, so
         * the click counts as handled.
         */
        fun menuItem(menu: PopupMenu, ui: CloudTextEntryUi, tint: Int, title: Int, iconRes: Int, failure: Function0<Unit>) {
            menu.menu.add(title).apply {
                icon = ui.ctx.getDrawable(iconRes)?.apply {
                    setTint(tint)
                }
                setOnMenuItemClickListener {
                    failure()
                    true
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        public fun move(adapter: CloudTextAdapter, dialog: ClipboardBean, order: Int) {
           // Reorders a copy, so clipboardBeans is untouched here; the reordered list goes to the
           // CloudListChangedCallback.
           val list = ArrayList<ClipboardBean>()
           list.addAll(adapter.clipboardBeans)
           val curr_index = list.indexOf(dialog)
           list.remove(dialog)
           when(order){
               0 -> {
                    //移至顶部
                   list.add(0,dialog)
               }
               1->{
                    //向上移动
                   list.add((curr_index - 1).coerceAtLeast(0), dialog)
               }
               2->{
                   //移至底部
                   list.add(dialog)
               }
               3->{
                   //向下移动
                   list.add((curr_index + 1).coerceAtMost(list.size), dialog)
               }
           }

           // orderclip gets only the ids, which Gson serializes as a JSON array in the new order.
           val idList = java.util.ArrayList<Int>()
           list.forEach { // 回调有序的List，遍历添加ID 到idList，
               idList.add(it.id)
           }
           NewDAuth.getInstance().orderclip(adapter.service, Gson().toJson(idList), CloudListChangedCallback(10, adapter, list))
       }
    }

    /**
     * Assigning a new list redraws every row. Adding to or removing from the current list in place
     * does not notify the RecyclerView.
     */
    var clipboardBeans: ArrayList<ClipboardBean> = arrayListOf()
        @SuppressLint("NotifyDataSetChanged")
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return clipboardBeans.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as ViewHolder
        val clipboardBean = clipboardBeans[position]
        viewHolder.entryUi.apply {
            setEntry(clipboardBean.content)
            // The listeners are set again on every bind, so they capture the bean now at this
            // position rather than one from an earlier use of the recycled row.
            root.setOnClickListener(LoginFragmentLambda0(11, this@CloudTextAdapter, clipboardBean))
            root.setOnLongClickListener(CloudEntryLongClickListener(this, this@CloudTextAdapter, clipboardBean, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only works for ClipboardWindowCloudAdapter; any other subclass throws
        // ClassCastException here.
        val theme = (this as ClipboardWindowCloudAdapter).theme
        // classId 0 gives a single-line, ellipsized row.
        val ui = CloudTextEntryUi(parent.context, theme, 0)
        return ViewHolder(ui)
    }

    class ViewHolder(val entryUi: CloudTextEntryUi) : RecyclerView.ViewHolder(entryUi.root)

    fun saveData() {
        /**
         * The whole current list is written, replacing the JSON stored before.
         */
        cloud_json.value = Gson().toJson(clipboardBeans)
        notifyDataSetChanged()
    }

    fun deleteClip(clipboardBean: ClipboardBean) {
        // clipboardBeans is left as it is here; only the id and a callback holding the bean are
        // sent.
        NewDAuth.getInstance().deleteclip(service, clipboardBean.id, CloudListChangedCallback(9, this, clipboardBean))
    }

    var popupMenu: PopupMenu? = null
    var promptMenu: PopupMenu? = null
}
