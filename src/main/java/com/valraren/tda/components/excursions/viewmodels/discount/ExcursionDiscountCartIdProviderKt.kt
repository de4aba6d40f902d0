/*
 * Query parameter names read from payment deep links to get a cart id.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

internal const val PAYMENT_DEEPLINK_CART_ID = "cartId"

internal const val PAYMENT_DEEPLINK_CART_UUID = "cartUuid"
