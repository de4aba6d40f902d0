/*
 * Extends the base card holder so it also sets a title, using a second layout binding over the
 * same item view.
 */
package com.valraren.tda.components.holidayconfiguration.adapters.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationGenericCardUiModel
import com.valraren.tda.databinding.HolidayConfigStandardViewHolderBinding

class HolidayConfigurationCardViewHolder(
    itemView: View
) : BaseHolidayConfigurationCardViewHolder(itemView) {

    val standardBinding: HolidayConfigStandardViewHolderBinding = HolidayConfigStandardViewHolderBinding.bind(itemView)

    override fun bind(
        model: BaseHolidayConfigurationCardUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bind(model, listener)
        // Only generic card models carry a title. Other models leave the title view with whatever
        // text it already had.
        if (model is HolidayConfigurationGenericCardUiModel) {
            Sydalio.setTextValue(standardBinding.title, model.title)
        }
    }
}
