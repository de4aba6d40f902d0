/*
 * Builds Material alert dialogs from a DialogConfig and keeps the last one built. configure() must
 * run before show() or dismiss(), which do nothing until a dialog exists. Each configure() call
 * replaces the held dialog without dismissing the previous one. Text comes from DialogParams
 * through getTranslation, or, when params is null, from the config's resource ids through
 * getString.
 */
package com.valraren.tda.compkit.ui.dialogs.builder

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.core.system.providers.ContextProvider
import com.sydalio.android.Sydalio
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.resources.StringProvider

/**
 * Dialog builder class.
 */

class DialogBuilderImpl(
    private val topContextProvider: ContextProvider,
) : DialogBuilder {

    /**
     * Holds only the latest dialog, so a dialog shown before a later configure() can no longer be
     * dismissed through this builder.
     */
    internal lateinit var dialog: AlertDialog

    /**
     * Created on first access, which happens while a dialog is being built.
     */
    val stringProvider: StringProvider by lazy {
        ResourcesModule.provideStringProvider()
    }

    override fun configure(config: DialogConfig) {
        dialog = createAlertDialog(dialogConfig = config)
    }

    /**
     * The context is read from the provider on every call, so each dialog uses the context current
     * when it is built.
     */
    fun getContext(): Context = topContextProvider.getContext()

    override fun show() {
        if (::dialog.isInitialized) {
            dialog.show()
        }
    }

    override fun dismiss() {
        if (::dialog.isInitialized) {
            dialog.dismiss()
        }
    }

    /**
     * Params and the single config fields are exclusive. If params is set, the config's title,
     * message, button ids and neutral button are ignored, so a config with params and a
     * neutralButton gets no neutral button. cancelable applies on both paths.
     */
    fun createAlertDialog(dialogConfig: DialogConfig): AlertDialog {
        val dialogBuilder = MaterialAlertDialogBuilder(
            getContext(),
            dialogConfig.style,
        )

        dialogConfig.params?.let {
            applyDialogParams(
                materialAlertDialogBuilder = dialogBuilder,
                dialogParams = it,
                positiveClickAction = dialogConfig.positiveClickAction,
                negativeClickAction = dialogConfig.negativeClickAction
            )
        } ?: run {
            // Each part is optional, and a null id leaves that part of the dialog unset.
            dialogConfig.title?.let {
                Sydalio.setAppCompatDialogTitle(dialogBuilder, stringProvider.getString(it))
            }

            dialogConfig.message?.let {
                Sydalio.setDialogMessage(dialogBuilder, stringProvider.getString(it))
            }
            // A null click action passes a null listener for that button.
            dialogConfig.positiveButton?.let { dialogButtonId ->
                Sydalio.setDialogPositiveButton(
                    dialogBuilder,
                    stringProvider.getString(dialogButtonId),
                    dialogConfig.positiveClickAction?.let { DialogInterface.OnClickListener(it) }
                )
            }

            dialogConfig.negativeButton?.let { dialogButtonId ->
                Sydalio.setDialogNegativeButton(
                    dialogBuilder,
                    stringProvider.getString(dialogButtonId),
                    dialogConfig.negativeClickAction?.let { DialogInterface.OnClickListener(it) }
                )
            }

            dialogConfig.neutralButton?.let { dialogButtonId ->
                Sydalio.setDialogNeutralButton(
                    dialogBuilder,
                    stringProvider.getString(dialogButtonId),
                    dialogConfig.neutralClickAction?.let { DialogInterface.OnClickListener(it) }
                )
            }
        }

        dialogBuilder.setCancelable(dialogConfig.cancelable)

        return dialogBuilder.create()
    }

    /**
     * The title and message are always set here, but a button is added only when its label is
     * non-empty, so a positiveButton of "" gives no positive button. A spannedMessage replaces
     * message, and message is then not translated.
     */
    fun applyDialogParams(
        materialAlertDialogBuilder: MaterialAlertDialogBuilder,
        dialogParams: DialogParams,
        positiveClickAction: ((Any, Int) -> Unit)?,
        negativeClickAction: ((Any, Int) -> Unit)?,
    ) {
        Sydalio.setAppCompatDialogTitle(
            materialAlertDialogBuilder,
            stringProvider.getTranslation(dialogParams.title)
        )
        Sydalio.setDialogMessage(
            materialAlertDialogBuilder,
            dialogParams.spannedMessage ?: stringProvider.getTranslation(dialogParams.message)
        )
        if (dialogParams.positiveButton.isNotEmpty()) {
            Sydalio.setDialogPositiveButton(
                materialAlertDialogBuilder,
                stringProvider.getTranslation(dialogParams.positiveButton),
                positiveClickAction?.let { DialogInterface.OnClickListener(it) }
            )
        }

        if (dialogParams.negativeButton.isNotEmpty()) {
            Sydalio.setDialogNegativeButton(
                materialAlertDialogBuilder,
                stringProvider.getTranslation(dialogParams.negativeButton),
                negativeClickAction?.let { DialogInterface.OnClickListener(it) }
            )
        }
    }
}
