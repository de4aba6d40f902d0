/*
 * Declares the callbacks that a filter row holder uses to report a user edit, one for each kind of
 * filter model. It extends the base interaction listener, so one object can be handed to holders
 * through onBind. All five methods are abstract, so an implementer must answer each one.
 */
package com.valraren.tda.components.search.filters

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.models.CheckBoxItemModel
import com.valraren.tda.components.search.filters.models.RadioButtonItemModel
import com.valraren.tda.components.search.filters.models.RatingModel
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.models.ToggleSwitchButtonModel

abstract class FilterListener : BaseViewHolder.BaseInteractionListener() {

    abstract fun onRadioButtonChanged(radioButtonItemModel: RadioButtonItemModel)
    abstract fun onCheckBoxChanged(item: CheckBoxItemModel)
    abstract fun onToggleSwitchChanged(switchModel: ToggleSwitchButtonModel)
    abstract fun onSliderChanged(sliderModel: SliderModel)
    abstract fun onRatingChanged(ratingModel: RatingModel)

}
