/*
 * Shows the price breakdown list, mapping each model's modelType to one of five holders or the
 * base adapter's default, and binding every row with the one listener given at construction.
 * Diffing reuses HolidayDetailsDiffCallback, so rows match by modelType and only header or
 * truncated-text models can be found unchanged.
 */
package com.valraren.tda.components.holidaydetails.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown.PriceBreakdownHeaderViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown.PriceBreakdownImagesViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown.PriceBreakdownInfoTextViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown.PriceBreakdownPriceTextViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.pricebreakdown.PriceBreakdownTextWithIconViewHolder

open class PriceBreakdownAdapter(
	context: Context,
	private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

	override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
		holder.bind(getItem(position), listener)
	}

	/**
	 * items is replaced before the diff is dispatched so that getItemViewType, which reads items,
	 * already sees the new list when RecyclerView reacts to the insert, remove and change notices.
	 * The class and this method are open, so subclasses may change how lists are submitted.
	 */
	open fun submitList(newList: List<BaseViewModel>) {
		val diffCallback = HolidayDetailsDiffCallback(items, newList)
		val diffResult = DiffUtil.calculateDiff(diffCallback)
		items = newList.toMutableList()
		diffResult.dispatchUpdatesTo(this)
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): BaseViewHolder<BaseViewModel> {
		// Example: a model with modelType 13 inflates the price text layout into a
		// PriceBreakdownPriceTextViewHolder; any other type is left to BaseRecyclerAdapter.
		return when (viewType) {
			11 -> PriceBreakdownHeaderViewHolder(
				inflater.inflate(R.layout.holiday_details_price_breakdown_header, parent, false)
			)

			12 -> PriceBreakdownTextWithIconViewHolder(
				inflater.inflate(R.layout.holiday_details_price_breakdown_text_with_icon, parent, false)
			)

			13 -> PriceBreakdownPriceTextViewHolder(
				inflater.inflate(R.layout.holiday_details_price_breakdown_price_text, parent, false)
			)

			14 -> PriceBreakdownImagesViewHolder(
				inflater.inflate(R.layout.holiday_details_price_breakdown_images, parent, false)
			)

			15 -> PriceBreakdownInfoTextViewHolder(
				inflater.inflate(R.layout.holiday_details_price_breakdown_info_text, parent, false)
			)

			else -> super.onCreateViewHolder(parent, viewType)
		} as BaseViewHolder<BaseViewModel>
	}

	override fun getItemViewType(position: Int): Int {
		return items[position].modelType
	}
}
