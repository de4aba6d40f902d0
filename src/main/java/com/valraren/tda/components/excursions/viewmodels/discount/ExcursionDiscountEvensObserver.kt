/*
 * Read side of the discount event stream. It returns the events as an Observable.
 */
package com.valraren.tda.components.excursions.viewmodels.discount

import io.reactivex.Observable

interface ExcursionDiscountEvensObserver {
    fun observeEvents(): Observable<ExcursionDiscountEvent>
}
