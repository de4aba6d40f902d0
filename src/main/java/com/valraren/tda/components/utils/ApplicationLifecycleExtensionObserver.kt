/*
 * A contract for exposing app lifecycle changes as a Flowable stream of AppEvent values.
 */
package com.valraren.tda.components.utils

import io.reactivex.Flowable

interface ApplicationLifecycleExtensionObserver {

    fun observeEvents(): Flowable<AppEvent>

}
