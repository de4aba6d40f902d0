/*
 * Read side of the refresh signal, exposing a stream of Unit events.
 */
package com.valraren.tda.compkit.events.refresh

import io.reactivex.Observable

interface RefreshDataSubscriber {
    fun observeRefresh(): Observable<Unit>
}
