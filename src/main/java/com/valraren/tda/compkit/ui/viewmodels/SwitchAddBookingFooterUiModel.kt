/*
 * Holds the title, subtitle and call-to-action text of a footer row with base model type 10034.
 * All three strings take part in equality, hashing, string output and parceling, each time in the
 * same order after the base fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class SwitchAddBookingFooterUiModel : BaseViewModel {
    val title: String
    val subtitle: String
    val ctaTitle: String

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SwitchAddBookingFooterUiModel> =
            object : Parcelable.Creator<SwitchAddBookingFooterUiModel> {
                override fun createFromParcel(parcel: Parcel): SwitchAddBookingFooterUiModel {
                    return SwitchAddBookingFooterUiModel(parcel)
                }

                override fun newArray(size: Int): Array<SwitchAddBookingFooterUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }


    constructor(
        title: String,
        subtitle: String,
        ctaTitle: String
    ) : super(10034) {
        this.title = title
        this.subtitle = subtitle
        this.ctaTitle = ctaTitle
    }

    /**
     * Reads title, subtitle and ctaTitle in that order after super(parcel); any null string
     * becomes empty, so these non-null fields never hold null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        subtitle = parcel.readString().orEmpty()
        ctaTitle = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SwitchAddBookingFooterUiModel) return false
        // The type check uses is, and the class is final, so only this class reaches the field
        // checks; base state is compared first.
        if (!super.equals(other)) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (ctaTitle != other.ctaTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Folds the three strings into the base hash with the usual 31 multiplier: a base hash h
        // and string hashes a, b and c give ((31h + a)*31 + b)*31 + c, with Int overflow wrapping
        // silently.
        var result = super.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + ctaTitle.hashCode()
        return result
    }

    override fun toString(): String {
        return "SwitchAddBookingFooterUiModel(title=$title, subtitle=$subtitle, ctaTitle=$ctaTitle)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(ctaTitle)
    }
}
