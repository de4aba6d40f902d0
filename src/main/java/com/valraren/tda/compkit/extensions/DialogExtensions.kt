/*
 * showTokenId waits for a token, puts it into the builder as the message, copies it to the
 * clipboard and shows the dialog; applyDialogStyle sets window animations on a dialog fragment.
 */
package com.valraren.tda.compkit.extensions

import android.content.Context
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.ui.dialogs.builder.DialogBuilder
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import io.reactivex.Single
import io.reactivex.disposables.Disposable

fun DialogBuilder.showTokenId(
    context: Context,
    tokenSingle: Single<String>,
    clipBoardString: String,
    schedulerProvider: SchedulerProvider
): Disposable {
    // The error handler is empty, so a failed token shows and copies nothing; the caller owns the
    // returned Disposable.
    return tokenSingle
        .scheduleSingleOn(schedulerProvider)
        .subscribe({ tokenId ->
            configure(
                DialogConfig.createFromText(
                    message = tokenId,
                    positiveClickAction = { _, _ ->
                        dismiss()
                    },
                    negativeClickAction = { _, _ ->
                        dismiss()
                    },
                )
            )
            // Both buttons only dismiss; the token is copied under clipBoardString as its label
            // before the dialog is shown.
            context.copyToClipboard(clipBoardString, tokenId)
            show()
        }, { })
}

/**
 * Sets the window animations of the fragment's dialog; does nothing while it has no dialog.
 */
fun DialogFragment.applyDialogStyle(@StyleRes animationStyle: Int) {
    dialog?.window?.attributes?.windowAnimations = animationStyle
}

/**
 * JvmName avoids a clash with the extension, whose JVM signature is also (DialogFragment, Int).
 */
@JvmName("applyDialogStyleTo")
fun applyDialogStyle(fragment: DialogFragment, @StyleRes animationStyle: Int) =
    fragment.applyDialogStyle(animationStyle)
