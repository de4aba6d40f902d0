/*
 * Wraps one DialogBuilderImpl so its AlertDialog can be read or swapped through get and set.
 */
package app.dialog.builder

import androidx.appcompat.app.AlertDialog
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl

/**
 * Reads and writes the receiver's dialog directly.
 */
internal class DialogProperty(private val receiver: DialogBuilderImpl) {

    /**
     * Nullable on read; set accepts only a non-null dialog, so it cannot clear it.
     */
    fun get(): AlertDialog? = receiver.dialog

    fun set(
        value: AlertDialog
    ) {
        receiver.dialog = value
    }
}
