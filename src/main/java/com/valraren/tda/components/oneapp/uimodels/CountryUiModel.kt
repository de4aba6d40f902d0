/*
 * Adds a country code to the base text-and-icon menu item and carries it through parceling,
 * equality and hashing, so two items match only when their base fields and code agree.
 */
package com.valraren.tda.components.oneapp.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.compkit.ui.viewmodels.BaseTextWithIconUiModel

class CountryUiModel : BaseTextWithIconUiModel {

    val code: String

    constructor(
        code: String,
        text: String,
        @DrawableRes icon: Int
    ) : super(text, icon) {
        this.code = code
    }

    /**
     * Reads the base fields first, then the code, mirroring writeToParcel; a null code string
     * becomes empty.
     */
    constructor(parcel: Parcel) : super(parcel) {
        code = parcel.readString() ?: ""
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(code)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // A subclass instance never equals a CountryUiModel, since the runtime classes must match.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CountryUiModel

        return code == other.code
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "CountryUiModel(code='$code')"
    }

    /**
     * Named CREATOR so Android's Parcelable machinery can find it when rebuilding items from a
     * parcel.
     */
    companion object CREATOR : Parcelable.Creator<CountryUiModel> {
        override fun createFromParcel(parcel: Parcel): CountryUiModel {
            return CountryUiModel(parcel)
        }

        override fun newArray(size: Int): Array<CountryUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
