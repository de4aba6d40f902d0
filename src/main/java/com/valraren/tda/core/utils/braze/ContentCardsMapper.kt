/*
 * Maps each Braze card to a ContentCard, reading the title from JSON field "tt" and the text from
 * "ds"; a missing field becomes an empty string.
 */
package com.valraren.tda.core.utils.braze

import com.appboy.models.cards.Card

object ContentCardsMapper {

    fun mapCards(list: List<Card>): List<ContentCard> {
        return list.map { card ->
            ContentCard(
                card.extras,
                card.forJsonPut().optString("tt"),
                card.forJsonPut().optString("ds")
            )
        }
    }
}
