/*
 * Bundles the check-in form's field UI models, in list order, with one rich call to action.
 */
package com.valraren.tda.components.hotel.entities

import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.data.models.generic.RichCallToAction

data class HotelCheckInFormUIModel(
    val listModels: List<BaseFieldUIModel>,
    val cta: RichCallToAction
)
