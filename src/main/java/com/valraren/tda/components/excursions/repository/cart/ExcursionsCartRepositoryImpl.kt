/*
 * Fetches, pays for and patches an excursion cart through the travel API, and passes the country
 * code from CountryProvider with every request. Reading a cart runs the personal-details lookup
 * and the cart request together, then joins their two results into one pair. Creating a payment
 * link and patching the cart forward straight to the API.
 */
package com.valraren.tda.components.excursions.repository.cart

import com.valraren.network.models.request.excursions.cart.ExcursionCartPatchRequest
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.response.excursions.cart.ExcursionCartPatchResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartPaymentLinkResponse
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.core.country.CountryProvider
import app.booking.service.TravelApiService
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class ExcursionsCartRepositoryImpl(
    private val tdaApi: TravelApiService,
    private val countryProvider: CountryProvider,
    private val personalDetailsProvider: ExcursionsCartPersonalDetailsProvider
) : ExcursionsCartRepository {

    override fun getCartWithPersonalDetails(cartId: String): Single<Pair<PersonalDetails, ExcursionsCartResponse>> {
        // Single.zip subscribes to both sources and emits only after both succeed; if either one
        // fails, the combined Single fails with that error and no pair is emitted.
        return Single.zip(
            personalDetailsProvider.getPersonalDetails(),
            tdaApi.getExcursionsCart(countryProvider.getCountryCode(), cartId),
            CartDetailsZipper
        )
    }

    override fun createPaymentLink(
        cartId: String,
        excursionsCartRequest: ExcursionsCartRequest
    ): Single<ExcursionsCartPaymentLinkResponse> {
        // The country code is read when this method is called, not when the Single is subscribed.
        // Note that it is the last argument here but the first in getExcursionsCart.
        return tdaApi.createExcursionCartPaymentLink(cartId, excursionsCartRequest, countryProvider.getCountryCode())
    }

    override fun patchCart(
        cartId: String,
        excursionsCartPatchRequest: ExcursionCartPatchRequest
    ): Single<ExcursionCartPatchResponse> {
        return tdaApi.patchExcursionCart(cartId, excursionsCartPatchRequest, countryProvider.getCountryCode())
    }

    /**
     * A stateless singleton zipper that always puts the personal details first and the cart second
     * in the pair.
     */
    private object CartDetailsZipper : BiFunction<PersonalDetails, ExcursionsCartResponse, Pair<PersonalDetails, ExcursionsCartResponse>> {
        override fun apply(
            personalDetails: PersonalDetails,
            excursionsCart: ExcursionsCartResponse
        ): Pair<PersonalDetails, ExcursionsCartResponse> {
            return Pair(personalDetails, excursionsCart)
        }
    }
}
