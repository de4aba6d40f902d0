/*
 * Turns an error into the title, message, dismiss label and background colour of an alert banner.
 * createBannerConfig asks the per-error helpers for each part. The title and message helpers test
 * the same cases in the same order: a connection error first, then the promo-code error, then a
 * generic fallback. The colour helper only separates connection errors from everything else, so a
 * promo-code error gets the same colour as the fallback.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.resources.StringProvider

class ExcursionCartAlertBannerConfigProvider(
    private val stringProvider: StringProvider
) {

    fun createBannerConfig(throwable: Throwable, actionTextClickAction: () -> Unit) = AlertBannerViewConfig.create(
        titleText = stringProvider.getString(titleForError(throwable)),
        messageText = messageForError(throwable),
        actionButtonText = stringProvider.getString(R.string.core_dismiss),
        actionTextClickAction = actionTextClickAction,
        backgroundColor = colorForError(throwable)
    )

    @ColorRes
    fun colorForError(throwable: Throwable) = when {
        throwable.isConnectionError() -> R.color.offline_banner_with_cache
        else -> R.color.tui_red
    }

    fun messageForError(throwable: Throwable) = when {
        throwable.isConnectionError() -> stringProvider.getString(R.string.core_error_no_internet_connection_detail)
        // For a promo-code error, the server's own message text is passed to getTranslation. A
        // null message is turned into an empty string first.
        throwable.isPromoCodeError() -> stringProvider.getTranslation(throwable.message.orEmpty())
        else -> stringProvider.getString(R.string.core_error_unknown_body)
    }

    @StringRes
    fun titleForError(throwable: Throwable) = when {
        throwable.isConnectionError() -> R.string.core_error_no_internet_connection
        throwable.isPromoCodeError() -> R.string.excursions_promocode_once_error_title
        else -> R.string.core_error_unknown_title
    }

    /**
     * True only for a NetworkError with status 400 and code 420. Every other throwable is false,
     * including a NetworkError with any other status or code.
     */
    fun Throwable.isPromoCodeError(): Boolean {
        return if (this is NetworkError) {
            status == 400 && code == 420
        } else {
            false
        }
    }
}
