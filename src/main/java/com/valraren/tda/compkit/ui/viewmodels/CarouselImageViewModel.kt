/*
 * Carries one carousel image as a resource id, an image type, a URL and a caption, under the
 * carousel single-image model type. writeToParcel writes the base fields and then these four in
 * order. The parcel constructor reads them back in that same order through the base parcel
 * constructor, so the two must change together. equals and hashCode extend the base identity of
 * model type, id and group id with all four image fields.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

class CarouselImageViewModel : BaseViewModel {

    var resourceId: Int? = -1
    var imageType: String? = EMPTY
    var imageUrl: String? = EMPTY
    var caption: String = EMPTY

    constructor(
        resourceId: Int? = -1,
        imageType: String? = EMPTY,
        imageUrl: String? = EMPTY,
        caption: String = EMPTY
    ) : super(modelType = Types.CAROUSEL_SINGLE_IMAGE) {
        this.resourceId = resourceId
        this.imageType = imageType
        this.imageUrl = imageUrl
        this.caption = caption
    }

    constructor(parcel: Parcel) : super(parcel) {
        // A null resourceId is written as -1, so it reads back as -1, not null.
        resourceId = parcel.readInt()
        imageType = parcel.readString()
        imageUrl = parcel.readString()
        // A null caption from the parcel becomes the empty string, while imageType and imageUrl
        // may stay null.
        caption = parcel.readString() ?: EMPTY
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        super.writeToParcel(this, flags)
        writeInt(resourceId ?: -1)
        writeString(imageType)
        writeString(imageUrl)
        writeString(caption)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing runtime classes rather than using an is-check keeps an instance of a subclass
        // from equalling a CarouselImageViewModel.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as CarouselImageViewModel

        if (resourceId != other.resourceId) return false
        if (imageType != other.imageType) return false
        if (imageUrl != other.imageUrl) return false
        return caption == other.caption
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (resourceId ?: 0)
        result = 31 * result + (imageType?.hashCode() ?: 0)
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + caption.hashCode()
        return result
    }

    override fun toString(): String {
        return "CarouselImageViewModel(resourceId=$resourceId, imageType=$imageType, imageUrl=$imageUrl, caption='$caption')"
    }

    companion object {
        const val EMPTY = ""

        @JvmField
        val CREATOR: Parcelable.Creator<CarouselImageViewModel> =
            object : Parcelable.Creator<CarouselImageViewModel> {
                override fun createFromParcel(parcel: Parcel): CarouselImageViewModel {
                    return CarouselImageViewModel(parcel)
                }

                override fun newArray(size: Int): Array<CarouselImageViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
