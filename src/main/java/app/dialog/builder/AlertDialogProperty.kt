package app.dialog.builder

import androidx.appcompat.app.AlertDialog
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl

/**
 * Uses the same accessors as DialogProperty, so both read and write one dialog.
 */
internal class AlertDialogProperty(private val receiver: DialogBuilderImpl) {

    fun get(): AlertDialog? = DialogBuilderImpl.getDialog(receiver)

    fun set(
        value: AlertDialog?
    ) {
        DialogBuilderImpl.setDialog(receiver, value)
    }
}
