/*
 * Declares the reactive contract for loading pax data once and saving it back.
 */
package com.valraren.tda.components.pax.interactor

import com.valraren.tda.components.pax.model.PaxData

import io.reactivex.Completable
import io.reactivex.Single

interface PaxInteractor {
    fun fetchPaxData(): Single<PaxData>
    fun persistPaxData(data: PaxData): Completable
}
