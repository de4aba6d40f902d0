/*
 * Carries the text and link of a trapezium banner, with an optional section header, as a
 * BaseViewModel of type 10035. writeToParcel writes the base fields and then the four strings in
 * declaration order. The secondary constructor reads them back in that same order. equals,
 * hashCode and toString cover all four strings.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class TrapeziumBannerUiModel(
    val sectionHeader: String? = null,
    val bannerTitle: String,
    val bannerDescription: String,
    val bannerUrl: String,

): BaseViewModel(10035) {

    /**
     * Reads the four strings in declaration order, after the base fields. Every null becomes "",
     * so a null sectionHeader comes back as an empty string rather than null.
     */
    constructor(
        parcel: Parcel,
    ) : this(
        BaseViewModel(parcel).let { parcel.readString() ?: "" },
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This is an is-check, so a subclass instance can pass here, unlike models that compare
        // javaClass.
        if (other !is TrapeziumBannerUiModel) return false
        if (!super.equals(other)) return false

        if (sectionHeader != other.sectionHeader) return false
        if (bannerTitle != other.bannerTitle) return false
        if (bannerDescription != other.bannerDescription) return false
        if (bannerUrl != other.bannerUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A missing header hashes to 0.
        result = 31 * result + (sectionHeader?.hashCode() ?: 0)
        result = 31 * result + bannerTitle.hashCode()
        result = 31 * result + bannerDescription.hashCode()
        result = 31 * result + bannerUrl.hashCode()
        return result
    }

    override fun toString(): String {
        return "TrapeziumBannerUiModel(sectionHeader=$sectionHeader, bannerTitle='$bannerTitle', bannerDescription='$bannerDescription', bannerUrl='$bannerUrl')"
    }

    /**
     * Base fields go first because the parcel constructor builds BaseViewModel(parcel) before it
     * reads any string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(sectionHeader)
        parcel.writeString(bannerTitle)
        parcel.writeString(bannerDescription)
        parcel.writeString(bannerUrl)
    }

    companion object CREATOR : Parcelable.Creator<TrapeziumBannerUiModel> {
        override fun createFromParcel(parcel: Parcel): TrapeziumBannerUiModel {
            return TrapeziumBannerUiModel(parcel)
        }

        override fun newArray(size: Int): Array<TrapeziumBannerUiModel?> {
            return arrayOfNulls(size)
        }
    }

}
