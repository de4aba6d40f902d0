/*
 * Declares the cart operations used by the excursions flow: loading a cart by id together with the
 * personal details, creating a payment link from a cart request, and patching a cart. Every
 * operation is keyed by a cart id and returns a Single of the matching response type.
 */
package com.valraren.tda.components.excursions.repository.cart

import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import io.reactivex.Single

interface ExcursionsCartRepository {
    /**
     * The personal details come first in the pair and the cart response second.
     */
    fun getCartWithPersonalDetails(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>>
    fun createPaymentLink(
        cartId: String,
        excursionsCartRequest: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse>
    fun patchCart(
        cartId: String,
        excursionsCartPatchRequest: ExcursionCartPatchRequest
    ): Single<ExcursionCartPatchResponse>
}
