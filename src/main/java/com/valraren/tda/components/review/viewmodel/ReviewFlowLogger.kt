/*
 * A shared completion listener that logs, under the TdaReviewManager tag, whether launching the
 * Play review flow succeeded.
 */
package com.valraren.tda.components.review.viewmodel

import app.system.DependencyLocator
import com.google.android.play.core.tasks.OnCompleteListener

internal val ReviewFlowLogger =
    OnCompleteListener<Void> {
        DependencyLocator.getLogger().log(
            tag = "TdaReviewManager",
            message = "launchReviewFlow() completed with succeed operation: ${it.isSuccessful}"
        )
    }
