/*
 * Shows the excursions section: a header plus a horizontal carousel of cards. On each bind it
 * creates a new card adapter that receives the same listener, so card clicks reach the listener
 * given to this section. It then sets the header and fills the carousel from the model's card
 * list.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders.excursions

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsExcursionViewholderBinding

class ExcursionsViewHolder(itemView: View) : BaseViewHolder<ExcursionUiModel>(itemView) {

    private val binding: HolidayDetailsExcursionViewholderBinding =
        HolidayDetailsExcursionViewholderBinding.bind(itemView)
    /**
     * Assigned at the start of bind; bindCards reads it, so it must not run before bind or it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var cardAdapter: ExcursionsCardAdapter

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            excursionHeader.buildPositionContentDescription(
                R.string.holiday_details_excursion_header,
                position
            )
            excursionRecyclerview.buildPositionContentDescription(
                R.string.holiday_details_excursion_carousel_container,
                position
            )
        }
    }

    override fun bind(model: ExcursionUiModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        cardAdapter = ExcursionsCardAdapter(itemView.context, listener)
        Sydalio.setTextValue(binding.excursionHeader, model.sectionTitle)
        bindCards(model)
    }

    private fun bindCards(excursionUiModel: ExcursionUiModel) {
        // Cards are added only while the adapter reports empty, so a repeated call with the same
        // adapter does not append duplicates.
        if (cardAdapter.isEmpty()) {
            binding.excursionRecyclerview.apply {
                adapter = cardAdapter
                // The carousel scrolls sideways and is not reversed, so cards appear in list order
                // from the start edge.
                layoutManager =
                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                cardAdapter.addAllItems(excursionUiModel.cardUiModels)
            }
        }
    }

}
