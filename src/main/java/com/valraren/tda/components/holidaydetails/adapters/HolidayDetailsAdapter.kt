/*
 * Shows a mixed list of holiday detail models in a RecyclerView, picking each row's layout and
 * holder from the model's modelType. getItemViewType hands modelType to RecyclerView, which passes
 * it back to onCreateViewHolder to choose one of seven holders or defer to the base adapter.
 * onBindViewHolder then binds the model at that position. submitList diffs the current items
 * against the new list with HolidayDetailsDiffCallback and replaces items.
 */
package com.valraren.tda.components.holidaydetails.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaydetails.adapters.viewholders.BoardBasisViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.ConceptViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.FeaturedViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.LegalImagesViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.WeatherViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.excursions.ExcursionsViewHolder
import com.valraren.tda.components.holidaydetails.adapters.viewholders.rooms.RoomsViewHolder

class HolidayDetailsAdapter(
	context: Context,
	private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

	/**
	 * Every holder gets the same listener given at construction, so click handling for all row
	 * kinds goes through that one object.
	 */
	override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
		holder.bind(getItem(position), listener)
	}

	/**
	 * Items match by modelType only, and rows other than header or truncated-text models always
	 * count as changed, so they are rebound after each call.
	 */
	fun submitList(newList: List<BaseViewModel>) {
		val diffCallback = HolidayDetailsDiffCallback(items, newList)
		val diffResult = DiffUtil.calculateDiff(diffCallback)
		diffResult.dispatchUpdatesTo(this)
		items = newList.toMutableList()
	}

	override fun onCreateViewHolder(
		parent: ViewGroup,
		viewType: Int
	): BaseViewHolder<BaseViewModel> =
		when (viewType) {
			3 -> FeaturedViewHolder(
				inflater.inflate(R.layout.holiday_details_featured_viewholder, parent, false)
			)

			6 -> RoomsViewHolder(
				inflater.inflate(R.layout.holiday_details_rooms_viewholder, parent, false)
			)

			7 -> ConceptViewHolder(
				inflater.inflate(R.layout.holiday_details_concept_viewholder, parent, false)
			)

			8 -> BoardBasisViewHolder(
				inflater.inflate(R.layout.holiday_details_board_basis_viewholder, parent, false)
			)

			9 -> LegalImagesViewHolder(
				inflater.inflate(R.layout.holiday_details_legal_images_viewholder, parent, false)
			)

			10 -> WeatherViewHolder(
				inflater.inflate(R.layout.holiday_details_weather_viewholder, parent, false)
			)

			23 -> ExcursionsViewHolder(
				inflater.inflate(R.layout.holiday_details_excursion_viewholder, parent, false)
			)

			else -> super.onCreateViewHolder(parent, viewType)
		} as BaseViewHolder<BaseViewModel>

	override fun getItemViewType(position: Int): Int {
		return items[position].modelType
	}
}
