/*
 * Assembles the native review feature by hand, building a NativeReviewViewModelFactory from
 * singletons and factories supplied by other modules. Each call to createReviewViewModelFactory
 * builds a new GlobalSettingsInteractor and gets a new TdaReviewManager from FeedbackModule.
 */
package com.valraren.tda.components.review.modules

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.BookingModule
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.account.interactor.GlobalSettingsInteractor
import com.valraren.tda.components.review.viewmodel.FeedbackModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModelFactory
import com.valraren.tda.data.storage.cache.SharedPreferencesModule

internal object NativeReviewModule {

    /**
     * Wraps the shared settings repository; a new interactor is built on every call, including the
     * one from the factory below.
     */
    fun createGlobalSettingsInteractor() =
        GlobalSettingsInteractor(SettingsModule.provideSettingsRepository())

    fun createReviewViewModelFactory() =
        NativeReviewViewModelFactory(
            preferences = SharedPreferencesModule.provideNativeReviewPreferences(),
            dateHelper = DateUtilsHolder.getDefault(),
            addBookingRepository = BookingModule.createAddBookingRepository(),
            globalSettingsInteractor = createGlobalSettingsInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            reviewManager = FeedbackModule.createReviewManager()
        )

}
