/*
 * Provides a base RecyclerView adapter for a row of common-phrase strings drawn with the given
 * theme. The item count follows the commonPhrases array, and each holder wraps a CandidateItemUi
 * sized for a FlexboxLayoutManager. Binding text into the holders is left to subclasses, which
 * must implement onBindViewHolder.
 */
package com.dm.ime.input.commonphrase

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dm.ime.data.theme.Theme
import com.dm.ime.input.candidates.CandidateItemUi
import com.google.android.flexbox.FlexboxLayoutManager
import splitties.dimensions.dp

abstract class HorizontalCommonPhraseViewAdapter(val theme: Theme) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var focusPos = RecyclerView.NO_POSITION

    var commonPhrases = arrayOf<String>()

    override fun getItemCount() = commonPhrases.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val ui = CandidateItemUi(parent.context,theme)
        ui.root.apply {
            // Each item is at least 40 dp wide with 10 dp of side padding. It wraps its text width
            // and fills the row height.
            minimumWidth = context.dp( 40)
            setPadding(dp( 10), 0, dp(10), 0)
            layoutParams =
                FlexboxLayoutManager.LayoutParams(
                    FlexboxLayoutManager.LayoutParams.WRAP_CONTENT,
                    FlexboxLayoutManager.LayoutParams.MATCH_PARENT
                )
        }
        return ViewHolder(ui)
    }

    class ViewHolder (val ui: CandidateItemUi): RecyclerView.ViewHolder(ui.root)

}
