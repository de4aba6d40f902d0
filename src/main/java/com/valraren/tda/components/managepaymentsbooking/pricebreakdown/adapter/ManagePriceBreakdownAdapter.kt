/*
 * Feeds price-breakdown rows to a recycler view and picks a layout for each row from its
 * modelType. The rows live only in priceItems: the item count, the view type and the binding all
 * index that list. submitList replaces the list after computing a DiffUtil result, so the view
 * gets item-level change events instead of a full reload.
 */
package com.valraren.tda.components.managepaymentsbooking.pricebreakdown.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.managepaymentsbooking.pricebreakdown.uimodels.ManagePriceBreakdownBaseViewModel

class ManagePriceBreakdownAdapter(context: Context) :
	BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

	private var priceItems: List<ManagePriceBreakdownBaseViewModel> = emptyList()

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {

		// Type 0 maps to the section layout, 1 to the detail header and 2 to the detail item.
		// Types 1 and 2 share ManagePriceBreakdownDetailViewHolder, and any other type goes to the
		// base adapter.
		return when (viewType) {
			0 -> {
				@Suppress("UNCHECKED_CAST") (
					ManagePriceBreakdownSectionlViewHolder(
						inflater.inflate(R.layout.manage_payment_pricebreakdown_section, parent, false)
					) as BaseViewHolder<BaseViewModel>
				)
			}
			1 -> {
				@Suppress("UNCHECKED_CAST") (
					ManagePriceBreakdownDetailViewHolder(
						inflater.inflate(R.layout.manage_payment_pricebreakdown_detail_header, parent, false)
					) as BaseViewHolder<BaseViewModel>
				)
			}
			2 -> {
				@Suppress("UNCHECKED_CAST") (
					ManagePriceBreakdownDetailViewHolder(
						inflater.inflate(R.layout.manage_payment_pricebreakdown_detail_item, parent, false)
					) as BaseViewHolder<BaseViewModel>
				)
			}
			else -> super.onCreateViewHolder(parent, viewType)
		}
	}

	override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
		// The row comes from priceItems, so the position must be valid for the same list that
		// getItemCount reports.
		holder.bind(priceItems[position])
	}

	override fun getItemCount() = priceItems.size

	override fun getItemViewType(position: Int): Int {
		return priceItems[position].modelType
	}

	fun submitList(newPriceItems: List<ManagePriceBreakdownBaseViewModel>) {
		// The diff runs synchronously against the old list before priceItems is replaced.
		// Dispatching after the assignment means that adapter callbacks made during dispatch
		// already see the new rows.
		val diff = ManagePriceBreakdownDiffUtil(priceItems, newPriceItems)
		val result = DiffUtil.calculateDiff(diff)
		priceItems = newPriceItems
		result.dispatchUpdatesTo(this)
	}
}
