/*
 * Handles a confirmation deep link, then closes the calling screen.
 */
package com.valraren.tda.components.excursions.navigation

import android.net.Uri

interface ExcursionUrlConfirmationHandler {
    fun handleConfirmation(uri: Uri, closeScreen: () -> Unit)
}
