/*
 * Turns add, edit and delete announcements into TravelCompanionResult values and broadcasts them
 * through one in-memory relay. Each notify call attaches a banner string resource, and only edits
 * also carry the changed companion. Observers get only results posted after they subscribe.
 */
package com.valraren.tda.components.account.travelcompanion.repositories

import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.tda.R

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

import com.jakewharton.rxrelay2.PublishRelay

object TravelCompanionRepositoryImpl : TravelCompanionRepository {

    /**
     * A PublishRelay keeps no history and has no terminal events, so observers' streams are never
     * ended by an error or completion sent through it.
     */
    private val subject: PublishRelay<TravelCompanionResult> = PublishRelay.create<TravelCompanionResult>()

    override fun notifyDeleted() {
        subject.accept(
            TravelCompanionResult(
                resId = R.string.customer_account_travel_companion_deleted_banner
            )
        )
    }

    override fun notifyAdded() {
        subject.accept(
            TravelCompanionResult(
                resId = R.string.customer_account_travel_companion_added_banner
            )
        )
    }

    override fun notifyEdited(travelCompanion: TravelCompanion) {
        subject.accept(
            TravelCompanionResult(
                resId = R.string.customer_account_travel_companion_edited_banner,
                travelCompanion = travelCompanion
            )
        )
    }

    override fun observeResults(): Flowable<TravelCompanionResult> {
        // DROP discards results that a slow subscriber has not requested instead of buffering
        // them.
        return subject.toFlowable(BackpressureStrategy.DROP)
    }
}
