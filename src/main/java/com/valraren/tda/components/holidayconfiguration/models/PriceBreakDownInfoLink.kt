/*
 * Pairs a link's display text with its target, and both are required.
 */
package com.valraren.tda.components.holidayconfiguration.models

data class PriceBreakDownInfoLink(
    val text: String,
    val link: String
)
