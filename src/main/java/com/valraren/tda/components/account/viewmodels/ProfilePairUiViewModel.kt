/*
 * A parcelable row model holding a title, a value and a color resource for the value text, tagged
 * with PROFILE_TYPE for its base class. The public constructor and the private parcel constructor
 * set the same three fields, and writeToParcel writes them in the order the parcel constructor
 * reads them, after the base class's data.
 */
package com.valraren.tda.components.account.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class ProfilePairUiViewModel : BaseViewModel {

    val title: String

    val value: String

    @ColorRes
    val valueTextColor: Int

    constructor(
        title: String,
        value: String,
        @ColorRes valueTextColor: Int = R.color.black_font
    ) : super(PROFILE_TYPE, -1, -1, null) {
        this.title = title
        this.value = value
        this.valueTextColor = valueTextColor
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null string read from the parcel becomes "", so both text fields stay non-null.
        title = parcel.readString() ?: ""
        value = parcel.readString() ?: ""
        valueTextColor = parcel.readInt()
    }

    companion object CREATOR : Parcelable.Creator<ProfilePairUiViewModel> {
        const val PROFILE_TYPE = 1
        override fun createFromParcel(source: Parcel) = ProfilePairUiViewModel(source)

        override fun newArray(size: Int): Array<ProfilePairUiViewModel?> = arrayOfNulls(size)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProfilePairUiViewModel) return false

        if (title != other.title) return false
        if (value != other.value) return false
        return valueTextColor == other.valueTextColor
    }

    override fun hashCode(): Int {
        // Starts from the base class hash and folds in title and value with the multiplier 31.
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + value.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base data goes first because super(parcel) reads it first when the object is
        // rebuilt.
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(value)
        parcel.writeInt(valueTextColor)
    }
}
