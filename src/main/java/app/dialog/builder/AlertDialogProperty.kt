package app.dialog.builder

import androidx.appcompat.app.AlertDialog
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl

/**
 * Reads and writes the same dialog as DialogProperty.
 */
internal class AlertDialogProperty(private val receiver: DialogBuilderImpl) {

    fun get(): AlertDialog? = receiver.dialog

    fun set(
        value: AlertDialog
    ) {
        receiver.dialog = value
    }
}
