/*
 * A parcelable tab description, not derived from the base model, built from an icon, an optional
 * title or title resource, an int tag and a tab type string; equality, hashing and parceling all
 * use these five values.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.CallSuper
import androidx.annotation.StringRes

/**
 * A model class to display information on a tab
 */
open class TabViewModel(
    val iconId: Int = -1,
    val title: String? = "",
    @StringRes val titleId: Int? = -1,
    val tag: Int,
    val tabType: String
) : Parcelable {

    /**
     * Uses is rather than a class check, so this method returns true for a subclass instance whose
     * five fields match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TabViewModel) return false

        if (iconId != other.iconId) return false
        if (title != other.title) return false
        if (tabType != other.tabType) return false
        if (titleId != other.titleId) return false
        if (tag != other.tag) return false

        return true
    }

    override fun hashCode(): Int {
        var result = iconId
        result = 31 * result + (title?.hashCode() ?: 0)
        result = 31 * result + tabType.hashCode()
        // A null titleId contributes 0 to the hash.
        result = 31 * result + (titleId ?: 0)
        result = 31 * result + tag
        return result
    }

    override fun toString(): String {
        return "TabViewModel(iconId=$iconId, title=$title, tabType='$tabType', titleId=$titleId, tag=$tag)"
    }

    // Named arguments keep the read order of writeToParcel
    constructor(parcel: Parcel) : this(
        iconId = parcel.readInt(),
        title = parcel.readString(),
        tag = parcel.readInt(),
        titleId = parcel.readInt(),
        tabType = parcel.readString() ?: ""
    )

    /**
     * Subclasses that override this must call it; it writes iconId, title, tag, titleId and
     * tabType in that order, which is the order the parcel constructor reads.
     */
    @CallSuper
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(iconId)
        dest.writeString(title)
        dest.writeInt(tag)
        // A null titleId is written as -1, the same value as the default, so it reads back as -1.
        dest.writeInt(titleId ?: -1)
        dest.writeString(tabType)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TabViewModel> = object : Parcelable.Creator<TabViewModel> {
            override fun createFromParcel(parcel: Parcel): TabViewModel {
                return TabViewModel(parcel)
            }

            override fun newArray(size: Int): Array<TabViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
