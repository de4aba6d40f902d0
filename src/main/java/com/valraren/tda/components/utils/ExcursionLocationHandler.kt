package com.valraren.tda.components.utils

import io.reactivex.Single

/**
 * Maps a location that matches a stored excursion or venue destination title to its stored hint.
 */
interface ExcursionLocationHandler {

    /**
     * A null location resolves like an empty one.
     */
    fun resolveLocation(location: String?): Single<String>

}
