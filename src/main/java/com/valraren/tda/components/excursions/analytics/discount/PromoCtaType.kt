/*
 * Maps the two promo call-to-action kinds to the strings sent as analytics context.
 */
package com.valraren.tda.components.excursions.analytics.discount

enum class PromoCtaType(val value: String) {
    ADD_PROMO("discount_code_cta"), CHANGE_PROMO("change_code")
}
