/*
 * Wraps one TuiSnackBarBuilder, fixed at construction, to read or replace its weak snackbar
 * reference.
 */
package app.snackbar

import com.google.android.material.snackbar.Snackbar
import com.valraren.tda.compkit.ui.snackbar.TuiSnackBarBuilder
import java.lang.ref.WeakReference

/**
 * Reads and writes the same reference as SnackBarRefProperty.
 */
internal class SnackBarContextProperty(private val receiver: TuiSnackBarBuilder) {

    fun get(): WeakReference<Snackbar>? = receiver.snackbarRef

    /**
     * Null is accepted and stored; a non-null reference can still yield null from get() once the
     * snackbar is collected.
     */
    fun set(value: WeakReference<Snackbar>?) {
        receiver.snackbarRef = value
    }
}
