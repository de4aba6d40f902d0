package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
// aliased so that these helpers are called instead of Parcel's own members of the same name
import app.parcel.readBoolean as readBooleanCompat
import app.parcel.writeBoolean as writeBooleanCompat

/**
 * UI model class for categories.
 *
 * ### Description:
 * This class represents the data model for categories.
 *
 * @property categories The list of categories to be displayed.
 * @property isAllCaps Flag indicating whether the category texts are displayed in all caps.
 * @property isBold Flag indicating whether the category texts are displayed in bold.
 */

class CategoriesUiModel : BaseViewModel {

    val categories: List<String>
    val isAllCaps: Boolean
    val isBold: Boolean

    constructor(
        categories: List<String>,
        isAllCaps: Boolean,
        isBold: Boolean,
    ) : super(modelType = Types.CATEGORIES) {
        // The list is stored as passed, not copied.
        this.categories = categories
        this.isAllCaps = isAllCaps
        this.isBold = isBold
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // Writes the list, then isAllCaps, then isBold, after the base fields. The parcel
        // constructor reads them back in that order.
        parcel.writeStringList(categories)
        parcel.writeBooleanCompat(isAllCaps)
        parcel.writeBooleanCompat(isBold)
    }

    constructor(parcel: Parcel) : super(parcel) {
        // createStringArrayList yields null when a null list was written; that case becomes an
        // empty list here.
        categories = parcel.createStringArrayList() ?: emptyList()
        isAllCaps = parcel.readBooleanCompat()
        isBold = parcel.readBooleanCompat()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CategoriesUiModel) return false
        // Base equality covers id, modelType and groupId before the category fields are compared.
        if (!super.equals(other)) return false

        if (categories != other.categories) return false
        if (isAllCaps != other.isAllCaps) return false
        return isBold == other.isBold
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Each field is folded in with a multiplier of 31 on top of the base hash. Changing the
        // order changes the hash values.
        result = 31 * result + categories.hashCode()
        result = 31 * result + isAllCaps.hashCode()
        result = 31 * result + isBold.hashCode()
        return result
    }

    override fun toString(): String {
        return "CategoriesUiModel(categories=$categories, isAllCaps=$isAllCaps, isBold=$isBold)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoriesUiModel> =
            object : Parcelable.Creator<CategoriesUiModel> {
                override fun createFromParcel(parcel: Parcel): CategoriesUiModel {
                    return CategoriesUiModel(parcel)
                }

                override fun newArray(size: Int): Array<CategoriesUiModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
