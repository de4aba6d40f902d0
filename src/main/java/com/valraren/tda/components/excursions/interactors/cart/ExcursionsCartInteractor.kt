/*
 * Declares the asynchronous cart operations for excursions: loading a cart paired with its
 * personal details, applying a discount code that yields a summary model, and submitting form
 * fields that yields a string.
 */
package com.valraren.tda.components.excursions.interactors.cart

import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel

import io.reactivex.Single

interface ExcursionsCartInteractor {
    fun fetchCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>>
    fun applyDiscountCode(cartId: String, discountCode: String): Single<MeltemexSummaryUIModel>
    fun submitCartDetails(cartId: String, currentList: List<BaseFieldUIModel>): Single<String>
}
