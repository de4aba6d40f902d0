package app.snackbar

import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import java.lang.ref.WeakReference

/**
 * Uses the same accessors as SnackBarRefProperty, so both share one reference.
 */
internal class SnackBarContextProperty(private val receiver: TuiSnackBarBuilder) {

    fun get(): WeakReference<Snackbar>? = TuiSnackBarBuilder.getSnackbarRef(receiver)

    fun set(value: WeakReference<Snackbar>?) {
        TuiSnackBarBuilder.setSnackbarRef(receiver, value)
    }
}
