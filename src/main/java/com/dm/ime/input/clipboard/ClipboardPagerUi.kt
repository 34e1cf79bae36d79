/*
 * Inflates the clipboard_layout resource and sets up its RecyclerView as a sideways-scrolling grid
 * with spacing between items. The RecyclerView gets the theme's bar colour only when key borders
 * are off. Its adapter is not set here: ClipboardPagerAdapter assigns one when it binds the page.
 * Pull-to-refresh is handled by hiding the spinner at once, so a pull reloads nothing.
 */
package com.dm.ime.input.clipboard

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dm.ime.R
import com.dm.ime.data.theme.Theme
import com.dm.ime.data.theme.ThemeManager
import splitties.views.dsl.core.Ui

class ClipboardPagerUi(
    override val ctx: Context, theme: Theme
) : Ui {
    override val root: ConstraintLayout
    val recyclerView: RecyclerView
    /**
     * The preference is read only once, during init, so a later change does not restyle a page
     * that already exists.
     */
    private val keyBorder by ThemeManager.prefs.keyBorder

    private val layoutManager by lazy {
        // With HORIZONTAL orientation the span count of 4 means four rows, and the list scrolls
        // sideways.
        StaggeredGridLayoutManager(4, RecyclerView.HORIZONTAL)
    }


    init {
        val inflater = ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent discards the root's XML layout params, which is why
        // explicit params are set below.
        @SuppressLint("InflateParams") val linearLayout =
            inflater.inflate(R.layout.clipboard_layout, null) as ConstraintLayout
        val recView = linearLayout.findViewById<RecyclerView>(R.id.recycler_view)!!.apply {
            if (!keyBorder) {
                setBackgroundColor(theme.barColor)
            }
            addItemDecoration(
                SpacesItemDecoration(
                    (4 * context.resources.displayMetrics.density).toInt()
                )
            )
            layoutManager = this@ClipboardPagerUi.layoutManager
        }
        recyclerView = recView
        linearLayout.findViewById<SwipeRefreshLayout>(R.id.down_pull_update)!!.also { swipeLayout ->
            swipeLayout.setOnRefreshListener {
                // This resets the spinner as soon as a pull fires, so no refresh indicator stays
                // on screen.
                swipeLayout.isRefreshing = false
            }
        }
        // ViewPager2 requires every page to fill the pager, so match-parent is needed on both
        // axes.
        linearLayout.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        root = linearLayout
    }
}
