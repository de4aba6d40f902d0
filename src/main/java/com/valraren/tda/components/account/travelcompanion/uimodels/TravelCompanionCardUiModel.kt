/*
 * Parcelable card model for one companion, with helpers that format the name line and the
 * birth-date line.
 */
package com.valraren.tda.components.account.travelcompanion.uimodels

import com.valraren.tda.components.account.travelcompanion.uimodels.base.TravelCompanionBaseUiModel

import app.parcel.firstNonNull

import kotlinx.android.parcel.Parcelize

@Parcelize
data class TravelCompanionCardUiModel(
    val title: String?,
    val firstName: String?,
    val lastName: String?,
    val dateOfBirth: String?
) : TravelCompanionBaseUiModel(0) {

    /**
     * Missing parts become empty but both separating spaces stay, e.g. a null title with "Ann" and
     * "Lee" gives " Ann Lee".
     */
    val fullName: String
        get() = "${title.orEmpty()} ${firstName.orEmpty()} ${lastName.orEmpty()}"

    /**
     * The date is prefixed with born, e.g. "Born: " and "1990-01-01" give "Born: 1990-01-01"; a
     * null dateOfBirth hands default to firstNonNull instead.
     */
    fun formatBirthWithDefault(born: String, default: String): String =
        dateOfBirth?.let { "$born$dateOfBirth" }.firstNonNull(default)
}
