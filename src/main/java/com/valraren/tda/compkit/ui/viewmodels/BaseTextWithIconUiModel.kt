/*
 * Holds a text and a drawable resource for subclasses and parcels them after the base fields, text
 * then icon.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import androidx.annotation.DrawableRes

abstract class BaseTextWithIconUiModel(
    val text: String,
    @DrawableRes val icon: Int
) : BaseViewModel(modelType = 0) {

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        super.writeToParcel(this, flags)
        writeString(text)
        writeInt(icon)
    }

    /**
     * Reads the base fields only to skip past them, so the restored object keeps modelType 0 and
     * the base defaults.
     */
    constructor(parcel: Parcel) : this(
        text = BaseViewModel(parcel).let { parcel.readString() ?: "" },
        icon = parcel.readInt()
    )

    class Types {
        companion object
    }
}
