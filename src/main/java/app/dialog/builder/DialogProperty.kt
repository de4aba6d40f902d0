package app.dialog.builder

import androidx.appcompat.app.AlertDialog
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilderImpl

/**
 * Goes through DialogBuilderImpl's static accessors for the receiver's dialog; null passes
 * through.
 */
internal class DialogProperty(private val receiver: DialogBuilderImpl) {

    fun get(): AlertDialog? = DialogBuilderImpl.getDialog(receiver)

    fun set(
        value: AlertDialog?
    ) {
        DialogBuilderImpl.setDialog(receiver, value)
    }
}
