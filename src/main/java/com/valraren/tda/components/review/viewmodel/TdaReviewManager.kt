/*
 * Runs the Play in-app review in two asynchronous steps: it requests review info, and only if that
 * succeeds launches the flow on the current activity and logs the result. A failed request or a
 * missing activity ends without any callback.
 */
package com.valraren.tda.components.review.viewmodel

import app.core.system.providers.ContextProvider
import com.google.android.play.core.review.ReviewManager

class TdaReviewManager internal constructor(
    private val contextProvider: ContextProvider,
    private val manager: ReviewManager
) {
    fun requestReviewFlow() {
        manager.requestReviewFlow().addOnCompleteListener {
            if (it.isSuccessful) {
                contextProvider.getCurrentActivity()?.also { currentActivity ->
                    manager.launchReviewFlow(
                        currentActivity,
                        it.result
                    ).addOnCompleteListener(ReviewFlowLogger)
                }
            }
        }
    }
}
