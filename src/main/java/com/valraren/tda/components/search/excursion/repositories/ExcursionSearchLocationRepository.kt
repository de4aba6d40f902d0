/*
 * Supplies the current device coordinates paired with a place name; the flag limits side effects.
 */
package com.valraren.tda.components.search.excursion.repositories

import com.valraren.tda.compkit.location.Coordinates
import io.reactivex.Single
import kotlin.Pair

interface ExcursionSearchLocationRepository {
    fun fetchCurrentLocation(silentAction: Boolean): Single<Pair<Coordinates, String>>
}
