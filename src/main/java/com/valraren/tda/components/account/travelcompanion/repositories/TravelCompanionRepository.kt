/*
 * Contract for announcing that a travel companion was added, edited or deleted, and for streaming
 * those announcements to observers.
 */
package com.valraren.tda.components.account.travelcompanion.repositories

import com.valraren.authentication.model.success.TravelCompanion

import io.reactivex.Flowable

interface TravelCompanionRepository {

    fun notifyDeleted()

    fun notifyAdded()

    fun notifyEdited(travelCompanion: TravelCompanion)

    fun observeResults(): Flowable<TravelCompanionResult>
}
