/*
 * Chooses a hand-back mapper by URI host: only the exact host "MUS" gets one, and any other host,
 * including null, gives null.
 */
package com.valraren.tda.components.excursions.mappers

import android.net.Uri
import com.valraren.tda.components.meltemex.mappers.MeltemexUriHandBackMapper

class ExcursionUriHandbackMapperFactory {

    fun create(uri: Uri): ExcursionUriHandBackMapper? =
        when (uri.host) {
            "MUS" -> MeltemexUriHandBackMapper()
            else -> null
        }
}
