/*
 * Shows a horizontally paged set of agency info cards. One InspirationAgencyInfoAdapter per holder
 * feeds the pager, and the indicator is tied to that pager once, at construction. Each bind
 * submits the model's list and restores the page last viewed, which is kept on the model itself.
 */
package com.valraren.tda.components.bookholiday.adapter.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.bookholiday.adapter.InspirationAgencyInfoAdapter
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencySectionUIModel
import com.valraren.tda.databinding.BookHolidayInspirationViewholderAgencySectionBinding

internal class InspirationAgencySectionViewHolder(
    itemView: View
) : BaseViewHolder<InspirationAgencySectionUIModel>(itemView) {

    private val binding =
        BookHolidayInspirationViewholderAgencySectionBinding.bind(itemView)

    /**
     * Created once per view holder and reused across binds. Only the submitted list changes
     * between models.
     */
    private val infoAdapter = InspirationAgencyInfoAdapter()

    init {
        binding.inspirationPager.setAdapter(infoAdapter)
        binding.inspirationIndicator.setViewPager(binding.inspirationPager)
    }

    override fun bind(model: InspirationAgencySectionUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        infoAdapter.submitList(model.agencyInfos)
        // Remembers the visible page so it can be restored on rebind
        binding.inspirationIndicator.setOnPageScrollListener(object : RecyclerViewPager.OnPageScrollListener() {
            override fun onPageChanged(oldPosition: Int, newPosition: Int) {
                // Writes into the bound model, so the page survives recycling. The listener is set
                // on every bind and captures that bind's model.
                model.position = newPosition
            }
        })
        // A value of -1 means no page has been stored, so paging starts at 0. For example, after a
        // swipe to page 2, a later bind calls setPosition(2).
        binding.inspirationPager.setPosition(if (model.position != -1) model.position else 0)
    }

}
