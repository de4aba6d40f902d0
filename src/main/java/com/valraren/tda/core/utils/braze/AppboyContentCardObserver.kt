/*
 * Turns Braze content card updates into lists of ContentCard and exposes them as a replaying
 * stream. Construction seeds the relay with any cached cards, registers the update subscriber,
 * requests a refresh and logs that cards were displayed. Each later update event is mapped and
 * pushed into the same relay. Callers read cardsObservable or cardsFlowable, and call unsubscribe
 * when done.
 */
package com.valraren.tda.core.utils.braze

import com.appboy.Appboy
import com.appboy.events.ContentCardsUpdatedEvent
import com.appboy.events.IEventSubscriber
import com.appboy.models.cards.Card
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Observable

class AppboyContentCardObserver(
    private val appboy: Appboy,
    private val contentCardsMapper: ContentCardsMapper,
) {
    /**
     * BehaviorRelay keeps the latest list, so a late subscriber gets the current cards at once;
     * until the first list arrives it emits nothing.
     */
    private val cardsRelay = BehaviorRelay.create<List<ContentCard>>()

    private val contentCardsSubscriber =
        IEventSubscriber<ContentCardsUpdatedEvent> { contentCardsUpdatedEvent ->
            cardsRelay.accept(contentCardsMapper.mapCards(contentCardsUpdatedEvent.allCards))
        }

    init {
        appboy.cachedContentCards?.let { cachedContentCards ->
            cardsRelay.accept(contentCardsMapper.mapCards(cachedContentCards))
        }
        // Removing this subscriber before subscribing keeps it from being registered twice.
        appboy.removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
        appboy.subscribeToContentCardsUpdates(contentCardsSubscriber)
        appboy.requestContentCardsRefresh(false)
        appboy.logContentCardsDisplayed()
    }

    fun unsubscribe() {
        appboy.removeSingleSubscription(contentCardsSubscriber, ContentCardsUpdatedEvent::class.java)
    }

    val cardsObservable: Observable<List<ContentCard>>
        get() = cardsRelay

    /**
     * With DROP, lists emitted while the downstream has no outstanding request are discarded
     * rather than buffered.
     */
    val cardsFlowable: Flowable<List<ContentCard>>
        get() = cardsRelay.toFlowable(BackpressureStrategy.DROP)
}
