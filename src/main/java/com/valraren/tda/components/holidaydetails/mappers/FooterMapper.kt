/*
 * Builds the holiday details price footer from a formatted per-person and total price, the
 * breakdown and CTA labels, the CTA itself and the deposit flag. Before building, when both a
 * promo code and a CTA target are present, it appends the promo code as a query parameter and
 * stores the resulting URI string on the CTA action. That step changes the response's CTA object
 * in place.
 */
package com.valraren.tda.components.holidaydetails.mappers

import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.network.models.response.search.holiday.config.results.HolidaySearchResultsConfiguration
import com.valraren.tda.R
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.components.search.common.mappers.PriceMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.iab.UrlHelper

class FooterMapper(
    private val stringProvider: StringProvider,
    private val uriHelper: UrlHelper,
    private val priceMapper: PriceMapper
) {

    fun mapFooter(
        response: HolidayDetailsResponse,
        configuration: HolidaySearchResultsConfiguration?,
        showDeposit: Boolean?
    ): PriceFooterUIModel {
        with(response){
            if (!promoCode.isNullOrEmpty() && !cta.target.isNullOrEmpty()) {
                cta.target?.let { urlString ->
                    val data = hashMapOf(
                        PROMO_CODE to promoCode,
                    )
                    // The URI is read from cta.target and written to cta.action.target; for
                    // example, /book?x=1 with promo ABC becomes /book?x=1&promoCode=ABC.
                    cta.action?.target = uriHelper.parseUri(urlString)
                        ?.buildUpon()
                        ?.appendQueryParameter(PROMO_CODE, data[PROMO_CODE])
                        ?.build()
                        .toString()
                }
            }

            return PriceFooterUIModel(
                priceMapper.formatPrice(
                    price.perPerson?.price,
                    price.total?.price,
                    configuration),
                stringProvider.getString(R.string.holidays_price_breakdown_footer),
                stringProvider.getString(R.string.hotel_details_cta),
                cta,
                showDeposit = showDeposit
            )
        }
    }
}
