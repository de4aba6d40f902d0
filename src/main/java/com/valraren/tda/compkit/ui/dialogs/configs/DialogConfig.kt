/*
 * Describes how a dialog should look and behave: its style, its text, its button labels, the click
 * callbacks and whether it can be cancelled. Text comes either as string resource ids held on the
 * config itself or as literal strings wrapped in a DialogParams. Constructing the class directly
 * allows any mix of these. The companion factories fill in the common cases and leave everything
 * else at the constructor defaults.
 */
package com.valraren.tda.compkit.ui.dialogs.configs

import android.text.Spanned
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.core.update.UpdateData
import kotlin.jvm.JvmOverloads
import kotlin.jvm.JvmStatic

/**
 * Callback shared by all three buttons; it receives an object and an integer id, whose meaning is
 * set by the code that invokes it.
 */
typealias OnClickAction = ((element: Any, id: Int) -> Unit)

class DialogConfig @JvmOverloads constructor(
    @StyleRes
    val style: Int = R.style.Dialog,
    val params: DialogParams? = null,
    @StringRes
    val title: Int? = null,
    @StringRes
    val message: Int? = null,
    @StringRes
    val positiveButton: Int? = null,
    @StringRes
    val negativeButton: Int? = null,
    @StringRes
    val neutralButton: Int? = null,
    val positiveClickAction: OnClickAction? = null,
    val negativeClickAction: OnClickAction? = null,
    val neutralClickAction: OnClickAction? = null,
    val cancelable: Boolean = true
) {

    companion object {

        /**
         * Only the message is required. The buttons default to the platform yes/no strings, and
         * positiveButton may be passed as null explicitly.
         */
        @JvmStatic
        @JvmOverloads
        fun createFromResources(
            @StringRes title: Int? = null,
            @StringRes message: Int,
            @StringRes positiveButton: Int? = android.R.string.yes,
            @StringRes negativeButton: Int = android.R.string.no,
            positiveClickAction: OnClickAction?,
            negativeClickAction: OnClickAction?
        ) = DialogConfig(
            title = title,
            message = message,
            positiveButton = positiveButton,
            negativeButton = negativeButton,
            positiveClickAction = positiveClickAction,
            negativeClickAction = negativeClickAction
        )
        fun createForUpdate(
            updateMessage: UpdateData,
             positiveButtonClickListener: OnClickAction,
             negativeButtonClickListener: OnClickAction?,
        ): DialogConfig {
             return DialogConfig(
                 params = DialogParams(
                     title = updateMessage.title.orEmpty(),
                     message = updateMessage.subTitle.orEmpty(),
                     positiveButton = updateMessage.ctaLabelUpdate.orEmpty(),
                     negativeButton = if (updateMessage.isCritical) "" else updateMessage.ctaLabelLater.orEmpty()
                 ),
                 positiveClickAction = positiveButtonClickListener,
                 negativeClickAction = negativeButtonClickListener,
                 cancelable = !updateMessage.isCritical
             )
        }
        /**
         * The strings map positionally to the DialogParams title, message, positive and negative
         * fields, and each defaults to an empty string.
         */
        @JvmStatic
        @JvmOverloads
        fun createFromText(
            title: String = "",
            message: String = "",
            positiveButton: String = "",
            negativeButton: String = "",
            positiveClickAction: OnClickAction?,
            negativeClickAction: OnClickAction?
        ) = DialogConfig(
            params = DialogParams(title, message, positiveButton, negativeButton),
            positiveClickAction = positiveClickAction,
            negativeClickAction = negativeClickAction
        )

        /**
         * Reuses prebuilt DialogParams unchanged; like createForUpdate, it is reachable from Java
         * only through Companion.
         */
        fun createFromParams(
            dialogParams: DialogParams,
            positiveClickAction: OnClickAction?,
            negativeClickAction: OnClickAction?
        ) = DialogConfig(
            params = dialogParams,
            positiveClickAction = positiveClickAction,
            negativeClickAction = negativeClickAction
        )

        /**
         * The Spanned goes in the fifth DialogParams slot, and the plain message and negative
         * label are left empty. No click actions are set, so both callbacks stay null.
         */
        @JvmStatic
        @JvmOverloads
        fun createFromSpanned(title: String, message: Spanned, positiveButton: String) =
            DialogConfig(
                params = DialogParams(title, "", positiveButton, "", message)
            )
        /**
         * Text is fixed to the logout resources; only the two callbacks vary.
         */
        @JvmStatic
        @JvmOverloads
        fun createLogoutPopup(
            positiveButtonClickListener: OnClickAction,
            negativeButtonClickListener: OnClickAction?
        ) = DialogConfig(
            title = R.string.account_logout_popup_title,
            message = R.string.account_logout_popup_copy,
            positiveButton = R.string.account_logout_popup_agree,
            negativeButton = R.string.account_logout_popup_dismiss,
            positiveClickAction = positiveButtonClickListener,
            negativeClickAction = negativeButtonClickListener
        )

        /**
         * A dismiss label is set but negativeClickAction stays null. With cancelable false, the
         * dialog cannot be dismissed by cancelling.
         */
        @JvmStatic
        @JvmOverloads
        fun createForcedLogout(
            onLoginSelectedListener: OnClickAction
        ) = DialogConfig(
            title = R.string.account_logout_forced_popup_title,
            message = R.string.account_logout_forced_popup_body,
            positiveButton = R.string.account_logout_forced_popup_login,
            negativeButton = R.string.account_logout_forced_popup_dismiss,
            positiveClickAction = onLoginSelectedListener,
            cancelable = false
        )
    }
}
