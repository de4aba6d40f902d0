package com.valraren.tda.components.excursions.viewmodels.discount

import com.valraren.tda.compkit.extensions.orNullIfEmpty
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.core.routes.factory.IRouteFactoryUtils
import com.valraren.tda.core.routes.iab.UrlHelper

class ExcursionDiscountCartIdProvider(
    private val urlHelper: UrlHelper,
    private val routeFactoryUtils: IRouteFactoryUtils
) {

    /**
     *
     * Possible payment deep links
     *  checkout payment link with a "cartId" query parameter
     *  orders link -> no id
     *  ancillary checkout payment link with a "cartUuid" query parameter
     */
    fun getCartId(
        uiModel: MeltemexSummaryUIModel
    ): String? {
        return extractCartId(uiModel)
    }

    /**
     * The raw link is searched for cartId first. Only when that is absent or empty is the
     * normalized link searched for cartUuid.
     */
    private fun extractCartId(
        uiModel: MeltemexSummaryUIModel
    ): String? {
        urlHelper.getQueryParamFromString(
            uiModel.paymentDeepLink,
            PAYMENT_DEEPLINK_CART_ID
        )?.orNullIfEmpty()?.let { return it }

        urlHelper.getQueryParamFromString(
            routeFactoryUtils.normalizeUrl(uiModel.paymentDeepLink),
            PAYMENT_DEEPLINK_CART_UUID
        )?.orNullIfEmpty()?.let { return it }

        // Reached for links carrying neither parameter, such as the orders link.
        return null
    }

}
