/*
 * Implements the excursions cart operations by delegating to the cart repository and reshaping its
 * results. Loading a cart passes straight through. Applying a discount sends a patch holding only
 * the code and also fetches the summary screen's interface elements; the summary mapper then
 * merges the two into one UI model. Submitting maps the field list to a request, asks the
 * repository for a payment link and emits only the link string. No state is kept between calls
 * beyond the injected collaborators.
 */
package com.valraren.tda.components.excursions.interactors.cart

import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.excursions.mappers.ExcursionSummaryMapper
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsRequestMapper
import com.valraren.tda.components.excursions.repository.cart.ExcursionsCartRepository
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ExcursionsCartInteractorImpl(
    private val repository: ExcursionsCartRepository,
    private val configRepository: MeltemexConfigurationRepository,
    private val excursionSummaryMapper: ExcursionSummaryMapper,
    private val requestMapper: ExcursionCartDetailsRequestMapper
) : ExcursionsCartInteractor {

    override fun fetchCart(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>> {
        return repository.getCartWithPersonalDetails(cartId)
    }

    override fun applyDiscountCode(cartId: String, discountCode: String): Single<MeltemexSummaryUIModel> {
        // Single.zip emits only after both sources succeed; if either the patch or the
        // interface-element lookup fails, the result fails and the mapper is never called.
        return Single.zip(
            repository.patchCart(
                cartId = cartId,
                excursionsCartPatchRequest = ExcursionCartPatchRequest(
                    discountCode = discountCode
                )
            ),
            configRepository.getInterfaceElements(MeltemexScreenUiElementKeys.SUMMARY),
            BiFunction<ExcursionCartPatchResponse, MeltemexConfigurationInterfaceElementsEntity, MeltemexSummaryUIModel> { patchResponse, interfaceElements ->
                excursionSummaryMapper.toSummaryModel(patchResponse, interfaceElements)
            }
        )
    }

    override fun submitCartDetails(cartId: String, currentList: List<BaseFieldUIModel>): Single<String> {
        // The request is built from the current field list before the repository call, and only
        // the paymentLink of the response reaches the caller.
        return repository.createPaymentLink(
            cartId = cartId,
            excursionsCartRequest = requestMapper.createRequest(currentList)
        )
            .map { it.paymentLink }
    }
}
