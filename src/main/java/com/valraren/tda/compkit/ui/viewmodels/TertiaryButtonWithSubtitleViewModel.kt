/*
 * Adds a subtitle to a tertiary button model and keeps it through equality checks and parcel round
 * trips. The public constructor fixes the base type to 1005 and titleId to -1, and passes every
 * other argument to TertiaryButtonViewModel. writeToParcel writes the parent fields first and the
 * subtitle last. The private parcel constructor reads them back in the same order, so the two must
 * change together.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Tertiary button viewmodel that can be used for tertiary button wiht sub title
 */
class TertiaryButtonWithSubtitleViewModel : TertiaryButtonViewModel {

    /**
     * Sub title
     */
    val subtitle: String

    constructor(
            title: String,
            target: String,
            slideButtonType: Int = 4,
            setCookie: Boolean?,
            subtitle: String,
            action: String?,
            headers: Map<String, String>?
    ) : super(
            type = 1005,
            title = title,
            titleId = -1,
            target = target,
            action = action,
            headers = headers,
            slideButtonType = slideButtonType,
            setCookie = setCookie
    ) {
        this.subtitle = subtitle
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A null read becomes an empty string, so subtitle is never null after unparcelling.
        subtitle = parcel.readString() ?: ""
    }

    /**
     * Indicates whether the content of [other] object is equal to the content of current [TertiaryButtonWithSubtitleViewModel]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so a TertiaryButtonViewModel with the same fields never
        // equals this subclass.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as TertiaryButtonWithSubtitleViewModel

        if (subtitle != other.subtitle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + subtitle.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The subtitle goes after the parent fields because the parcel constructor reads it only
        // after super(parcel) has consumed them.
        parcel.writeString(subtitle)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TertiaryButtonWithSubtitleViewModel> {
            override fun createFromParcel(parcel: Parcel): TertiaryButtonWithSubtitleViewModel {
                return TertiaryButtonWithSubtitleViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TertiaryButtonWithSubtitleViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
