/*
 * Shows content cards in a RecyclerView: a ListAdapter diffs each submitted list with
 * HolidaySearchListResultsContentCardUiModelDiff, builds every row from one text card layout and
 * hands each model to BrazeTextContentCardViewHolder.
 */
package com.valraren.tda.core.utils.braze.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.core.utils.braze.holder.BrazeTextContentCardViewHolder
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel

class BrazeContentCardListAdapter :
    ListAdapter<HolidayContentCardUiModel, BrazeTextContentCardViewHolder>(HolidaySearchListResultsContentCardUiModelDiff()) {

    override fun getItemViewType(position: Int): Int {
        return getItem(position).modelType
    }

    /**
     * Under a StaggeredGridLayoutManager every card spans all columns; under any other layout
     * manager the as? cast yields null and the layout params are left alone.
     */
    override fun onBindViewHolder(holder: BrazeTextContentCardViewHolder, position: Int) {
        (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan =
            true
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BrazeTextContentCardViewHolder {
        // viewType is ignored, so whatever modelType reports, every row gets this one layout and
        // holder type.
        return BrazeTextContentCardViewHolder(
            parent.inflate2(R.layout.braze_text_content_card_viewholder)
        )
    }
}
