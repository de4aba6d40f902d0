package com.valraren.tda.compkit.location

import io.reactivex.Single

/**
 * Either emits one pair of coordinates or fails.
 */
interface TuiLocationClient {

    /**
     * Call be called to receive current latitude and longitude in a form of [Single]
     */
    fun getCurrentLocation(): Single<Coordinates>
}
