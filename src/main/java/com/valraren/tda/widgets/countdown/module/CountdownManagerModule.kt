/*
 * Assembles a CountdownManager from app schedulers, the interactor from CountdownInteractorModule,
 * a UI mapper, analytics and a disposable container.
 */
package com.valraren.tda.widgets.countdown.module

import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.widgets.countdown.CountdownManager
import com.valraren.tda.widgets.countdown.analytics.CountdownAnalytics
import com.valraren.tda.widgets.countdown.mappers.CountdownWidgetUiMapper

import io.reactivex.disposables.CompositeDisposable

internal object CountdownManagerModule {

    /**
     * Each call creates a new CompositeDisposable, so every manager owns its subscriptions and
     * disposing one leaves the others running.
     */
    fun provideCountdownManager(): CountdownManager = CountdownManager(
        AppSchedulerProvider(),
        CountdownInteractorModule.provideCountdownInteractor(),
        CompositeDisposable(),
        CountdownWidgetUiMapper(),
        CountdownAnalytics()
    )
}
