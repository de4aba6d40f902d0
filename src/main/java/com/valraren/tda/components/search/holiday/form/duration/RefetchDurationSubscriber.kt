/*
 * Read side of the duration refetch signal, implemented by RefetchDurationManager.
 */
package com.valraren.tda.components.search.holiday.form.duration

import io.reactivex.Observable

interface RefetchDurationSubscriber {
    fun observeRefetch(): Observable<Boolean>
}
