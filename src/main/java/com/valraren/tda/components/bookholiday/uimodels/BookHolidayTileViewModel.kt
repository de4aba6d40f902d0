/*
 * Holds one tile of the book-holiday list as a parcelable BaseViewModel: text, an optional image,
 * a target link, an optional call-to-action type, a drawable icon and two ids. The parcel
 * constructor reads fields in exactly the order writeToParcel writes them, after the base class's
 * own data. Any added field must therefore go into both at the same position. Equality and hashing
 * cover the inherited state plus every field, which keeps the two consistent.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import java.util.Objects
import kotlin.jvm.JvmField

class BookHolidayTileViewModel : BaseViewModel {
    val title: String
    val subTitle: String
    val imageUrl: String?
    val linkUrl: String
    val ctaType: String?

    @DrawableRes
    val icon: Int
    val itemId: Int
    val itemParentId: Int

    constructor(
        type: Int,
        title: String,
        subTitle: String,
        imageUrl: String?,
        linkUrl: String,
        ctaType: String?,
        @DrawableRes icon: Int,
        itemId: Int,
        itemParentId: Int
    ) :
        super(type) {
        this.title = title
        this.subTitle = subTitle
        this.imageUrl = imageUrl
        this.linkUrl = linkUrl
        this.ctaType = ctaType
        this.icon = icon
        this.itemId = itemId
        this.itemParentId = itemParentId
    }

    /**
     * Creates a tile with item type 1.
     */
    constructor(
        title: String,
        subTitle: String,
        imageUrl: String?,
        linkUrl: String,
        ctaType: String?,
        @DrawableRes icon: Int,
        itemId: Int,
        itemParentId: Int
    ) :
        this(1, title, subTitle, imageUrl, linkUrl, ctaType, icon, itemId, itemParentId)

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        subTitle = parcel.readString().orEmpty()
        imageUrl = parcel.readString().orEmpty()
        linkUrl = parcel.readString().orEmpty()
        // ctaType is read without orEmpty, so a null written to the parcel stays null after
        // unparcelling.
        ctaType = parcel.readString()
        icon = parcel.readInt()
        itemId = parcel.readInt()
        itemParentId = parcel.readInt()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        // Requires the exact same runtime class, so a subclass instance never equals this one,
        // even with matching fields.
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        // The inherited equality must also hold before the tile fields are compared.
        if (!super.equals(other)) {
            return false
        }
        val that = other as BookHolidayTileViewModel
        return icon == that.icon && itemId == that.itemId && itemParentId == that.itemParentId && title == that.title && subTitle == that.subTitle && imageUrl == that.imageUrl && linkUrl == that.linkUrl && ctaType == that.ctaType
    }

    override fun hashCode(): Int {
        // Mixes the inherited hash with every field that equals compares, so equal tiles produce
        // equal hashes.
        return Objects.hash(
            super.hashCode(),
            title,
            subTitle,
            imageUrl,
            linkUrl,
            ctaType,
            icon,
            itemId,
            itemParentId
        )
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Base data goes first because the parcel constructor hands the parcel to super before
        // reading the tile fields.
        super.writeToParcel(dest, flags)
        dest.writeString(title)
        dest.writeString(subTitle)
        dest.writeString(imageUrl)
        dest.writeString(linkUrl)
        dest.writeString(ctaType)
        dest.writeInt(icon)
        dest.writeInt(itemId)
        dest.writeInt(itemParentId)
    }

    companion object {
        const val CTA_VIDEO_PLAYER = "ctavideo"

        @JvmField
        val CREATOR: Parcelable.Creator<BookHolidayTileViewModel> =
            object : Parcelable.Creator<BookHolidayTileViewModel> {
                override fun createFromParcel(source: Parcel): BookHolidayTileViewModel {
                    return BookHolidayTileViewModel(source)
                }

                override fun newArray(size: Int): Array<BookHolidayTileViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
