package app.snackbar

import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import java.lang.ref.WeakReference

/**
 * Holds only a WeakReference, so its Snackbar may be collected; get() can hold null.
 */
internal class SnackBarRefProperty(private val receiver: TuiSnackBarBuilder) {

    fun get(): WeakReference<Snackbar>? {
        return TuiSnackBarBuilder.getSnackbarRef(receiver)
    }

    fun set(value: WeakReference<Snackbar>?) {
        TuiSnackBarBuilder.setSnackbarRef(receiver, value)
    }
}
