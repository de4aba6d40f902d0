package com.valraren.tda.components.account.viewmodels

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * How a booking card behaves: selection and its label, whether it can be removed (and the remove
 * menu title), the web deep link, booking status id, the dialog for a cancelled booking without
 * cached data, and whether it belongs to a garda booking.
 */
@Parcelize
data class Config(
    val isSelected: Boolean = false,
    val isRemovable: Boolean = false,
    val selectedLabel: String? = null,
    val deepLink: String? = null,
    val removeMenuTitle: String? = null,
    val statusId: Int? = null,
    val dialogModel: DialogModel? = null,
    val isGardaBooking: Boolean = false
) : Parcelable
