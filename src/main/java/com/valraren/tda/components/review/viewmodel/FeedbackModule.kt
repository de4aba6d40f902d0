/*
 * Builds a TdaReviewManager that pairs the shared context provider with a Play Core ReviewManager.
 */
package com.valraren.tda.components.review.viewmodel

import com.google.android.play.core.review.ReviewManagerFactory
import com.valraren.tda.core.di.context.ContextProviderModule

object FeedbackModule {

    internal fun createReviewManager(): TdaReviewManager {
        val activityProvider = ContextProviderModule.provideContext()
        // ReviewManagerFactory needs a Context when it is created, while launching later looks up
        // the provider's current activity instead.
        val appContext = activityProvider.getLatestContext()
        return TdaReviewManager(
            contextProvider = activityProvider,
            manager = ReviewManagerFactory.create(appContext)
        )
    }
}
