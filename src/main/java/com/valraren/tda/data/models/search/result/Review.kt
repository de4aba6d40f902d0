/*
 * Carries one provider's review score with its scale bounds, count, link, image and text, and
 * round-trips it through a Parcel. Strings go through writeString and readString. The nullable
 * numbers go through writeValue and readValue, so a null comes back as null rather than being
 * forced to a default.
 */
package com.valraren.tda.data.models.search.result

import android.os.Parcel
import android.os.Parcelable

data class Review(
    val providerCode: String? = null,
    val providerName: String? = null,
    val scaleMin: Int? = null,
    val scaleMax: Int? = null,
    val value: Float? = null,
    val reviewCount: Int? = null,
    val reviewLink: String? = null,
    val image: String? = null,
    val text: String? = null
): Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them. The safe casts give null for
     * a value written as null: a missing scaleMin comes back as null, not 0.
     */
    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readValue(Float::class.java.classLoader) as? Float,
        source.readValue(Int::class.java.classLoader) as? Int,
        source.readString(),
        source.readString(),
        source.readString()
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(providerCode)
        dest.writeString(providerName)
        dest.writeValue(scaleMin)
        dest.writeValue(scaleMax)
        dest.writeValue(value)
        dest.writeValue(reviewCount)
        dest.writeString(reviewLink)
        dest.writeString(image)
        dest.writeString(text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Review> {
        const val BE_PROVIDER_CODE = "BECSQ"
        const val TRIP_ADVISOR_PROVIDER_CODE = "TA"

        override fun createFromParcel(source: Parcel): Review {
            return Review(source)
        }

        override fun newArray(size: Int): Array<Review?> {
            return arrayOfNulls(size)
        }
    }
}
