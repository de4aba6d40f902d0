/*
 * Shows a network error in an empty-state view after hiding the fragment's progress; the view's
 * retry action calls the fragment's onRetryAfterError, and the whole sequence runs in one pass.
 */
package com.valraren.tda.compkit.base.basemvp

import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.core.errors.NetworkError

class ShowNetworkErrorRunnable(
    private val emptyStateView: EmptyStateView,
    private val fragment: BaseFragment<*, *>,
    private val networkError: NetworkError
): Runnable {

    override fun run() {
        fragment.hideProgress()
        emptyStateView.show()
        emptyStateView.showNetworkError(
            networkError = networkError,
            action = {
                fragment.onRetryAfterError()
            }
        )
    }
}
