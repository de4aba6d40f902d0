package com.valraren.tda.compkit.ui.viewmodels

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import java.util.Objects

@SuppressLint("ParcelCreator")
open class BaseViewModel(
    open var modelType: Int = -1,
    open val id: Int? = -1,
    open val groupId: Int? = -1,
    open val dataId: String? = "",
) : Parcelable {

    /**
     * Please use for sorting if view models 'sequence is important'
     */
    open val sequenceNo = -1

    /**
     * As default, 1 view item will be displayed per row on phones
     */
    open val phoneSpan: Float = 1f

    /**
     * As default, 1 view item will be displayed per row on tablets landscape
     */
    open val tabletLandscapeSpan = 1f

    /**
     * As default, 1 view item will be displayed per row on tablets portrait
     */
    open val tabletPortraitSpan = 1f

    /**
     * Reads modelType, id, groupId and dataId in the order writeToParcel writes them. A null id or
     * groupId was written as -1, so after a round trip it comes back as -1, never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()
    )

    class Types {
        companion object {
            const val CAROUSEL_SINGLE_IMAGE = 6000

            const val CARD_TITLE_LISTING = 10005
            const val CARD_LISTING = 10006
            const val CATEGORIES = 10032

            const val CENTER_TEXT = 10014
        }
    }

    /**
     * A little helper class to manipulate margins of the dynamic views in a View Model.
     * @property top: Int : top margin
     * @property bottom: Int : bottom margin
     * @property start: Int : start margin (left in ltr, right in rtl)
     * @property end: Int : end margin (right in ltr, left in rtl)
     */
    data class Margins(val top: Int, val bottom: Int, val start: Int, val end: Int) : Parcelable {
        /**
         * Reads top, bottom, start, end in the same order writeToParcel writes them.
         */
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt()
        ) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(top)
            parcel.writeInt(bottom)
            parcel.writeInt(start)
            parcel.writeInt(end)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that Parcelable requires.
         */
        companion object CREATOR : Parcelable.Creator<Margins> {
            override fun createFromParcel(parcel: Parcel): Margins {
                return Margins(parcel)
            }

            override fun newArray(size: Int): Array<Margins?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Two models are equal when id, modelType and groupId all match. Subclasses call this first
     * and then compare their own fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is BaseViewModel && this.id == other.id && this.modelType == other.modelType &&
                this.groupId == other.groupId
    }

    /**
     * A null groupId counts as set; only -1 counts as unset. Examples: null gives true, -1 gives
     * false, 5 gives true.
     */
    fun hasGroupId(): Boolean = groupId == null || groupId != ID_NOT_SET

    override fun hashCode(): Int {
        return Objects.hash(modelType, id, groupId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Subclasses call this first and append their own fields, so their parcel constructors must
     * call super(parcel) before reading. A null id or groupId is written as ID_NOT_SET.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeInt(modelType)
        writeInt(id ?: -1)
        writeInt(groupId ?: -1)
        writeString(dataId)
    }

    companion object {
        /**
         * Matches the -1 defaults of id and groupId and the value written for a null id or
         * groupId.
         */
        const val ID_NOT_SET = -1

        //sizes for tablet view
        const val THIRD = 0.33f
        const val HALF = 0.5f
        const val FULL = 1f
    }
}
