/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): the content cards
 * after a refresh.
 */
package com.appboy.events;

import com.appboy.models.cards.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContentCardsUpdatedEvent {

    private final List<Card> cards;

    public ContentCardsUpdatedEvent(List<Card> cards) {
        this.cards = Collections.unmodifiableList(new ArrayList<>(cards));
    }

    public List<Card> getAllCards() {
        return cards;
    }
}
