/*
 * Lists the voice-input correction rules, lets the user toggle, add, edit, delete, import and
 * export them, and keeps VoiceInputRevisionManager's shared list in step with the screen. onCreate
 * copies the manager's item references into correctionList, which the RecyclerView adapter reads
 * directly. Each change is applied to correctionList and to the manager's voiceInputRevisionItems,
 * then save() persists it. A long press switches between normal mode, where a tap flips an item's
 * enable flag, and multi-select mode, where taps collect row indices for the select-all, edit and
 * delete buttons. Import parses a picked document, and export hands the manager's backup a writer
 * on a URI carried by SaveExportListener.
 */
package com.dm.ime.ui.main.settings.voice

import android.app.AlertDialog
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.provider.DocumentsContract
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.input.VoiceInputRevisionManager
import com.dm.ime.input.VoiceInputRevisionManager.VoiceInputRevisionItem
import com.dm.ime.input.emoji.PromptDismissListener
import com.dm.ime.ui.main.settings.SaveExportListener
import com.dm.ime.utils.appContext
import com.dm.ime.utils.toast

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class VoiceCorrectionActivity : AppCompatActivity() {

    /**
     * Holds the same item objects as the manager's list, not copies, so mutating an item here also
     * changes what the manager saves. Indices in selectedPositions point into this list, so
     * removing or reordering items must be followed by clearing or rebuilding the selection.
     */
    val correctionList = ArrayList<VoiceInputRevisionItem>()
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: CorrectionAdapter
    /**
     * Mirrors the voiceInputRevisionEnable preference. It is loaded in onCreate and written back
     * on each click of the switch container.
     */
    var masterSwitch: Boolean = true

    lateinit var btnAdd: Button
    lateinit var btnImportExport: Button
    lateinit var actionBarNormal: LinearLayout
    lateinit var actionBarMultiSelect: LinearLayout
    lateinit var btnSelectAll: Button
    lateinit var btnEditMulti: Button
    lateinit var btnDeleteMulti: Button

    var isMultiSelectMode = false
    /**
     * Stores adapter positions, not items. They stay meaningful only while correctionList keeps
     * its order, which is why every path that removes rows also clears this set.
     */
    val selectedPositions = HashSet<Int>()

    /**
     * Reads correctionList and the selection state straight from the activity instead of keeping
     * its own copy. Any change to those fields needs a notify call before the rows reflect it.
     */
    class CorrectionAdapter(private val activity: VoiceCorrectionActivity) :
        RecyclerView.Adapter<CorrectionAdapter.ViewHolder>() {

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! makes inflation fail fast if item_voice_correction lacks one of these ids.
             */
            val tvSrc: TextView = view.findViewById<TextView>(R.id.tv_src)!!
            val tvDest: TextView = view.findViewById<TextView>(R.id.tv_dest)!!
            val tvStatus: TextView = view.findViewById<TextView>(R.id.tv_status)!!
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_voice_correction, parent, false)
            return ViewHolder(view)
        }

        override fun getItemCount(): Int = activity.correctionList.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = activity.correctionList[position]
            holder.tvSrc.text = item.source
            holder.tvDest.text = item.revision
            holder.tvStatus.text = if (item.enable) "启用" else "未启用"
            // The same status text and colour pair is reapplied in the click handler, so a toggled
            // row updates without waiting for a rebind.
            holder.tvStatus.setTextColor(if (item.enable) -15681151 else -6511697)
            // A highlight is drawn only in multi-select mode, so leftover indices are ignored once
            // the mode is off.
            val selected = activity.isMultiSelectMode && activity.selectedPositions.contains(position)
            // Selected rows get a translucent highlight
            holder.itemView.setBackgroundColor(if (selected) 523993846 else activity.getColor(R.color.card_bg_light))

            // The handler captures the position from bind time. In multi-select mode it toggles
            // that index in the selection. Otherwise it flips the item's enable flag.
            holder.itemView.setOnClickListener {
                if (activity.isMultiSelectMode) {
                    val selectedPositions = activity.selectedPositions
                    if (selectedPositions.contains(position)) {
                        selectedPositions.remove(position)
                    } else {
                        selectedPositions.add(position)
                    }
                    // Refreshes the button states, then repaints only this row. The rest of the
                    // list is not rebound.
                    activity.updateMultiSelectUI()
                    val contains = selectedPositions.contains(position)
                    holder.tvStatus.announceForAccessibility(if (contains) "已选中" else "取消选中")
                    holder.itemView.setBackgroundColor(if (contains) 523993846 else activity.getColor(R.color.card_bg_light))
                    holder.itemView.contentDescription =
                        (if (contains) "已选中，" else "未选中，") + holder.tvSrc.text + "，" + holder.tvDest.text
                } else {
                    // Mutates the shared item object, so save() writes the new flag without
                    // touching the manager's list directly.
                    item.enable = !item.enable
                    holder.tvStatus.text = if (item.enable) "启用" else "未启用"
                    val tvStatus = holder.tvStatus
                    tvStatus.setTextColor(if (item.enable) -15681151 else -6511697)
                    tvStatus.announceForAccessibility(if (item.enable) "已启用" else "未启用")
                    VoiceInputRevisionManager.INSTANCE.save()
                }
            }

            // A long press toggles the mode either way. Returning true consumes the event, so no
            // click fires after it.
            holder.itemView.setOnLongClickListener {
                val selectedPositions = activity.selectedPositions
                if (!activity.isMultiSelectMode) {
                    // Entering the mode seeds the selection with the pressed row.
                    // notifyDataSetChanged then rebinds the other rows so they show as unselected.
                    activity.isMultiSelectMode = true
                    selectedPositions.clear()
                    selectedPositions.add(position)
                    holder.itemView.setBackgroundColor(523993846)
                    holder.itemView.contentDescription =
                        "已选中，" + holder.tvSrc.text + "，" + holder.tvDest.text
                    activity.actionBarNormal.visibility = View.GONE
                    activity.actionBarMultiSelect.visibility = View.VISIBLE
                    activity.updateMultiSelectUI()
                    notifyDataSetChanged()
                    activity.showToast("切换为多选模式")
                } else {
                    // Leaving the mode drops every selection and rebinds all rows, which clears
                    // their highlights.
                    activity.isMultiSelectMode = false
                    selectedPositions.clear()
                    activity.actionBarNormal.visibility = View.VISIBLE
                    activity.actionBarMultiSelect.visibility = View.GONE
                    activity.adapter.notifyDataSetChanged()
                    activity.showToast("退出多选模式")
                }
                true
            }
        }
    }

    /**
     * Handles the document picked for import. A null URI means the user cancelled, and nothing
     * happens.
     */
    val importFileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { result ->
        val uri = result as Uri?
        uri?.let {
            try {
                contentResolver.openInputStream(it).use { inputStream ->
                    BufferedReader(InputStreamReader(inputStream!!)).use { reader ->
                        val items = VoiceInputRevisionManager.paseVoiceInputRevisionItems(reader)
                        reader.close()
                        // A null or empty parse result ends the import with a toast, and no dialog
                        // is shown.
                        if (items.isNullOrEmpty()) {
                            showToast("文件中没有有效的修正条目")
                            return@use
                        }
                        val newItems = ArrayList<VoiceInputRevisionItem>()
                        var duplicateCount = 0
                        var addCount = 0
                        for (item in items) {
                            // An item counts as a duplicate only when both source and revision
                            // match an existing entry. For example, with a→b already present, a
                            // file holding a→b and a→c yields one duplicate and one new item, a→c.
                            if (correctionList.any { existing -> existing.source == item.source && existing.revision == item.revision }) {
                                duplicateCount++
                            } else {
                                addCount++
                                newItems.add(item)
                            }
                        }
                        // Stops only when every parsed item was a duplicate. A mix still goes on
                        // to the confirmation dialog.
                        if (addCount == 0 && duplicateCount > 0) {
                            showToast("内容重复，没有可替换的修正")
                            return@use
                        }
                        // For example, two duplicates and three new items produce a message naming
                        // both counts. With no duplicates, a plain confirmation is shown.
                        val msg = if (duplicateCount > 0) "有${duplicateCount}条重复，${addCount}条新增，确定导入吗？" else "确定导入吗？"
                        AlertDialog.Builder(this)
                            .setTitle("导入确认")
                            .setMessage(msg)
                            .setPositiveButton("确定") { _, _ ->
                                correctionList.addAll(newItems)
                                // The manager's list is changed before save(), so the persisted
                                // data includes the import. The adapter refresh then shows the
                                // appended rows.
                                VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.addAll(0, newItems)
                                VoiceInputRevisionManager.INSTANCE.save()
                                adapter.notifyDataSetChanged()
                                showPrompt("导入完成，共导入${addCount}条")
                            }
                            .setNegativeButton("取消", null)
                            .show()
                    }
                }
            } catch (e: Exception) {
                // Catches failures while opening or parsing the file. The confirm callback runs
                // later, outside this try.
                showPrompt("导入失败: ${e.message}")
            }
        }
    }

    /**
     * Runs after the user picks a destination folder. It opens a dialog to name the export file,
     * and a null tree URI means cancel.
     */
    val exportDirectoryLauncher = registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { result ->
        val uri = result as Uri?
        uri?.let {
            val builder = AlertDialog.Builder(this)
            val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_export, null)
            val etFileName = dialogView.findViewById<EditText>(R.id.et_filename)!!
            val tvSavePath = dialogView.findViewById<TextView>(R.id.tv_save_path)!!
            val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val currentTime = dateFormat.format(Date())
            // The default name carries the current date and time, so repeated exports get distinct
            // names.
            etFileName.setText("语音输入修正-备份($currentTime)")
            val treeDocumentId = DocumentsContract.getTreeDocumentId(uri)
            // Turns a tree id such as "primary:Download" into "/Download" for display. An id
            // without a part after the colon falls back to the URI's raw path.
            val split = treeDocumentId.split(":".toRegex()).dropLastWhile { part -> part.isEmpty() }
            val displayPath = if (split.size > 1) "/${split[1]}" else uri.path
            tvSavePath.text = "存储位置: $displayPath"
            builder.setView(dialogView)
            builder.setTitle("导出修正")
            // The save listener receives the filename field and the chosen tree URI, so it can
            // build the output target when the dialog is confirmed.
            builder.setPositiveButton("保存", SaveExportListener(this, etFileName, uri, 3))
            builder.setNegativeButton("取消", null)
            val dialog = builder.create()
            // Focus and the soft keyboard are requested only once the dialog is actually shown, so
            // the field is attached to a window.
            dialog.setOnShowListener {
                etFileName.requestFocus()
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(etFileName, InputMethodManager.SHOW_IMPLICIT)
            }
            dialog.show()
        }
    }

    /**
     * Opens an output stream on the holder's URI and lets the manager's backup write every item
     * through it. Any failure opening the stream or writing is logged and reported in a prompt,
     * not thrown.
     */
    fun exportToFile(holder: SaveExportListener, savePath: String) {
        try {
            val stream = contentResolver.openOutputStream(holder.uri)
            val writer = BufferedWriter(OutputStreamWriter(stream!!))
            VoiceInputRevisionManager.INSTANCE.backup(writer)
            showPrompt("导出成功，文件存储在: $savePath")
        } catch (e: Exception) {
            e.printStackTrace()
            showPrompt("导出失败: ${e.message}")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_correction)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = null
        // Requires AppPrefs to be initialised before this screen opens, since the !! throws
        // otherwise.
        masterSwitch = AppPrefs.instance!!.internal.voiceInputRevisionEnable.value
        val items = VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems
        // Copies references, so correctionList starts in the manager's order and shares its item
        // objects.
        correctionList.addAll(items)
        recyclerView = findViewById<RecyclerView>(R.id.recyclerView)!!
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter = CorrectionAdapter(this)
        recyclerView.adapter = adapter

        val switchMaster = findViewById<View>(R.id.switch_container)!!
        masterSwitchView = findViewById<SwitchCompat>(R.id.switch_master)!!
        masterSwitchView.isChecked = masterSwitch
        // The accessibility description is built from the switch state at creation time.
        switchMaster.contentDescription = buildString {
            append("语音输入修正")
            append("，")
            append(if (masterSwitch) "已开启" else "已关闭")
            append("。控制所有语音输入修正是否生效，可长按下方任意修正条目进入多选。")
        }
        // The whole container handles the click. It flips the local flag, updates the switch view
        // and stores the preference in one step.
        switchMaster.setOnClickListener {
            masterSwitch = !masterSwitch
            masterSwitchView.isChecked = masterSwitch
            AppPrefs.instance!!.internal.voiceInputRevisionEnable.setValue(masterSwitch)
        }
        btnAdd = findViewById<Button>(R.id.btn_add)!!
        btnImportExport = findViewById<Button>(R.id.btn_import_export)!!
        actionBarNormal = findViewById<LinearLayout>(R.id.action_bar_normal)!!
        actionBarMultiSelect = findViewById<LinearLayout>(R.id.action_bar_multi_select)!!
        btnSelectAll = findViewById<Button>(R.id.btn_select_all)!!
        btnEditMulti = findViewById<Button>(R.id.btn_edit_multi)!!
        btnDeleteMulti = findViewById<Button>(R.id.btn_delete_multi)!!
        btnAdd.setOnClickListener { showAddEditDialog(null) }
        btnImportExport.setOnClickListener {
            val builder = AlertDialog.Builder(this)
            builder.setTitle("导入导出")
            builder.setItems(arrayOf("导出", "导入")) { _, which ->
                if (which == 0) {
                    // Export is refused when the manager's list is empty, because otherwise there
                    // is nothing for the backup to write.
                    if (VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.isEmpty()) {
                        showToast("无语音输入修正内容！")
                    } else {
                        exportDirectoryLauncher.launch(null)
                    }
                } else {
                    importFileLauncher.launch(arrayOf("text/plain", "text/*"))
                }
            }
            builder.show()
        }
        btnSelectAll.setOnClickListener {
            // Acts as a toggle. With three rows and only index 1 selected, it fills {0, 1, 2}.
            // When all are already selected, it clears. An empty list counts as fully selected, so
            // the set just stays empty.
            if (selectedPositions.size == correctionList.size) {
                selectedPositions.clear()
            } else {
                for (i in correctionList.indices) selectedPositions.add(i)
            }
            updateMultiSelectUI()
            adapter.notifyDataSetChanged()
        }
        btnEditMulti.setOnClickListener {
            // Editing works only with exactly one selection, the same rule updateMultiSelectUI
            // uses to enable this button.
            if (selectedPositions.size == 1) {
                val pos = selectedPositions.iterator().next()
                showAddEditDialog(correctionList[pos])
            }
        }
        btnDeleteMulti.setOnClickListener {
            if (selectedPositions.isNotEmpty()) {
                AlertDialog.Builder(this)
                    .setTitle("删除确认")
                    .setMessage(if (selectedPositions.size == 1) "是否要删除这条修正？" else "是否要删除选中的${selectedPositions.size}条修正？")
                    .setPositiveButton("确定") { _, _ ->
                        val remainingItems = ArrayList<VoiceInputRevisionItem>()
                        val deletedItems = ArrayList<VoiceInputRevisionItem>()
                        // Splits rows by index into kept and deleted items. The kept items rebuild
                        // correctionList in their original order.
                        for (i in correctionList.indices) {
                            if (!selectedPositions.contains(i)) {
                                remainingItems.add(correctionList[i])
                            } else {
                                deletedItems.add(correctionList[i])
                            }
                        }
                        correctionList.clear()
                        correctionList.addAll(remainingItems)
                        selectedPositions.clear()
                        isMultiSelectMode = false
                        selectedPositions.clear()
                        actionBarNormal.visibility = View.VISIBLE
                        actionBarMultiSelect.visibility = View.GONE
                        adapter.notifyDataSetChanged()
                        // Removes the same objects from the manager's list, matching them by
                        // equals, before persisting.
                        VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.removeAll(deletedItems)
                        VoiceInputRevisionManager.INSTANCE.save()
                        adapter.notifyDataSetChanged()
                        showToast("已删除")
                    }
                    .setNegativeButton("取消", null)
                    .show()
            }
        }
    }

    /**
     * Assigned in onCreate from switch_master, before any click can reach it.
     */
    lateinit var masterSwitchView: SwitchCompat

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow closes the screen, matching the home-as-up flag set in onCreate.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A null argument opens the dialog in add mode. A non-null item is edited in place and keeps
     * its enable flag.
     */
    fun showAddEditDialog(existingItem: VoiceInputRevisionItem?) {
        val builder = AlertDialog.Builder(this)
        val view = LayoutInflater.from(this).inflate(R.layout.dialog_correction_edit, null)
        val etSrc = view.findViewById<EditText>(R.id.et_src)!!
        val etDest = view.findViewById<EditText>(R.id.et_dest)!!
        etSrc.hint = "输入预替换的内容。"
        etDest.hint = "输入用于替换的内容。"
        if (existingItem != null) {
            etSrc.setText(existingItem.source)
            etDest.setText(existingItem.revision)
        }
        builder.setView(view)
        builder.setTitle(if (existingItem == null) "添加修正" else "编辑修正")
        // The positive button gets its listener only after the dialog is shown. A validation
        // failure then leaves the dialog open instead of dismissing it automatically.
        builder.setPositiveButton("保存", null)
        builder.setNegativeButton("取消", null)
        val dialog = builder.create()
        dialog.setOnShowListener {
            val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            positiveButton.setOnClickListener {
                // Trimming drops leading and trailing characters up to and including the space,
                // such as control characters.
                val srcText = etSrc.text.toString().trim { it <= ' ' }
                val destText = etDest.text.toString().trim { it <= ' ' }
                if (TextUtils.isEmpty(srcText)) {
                    showToast("预修正的内容不能为空")
                    return@setOnClickListener
                }
                if (srcText.length > 5000) {
                    showToast("预替换的内容不可超出5000字！")
                    return@setOnClickListener
                }
                // The duplicate-source check runs only when adding, and compares against the
                // manager's list. Editing skips it, so an edited source may equal another entry's
                // source.
                if (existingItem != null || !VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.any { TextUtils.equals(it.source, srcText) }) {
                    if (TextUtils.isEmpty(destText)) {
                        showToast("用于替换的内容不能为空")
                        return@setOnClickListener
                    }
                    if (destText.length > 5000) {
                        showToast("用于替换的内容不可超出5000字！")
                        return@setOnClickListener
                    }
                    if (existingItem == null) {
                        val newItem = VoiceInputRevisionItem(srcText, destText, true)
                        // New items go to index 0 of both lists, so the screen and the manager
                        // show the same order.
                        correctionList.add(0, newItem)
                        VoiceInputRevisionManager.INSTANCE.voiceInputRevisionItems.add(0, newItem)
                        VoiceInputRevisionManager.INSTANCE.save()
                    } else {
                        // Editing mutates the shared object, so save() picks up the change without
                        // replacing list entries.
                        existingItem.source = srcText
                        existingItem.revision = destText
                        VoiceInputRevisionManager.INSTANCE.save()
                    }
                    adapter.notifyDataSetChanged()
                    dialog.dismiss()
                    showToast(if (existingItem == null) "添加成功" else "修改成功")
                } else {
                    showToast("该预修正内容已存在，不可重复添加！")
                }
            }
        }
        dialog.show()
        etSrc.requestFocus()
        // The keyboard request is delayed briefly so the dialog window is ready to receive input
        // focus.
        etSrc.postDelayed({
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(etSrc, InputMethodManager.SHOW_IMPLICIT)
        }, 100L)
    }

    /**
     * Recomputes the button states from the current selection. With zero items selected, edit and
     * delete are both disabled.
     */
    fun updateMultiSelectUI() {
        btnSelectAll.text = if (selectedPositions.size == correctionList.size) "取消全选" else "全选"
        btnEditMulti.isEnabled = selectedPositions.size == 1
        btnDeleteMulti.isEnabled = selectedPositions.isNotEmpty()
    }

    fun showToast(msg: String) {
        appContext.toast(msg, 0)
    }

    /**
     * Shows a message in a modal dialog that the user must acknowledge, used for import and export
     * results.
     */
    fun showPrompt(msg: String) {
        AlertDialog.Builder(this)
            .setTitle("提示")
            .setMessage(msg)
            .setPositiveButton("确定", PromptDismissListener(12))
            .show()
    }
}
