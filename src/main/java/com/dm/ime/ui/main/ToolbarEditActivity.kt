/*
 * Lets the user choose which shortcut function sits at each toolbar position of the keyboard.
 * onCreate builds the rows that PositionAdapter shows: a fixed menu entry, then the entries
 * ImeUtil returns for the toolbar, then a fixed hide-keyboard entry. Tapping an editable row opens
 * a dialog of selectable entries plus a none entry. Picking one marks it as a toolbar entry,
 * replaces that row, saves the whole list as JSON in AppPrefs and redraws. The views are lazy
 * properties, so the first read of ui creates the toolbar, header text and list together.
 */
package com.dm.ime.ui.main

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.R
import com.dm.ime.data.prefs.AppPrefs
import com.dm.ime.dmaccount.PostAdapter
import com.dm.ime.input.candidates.CandidateItemUi
import com.dm.ime.input.shortcuts.ShortcutEntry
import com.dm.ime.utils.ImeUtil
import com.dm.ime.utils.applyTranslucentSystemBars
import com.google.gson.Gson
import splitties.dimensions.dip
import splitties.dimensions.dp
import splitties.resources.styledColor
import splitties.views.backgroundColor
import splitties.views.dsl.constraintlayout.lParams
import splitties.views.dsl.core.Ui
import splitties.views.dsl.core.add
import splitties.views.dsl.core.textView
import splitties.views.dsl.core.verticalLayout
import splitties.views.existingOrNewId
import splitties.views.padding

class ToolbarEditActivity : AppCompatActivity() {
    /**
     * The toolbar is pinned to the top, the header text sits under it, and the list stretches from
     * the header to the bottom of the parent. A width and height of 0 let the constraints size the
     * list, -1 and -2 are match_parent and wrap_content, and 0 as a constraint target means the
     * parent.
     */
    val ui: ConstraintLayout by lazy {
                            ConstraintLayout(this).apply {
                                addView(toolbar, lParams(width = -1, height = -2) {
                                    this.topToTop = 0
                                    this.startToStart = 0
                                    this.endToEnd = 0
                                })
                                addView(textView, lParams(width = -1, height = -2) {
                                    // existingOrNewId gives the toolbar an id if it has none,
                                    // because the constraint can only refer to a view by id.
                                    this.topToBottom = toolbar.existingOrNewId
                                    this.startToStart = 0
                                    this.endToEnd = 0
                                })
                                addView(recyclerView, lParams(width = 0, height = 0) {
                                    this.topToBottom = textView.existingOrNewId
                                    this.startToStart = 0
                                    this.endToEnd = 0
                                    this.bottomToBottom = 0
                                })
                            }
                        }

    val toolbar: Toolbar by lazy {
        Toolbar(this).apply {
            backgroundColor = styledColor(android.R.attr.colorPrimary)
            elevation = dp(4).toFloat()
        }
    }

    /**
     * The header says the toolbar has six adjustable positions, and that a function placed on the
     * toolbar no longer appears in the menu.
     */
    private val textView: TextView by lazy {
            TextView(this).apply {
                textSize = 19f
                padding = dip(5)
                text="工具栏有6个位置可进行调整，设置到工具栏的功能将不在菜单栏中显示"
            }
    }

    /**
     * The list view and onCreate share this one adapter instance; onCreate fills its entries after
     * the view exists.
     */
    private val adapter=PositionAdapter()
    /**
     * The view is inflated without a parent, so its layout params are set here. Horizontal padding
     * becomes 20dp while the vertical padding from the layout is kept.
     */
    private val recyclerView:RecyclerView by lazy {
        ((getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.recyclerview_with_scrollbars, null, false) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            adapter=this@ToolbarEditActivity.adapter
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setPadding(dip(20), paddingTop, dip(20), paddingBottom)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        applyTranslucentSystemBars()

        // Keep the toolbar and the list clear of the system bars
        ViewCompat.setOnApplyWindowInsetsListener(ui) { _, windowInsets ->
            val sysBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the toolbar takes the side and top insets as margins. The list instead gets
            // bottom padding, so its last rows can scroll clear of the navigation bar.
            toolbar.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                leftMargin = sysBars.left
                rightMargin = sysBars.right
                topMargin = sysBars.top
            }
            recyclerView.updatePadding(bottom = sysBars.bottom)
            // The insets are returned unconsumed, so views further down the hierarchy still
            // receive them.
            windowInsets
        }
        setSupportActionBar(toolbar)

        // The !! relies on setSupportActionBar having just installed the toolbar as the action
        // bar.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        setContentView(ui)
        // The menu entry goes first and the hide-keyboard entry goes last, around what ImeUtil
        // returns with true. The click handler treats indices 0 and 7 as fixed rows.
        val shortcutList= arrayListOf<ShortcutEntry>()
        shortcutList.add(
            ShortcutEntry(
                ShortcutEntry.Type.MENU,
                true,
                false
            )
        )
        shortcutList.addAll(ImeUtil.getShortcutEntries(true))
            shortcutList.add(
                ShortcutEntry(
                    ShortcutEntry.Type.KEYBOARD_HIDE,
                    true,
                    false
                )
            )
        // The whole list is swapped at once, so the adapter is told that every row changed.
        adapter.shortcutEntries=shortcutList
        adapter.notifyDataSetChanged()
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish, the item is still passed to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    object ShortcutEntryAdapter{
        class ViewHolder(
            val positionUi: CandidateItemUi
        ) : RecyclerView.ViewHolder(positionUi.root)
    }

    class PositionAdapter() : RecyclerView.Adapter<PositionAdapter.ViewHolder>() {


        class ViewHolder(
            val positionUi: PositionUi
        ) : RecyclerView.ViewHolder(positionUi.root)

        /**
         * Rows are kept in display order. The click handler replaces elements in place and saves
         * this whole list, including the fixed first and last entries.
         */
        var shortcutEntries = arrayListOf<ShortcutEntry>()
        override fun getItemCount(): Int {
            return shortcutEntries.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val entry=shortcutEntries[position]
            holder.positionUi.titleView.apply {
                // Titles count from 1, so row 0 shows position 1.
                text="位置${position+1}"
            }
            holder.positionUi.summaryView.apply {
                text=entry.type.label
            }
            // The listener captures the position that was bound, and that index is the one the
            // pick replaces.
            holder.positionUi.root.setOnClickListener {v->
                // The first (menu) and last (hide keyboard) positions are fixed
                if(position==0||position==7){
                    return@setOnClickListener
                }
                val context=v.context
                // The dialog is lateinit because the pick callback, created inside the builder
                // chain, must dismiss the dialog that the chain returns. The callback runs only on
                // a user tap, after show() has assigned it.
                lateinit var dialog: AlertDialog
                val shortcutList= arrayListOf<ShortcutEntry>()
                // The choices are the entries from getShortcutEntries(false), followed by a NONE
                // entry so that a position can be cleared.
                shortcutList.addAll(ImeUtil.getShortcutEntries(false))
                shortcutList.add(
                    ShortcutEntry(
                        ShortcutEntry.Type.NONE,
                        false,
                        false
                    )
                )
                dialog = AlertDialog.Builder(context)
                    .setTitle("快捷功能选择")
                    .setView(
                        ((context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.recyclerview_with_scrollbars, null, false) as RecyclerView).apply {
                            this@apply.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                            // Top padding becomes 8dp; the other three sides keep their current
                            // values.
                            this@apply.setPadding(this@apply.paddingLeft, dip(8), this@apply.paddingRight, this@apply.paddingBottom)
                            layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

                            adapter= PostAdapter(shortcutList,2) {
                                dialog.dismiss()
                                // The chosen entry is flagged as a toolbar entry before it
                                // replaces the row.
                                it.toolbar=true
                                shortcutEntries[position]=it
                                val gson = Gson()
                                // The entire list is stored as a single JSON string in the toolbar
                                // shortcut pref. The !! throws if AppPrefs has no instance.
                                AppPrefs.instance!!.internal.toolBarShortcutEntries.value =
                                    gson.toJson(shortcutEntries)
                                notifyDataSetChanged()
                            }
                        }
                    )
                    .setNegativeButton(android.R.string.cancel,null)
                    .show()

            }
        }

        /**
         * Each new row gets its own PositionUi.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                PositionUi(parent.context)
            )
        }


    }


    /**
     * Each row shows a 24sp title above a 12sp summary. Both are single-line and cut off with an
     * ellipsis at the end.
     */
    class PositionUi(override val ctx: Context):Ui{
        val summaryView:TextView
        val titleView:TextView
        override val root: LinearLayout

        /**
         * The text views are created before root, because the vertical layout adds them as its
         * children.
         */
        init {
            summaryView=ctx.textView{
                setSingleLine(true)
                textSize = 12f
                ellipsize = TextUtils.TruncateAt.END
            }
            titleView=ctx.textView {
                setSingleLine(true)
                textSize = 24f
                ellipsize = TextUtils.TruncateAt.END
            }
            root=ctx.verticalLayout{
                add(titleView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                add(summaryView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

}
