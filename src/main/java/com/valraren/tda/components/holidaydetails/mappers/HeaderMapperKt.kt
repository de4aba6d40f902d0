/*
 * Query parameter name and map key used by FooterMapper when it appends a promo code.
 */
package com.valraren.tda.components.holidaydetails.mappers

internal const val PROMO_CODE = "promoCode"
