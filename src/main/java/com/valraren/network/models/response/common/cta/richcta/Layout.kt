/*
 * Holds the display part of a rich call to action, filled from JSON through Jackson field
 * annotations and passed between Android components as a Parcelable. The Parcel constructor reads
 * the properties in exactly the order that writeToParcel writes them, so the two lists must always
 * change together. The nested Params, LayoutImage and CarouselCard values travel as their own
 * parcelables. equals and hashCode compare all twelve properties by value, and they must stay in
 * step with each other and with the property list.
 */
package com.valraren.network.models.response.common.cta.richcta

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty
import com.valraren.network.models.response.homecards.CarouselCard

/**
 * The class and params are open, so a subclass can supply its own params.
 */
open class Layout(
    @field:JsonProperty("title")
    var title: String? = null,

    @field:JsonProperty("subtitle")
    var subtitle: String? = null,

    @field:JsonProperty("copy")
    var copy: String? = null,

    @field:JsonProperty("theme")
    var theme: String? = null,

    @field:JsonProperty("icon")
    var icon: String? = null,

    @field:JsonProperty("template")
    var template: String? = null,

    @field:JsonProperty("secondaryTemplate")
    val secondaryTemplate: String? = null,

    @field:JsonProperty("additionalInfo")
    val additionalInfo: List<AdditionalInfo>? = null,

    @field:JsonProperty("type")
    var type: String? = null,

    @field:JsonProperty("params")
    open val params: Params? = null,

    @field:JsonProperty("image")
    var image: LayoutImage? = null,

    @field:JsonProperty("carousel")
    var carousel: CarouselCard? = null
) : Parcelable {
    /**
     * The read order matches writeToParcel: seven strings, the additionalInfo list, the type
     * string, then three nested parcelables. A null list written by writeTypedList comes back as
     * null here, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.createTypedArrayList(AdditionalInfo.CREATOR),
        parcel.readString(),
        parcel.readParcelable(Params::class.java.classLoader),
        parcel.readParcelable(LayoutImage::class.java.classLoader),
        parcel.readParcelable(CarouselCard::class.java.classLoader)
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Both sides must have the same runtime class, so an instance of a subclass never equals a
        // plain Layout with the same values.
        if (javaClass != other?.javaClass) return false

        other as Layout

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (copy != other.copy) return false
        if (theme != other.theme) return false
        if (icon != other.icon) return false
        if (template != other.template) return false
        if (secondaryTemplate != other.secondaryTemplate) return false
        if (additionalInfo != other.additionalInfo) return false
        if (type != other.type) return false
        if (params != other.params) return false
        if (image != other.image) return false
        if (carousel != other.carousel) return false

        return true
    }

    override fun hashCode(): Int {
        // Each null property adds 0 before the next multiply by 31. For example, if only subtitle
        // is set, with hash h, the result is h times 31 to the tenth power, wrapping on Int
        // overflow.
        var result = (title?.hashCode() ?: 0)
        result = 31 * result + (subtitle?.hashCode() ?: 0)
        result = 31 * result + (copy?.hashCode() ?: 0)
        result = 31 * result + (theme?.hashCode() ?: 0)
        result = 31 * result + (icon?.hashCode() ?: 0)
        result = 31 * result + (template?.hashCode() ?: 0)
        result = 31 * result + (secondaryTemplate?.hashCode() ?: 0)
        result = 31 * result + (additionalInfo?.hashCode() ?: 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (params?.hashCode() ?: 0)
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (carousel?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(title)
        writeString(subtitle)
        writeString(copy)
        writeString(theme)
        writeString(icon)
        writeString(template)
        writeString(secondaryTemplate)
        // A null list is written as a marker that createTypedArrayList reads back as null.
        writeTypedList(additionalInfo)
        writeString(type)
        // writeParcelable records the concrete class, so readParcelable needs a class loader to
        // rebuild params, image and carousel, and a null is read back as null.
        writeParcelable(params, flags)
        writeParcelable(image, flags)
        writeParcelable(carousel, flags)
    }

    override fun describeContents() = 0

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Layout> = object : Parcelable.Creator<Layout> {
            override fun createFromParcel(parcel: Parcel): Layout = Layout(parcel)
            override fun newArray(size: Int): Array<Layout?> = arrayOfNulls(size)
        }
    }
}
