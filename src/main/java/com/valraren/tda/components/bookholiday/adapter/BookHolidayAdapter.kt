/*
 * Lets one recycler list show mixed inspiration rows. getItemViewType returns each item's
 * modelType. onCreateViewHolder turns the values 5, 6 and 8 into inspiration view holders inflated
 * from their own layouts and hands every other value to the base adapter. onBindViewHolder then
 * passes the item at that position to whichever holder was created.
 */
package com.valraren.tda.components.bookholiday.adapter

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.bookholiday.adapter.viewholders.InspirationAgencySectionViewHolder
import com.valraren.tda.components.bookholiday.adapter.viewholders.InspirationAgentViewHolder
import com.valraren.tda.components.bookholiday.adapter.viewholders.InspirationInfoViewHolder
import com.valraren.tda.core.resources.StringProvider

class BookHolidayAdapter(context: Context, stringProvider: StringProvider) :
    BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.onBind(getItem(position))
    }

    /**
     * The cast is unchecked because each branch builds a holder for a narrower model type, and
     * binding only works if each item's modelType picks the holder written for that model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            5 -> {
                // Passing false for attachToRoot leaves attaching the inflated row to
                // RecyclerView, as the framework requires.
                InspirationInfoViewHolder(
                    inflater.inflate(
                        R.layout.book_holiday_inspiration_viewholder_info,
                        parent,
                        false
                    )
                )
            }

            6 -> {
                InspirationAgencySectionViewHolder(
                    inflater.inflate(
                        R.layout.book_holiday_inspiration_viewholder_agency_section,
                        parent,
                        false
                    )
                )
            }

            8 -> {
                InspirationAgentViewHolder(
                    inflater.inflate(
                        R.layout.book_holiday_inspiration_viewholder_agent,
                        parent,
                        false
                    )
                )
            }

            else -> {
                // Any modelType without a branch here falls back to the base adapter's creation.
                super.onCreateViewHolder(parent, viewType)
            }
        } as BaseViewHolder<BaseViewModel>

    /**
     * The view type is the model's modelType, so the numbers in onCreateViewHolder must match the
     * values the models report.
     */
    override fun getItemViewType(position: Int) = items[position].modelType
}
