/*
 * Applies connectivity-failure UI to a dialog fragment in a fixed order.
 */
package app.connectivity

import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.core.errors.ConnectivityError

internal class DialogErrorRunnable : Runnable {
    /**
     * Set before run(); reading an unset lateinit throws on access.
     */
    lateinit var fragment: BaseDialogFragment<*, *>

    override fun run() {
        fragment.hideProgress()
        fragment.showEmptyState()

        // The snackbar shows only in dialog mode, carrying the fragment's connection error body.
        if (fragment.isShowsDialog) {
            fragment.showErrorSnackBar(
                ConnectivityError(fragment.connectionErrorBody)
            )
        }
    }
}
