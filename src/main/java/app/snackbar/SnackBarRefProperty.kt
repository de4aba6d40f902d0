/*
 * Reads and replaces the weak Snackbar reference on one TuiSnackBarBuilder, the same field
 * SnackBarContextProperty uses.
 */
package app.snackbar

import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import java.lang.ref.WeakReference

internal class SnackBarRefProperty(private val receiver: TuiSnackBarBuilder) {

    /**
     * Callers must check both the wrapper and its referent, since either can be null.
     */
    fun get(): WeakReference<Snackbar>? {
        return receiver.snackbarRef
    }

    fun set(value: WeakReference<Snackbar>?) {
        receiver.snackbarRef = value
    }
}
