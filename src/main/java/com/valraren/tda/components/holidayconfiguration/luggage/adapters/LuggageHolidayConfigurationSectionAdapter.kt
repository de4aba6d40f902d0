/*
 * Shows the luggage step's rows in a staggered grid, picking a holder by each model's modelType,
 * which is used directly as the view type. Collapsible and title rows are stretched across all
 * spans, and new lists are applied through a DiffUtil pass. onCreateViewHolder and
 * isFullSpanPosition must agree with the type values the models carry, and unknown types fall back
 * to the base adapter. Every holder is bound with the single listener given at construction.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.HolidayConfigurationLuggageViewHolder
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.LuggageCollapsibleViewHolder
import com.valraren.tda.components.holidayconfiguration.luggage.adapters.viewholders.LuggageTitleViewHolder

class LuggageHolidayConfigurationSectionAdapter(
    context: Context,
    private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(
    context
) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // This assumes the list uses StaggeredGridLayoutManager, since the cast throws otherwise.
        // Holders are recycled per view type, so a full-span holder is only reused for another
        // full-span row and the flag never needs resetting.
        if (isFullSpanPosition(position)) {
            val lp = holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
            lp.isFullSpan = true
            holder.itemView.layoutParams = lp
        }
        holder.bind(
            getItem(position),
            listener
        )
    }

    /**
     * The diff is computed synchronously on the calling thread against the current items. items is
     * replaced before dispatching, so rebinding after the notifications reads the new rows.
     */
    fun updateItems(newList: List<BaseViewModel>) {
        val diffUtil = HolidayConfigurationLuggageDiffUtil(
            items,
            newList
        )
        val diffResult: DiffUtil.DiffResult = DiffUtil.calculateDiff(diffUtil)
        items = newList.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each branch builds a holder typed to its own model, so the unchecked cast holds only while
     * getItemViewType maps a position to the holder that can bind that position's model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // 8: luggage option card, 9: collapsible info, 10007: section title
        return when (viewType) {
            8 -> HolidayConfigurationLuggageViewHolder(
                SelectableCardView(context, R.layout.holiday_seat_item_viewholder)
            )

            9 -> LuggageCollapsibleViewHolder(
                inflater.inflate(
                    R.layout.holiday_config_collapsible_content,
                    parent,
                    false
                )
            )

            10007 -> LuggageTitleViewHolder(
                inflater.inflate(
                    R.layout.viewholder_luggage_title,
                    parent,
                    false
                )
            )

            else ->
                super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    private fun isFullSpanPosition(position: Int): Boolean {
        val item = items[position]
        val typeIndex = item.modelType
        return typeIndex == 9 ||
                typeIndex == 10007
    }

    override fun getItemViewType(position: Int): Int = items[position].modelType
}
