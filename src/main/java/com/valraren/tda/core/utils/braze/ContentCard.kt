/*
 * Card model built by ContentCardsMapper from Braze cards, holding extras, title and text.
 */
package com.valraren.tda.core.utils.braze

data class ContentCard(
    val extras: Map<String, String>,
    val title: String,
    val text: String
)
