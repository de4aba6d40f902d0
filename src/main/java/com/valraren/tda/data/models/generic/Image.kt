/*
 * Parcelable app image written by hand: url, then the orientation's ordinal. The Parcel
 * constructor reads them back in that order.
 */
package com.valraren.tda.data.models.generic

import android.os.Parcel
import android.os.Parcelable

/**
 * App-side image, mapped from ImageResponse by ImageDtoMapper.
 */
data class Image(
    val url: String = "",
    val orientation: ImageOrientation = ImageOrientation.UNKNOWN
) : Parcelable {

    enum class ImageOrientation {
        PORTRAIT, LANDSCAPE, THUMBNAIL, UNKNOWN
    }

    /**
     * A null url reads back as an empty string. An ordinal with no matching orientation, such as
     * 9, reads back as UNKNOWN.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        ImageOrientation.values().getOrNull(parcel.readInt()) ?: ImageOrientation.UNKNOWN
    )

    /**
     * Order must match the Parcel constructor's reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
        parcel.writeInt(orientation.ordinal)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Image> {
        override fun createFromParcel(parcel: Parcel): Image = Image(parcel)

        override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
    }
}
