/*
 * Holds four strings, four int ids and a favourite flag for an image card, and moves them through
 * a Parcel. The class is open, and the code passed to BaseViewModel is a constructor parameter, so
 * callers and subclasses can choose it. writeToParcel and the Parcel constructor must stay in
 * step. Both handle the base fields first, then four strings, three ints, the favourite flag as a
 * byte, and iconId last.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable

open class InfoCardImageViewModel : BaseViewModel {

    val title: String
    val subtitle: String
    val imageUrl: String
    val linkUrl: String
    val hasFavoriteIcon: Boolean
    val titleId: Int
    val subTitleId: Int
    val drawableId: Int
    val iconId: Int

    /**
     * @param id is passed on to the base view model; a null value falls back to -1.
     */
    constructor(
        type: Int = 1001,
        title: String = "",
        subtitle: String = "",
        imageUrl: String = "",
        linkUrl: String = "",
        hasFavoriteIcon: Boolean,
        titleId: Int = -1,
        subTitleId: Int = -1,
        drawableId: Int,
        iconId: Int = -1,
        id: Int? = -1
    ) : super(type, id ?: -1) {
        this.title = title
        this.subtitle = subtitle
        this.imageUrl = imageUrl
        this.linkUrl = linkUrl
        this.hasFavoriteIcon = hasFavoriteIcon
        this.titleId = titleId
        this.subTitleId = subTitleId
        this.drawableId = drawableId
        this.iconId = iconId
    }

    /**
     * The order here mirrors writeToParcel rather than the declaration order, so hasFavoriteIcon
     * is read after drawableId.
     */
    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        subtitle = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        linkUrl = parcel.readString().orEmpty()
        titleId = parcel.readInt()
        subTitleId = parcel.readInt()
        drawableId = parcel.readInt()
        // Any nonzero byte reads as true, and writeToParcel only ever writes 1 or 0.
        hasFavoriteIcon = parcel.readByte() != 0.toByte()
        iconId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(linkUrl)
        parcel.writeInt(titleId)
        parcel.writeInt(subTitleId)
        parcel.writeInt(drawableId)
        parcel.writeByte(if (hasFavoriteIcon) 1 else 0)
        parcel.writeInt(iconId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InfoCardImageViewModel> = object : Parcelable.Creator<InfoCardImageViewModel> {
            override fun createFromParcel(source: Parcel): InfoCardImageViewModel {
                return InfoCardImageViewModel(source)
            }

            override fun newArray(size: Int): Array<InfoCardImageViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
