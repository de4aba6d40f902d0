/*
 * Describes what a booking image loads: nothing, a URL, or a drawable resource id.
 */
package com.valraren.tda.components.account.viewmodels

import androidx.annotation.DrawableRes

sealed class ImageType {
    object NothingToLoad : ImageType()

    data class Url(val value: String) : ImageType()

    data class Resource(@DrawableRes val value: Int) : ImageType()
}
