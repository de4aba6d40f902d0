/*
 * Parcelable excursion model that carries an optional content block and a list of included items,
 * and passes view type 2 to its base. The parcel constructor reads the base state first, then
 * content, then the list, which is the same order writeToParcel writes them. Content can only be
 * null after unparcelling, and the list can be null when a caller passes null explicitly.
 */
package com.valraren.tda.components.excursions.models

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel

class WhatIncludedUIModel : BaseExcursionsModel {
    val content: GenericContentUIModel?
    val included: List<IncludedUIModel>?

    constructor(
        content: GenericContentUIModel,
        included: List<@JvmSuppressWildcards IncludedUIModel>? = emptyList()
    ) : super(2) {
        this.content = content
        this.included = included
    }

    /**
     * super(parcel) has to consume the base fields first, because any change to the read order
     * here misaligns every field that follows.
     */
    constructor(parcel: Parcel) : super(parcel) {
        content = parcel.readParcelable(GenericContentUIModel::class.java.classLoader)
        // writeTypedList of a null list writes a -1 length, and createTypedArrayList turns that
        // back into null rather than an empty list.
        included = parcel.createTypedArrayList(IncludedUIModel.CREATOR)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(content, flags)
        // Kept in step with the reads in the parcel constructor: base fields, then content, then
        // included.
        parcel.writeTypedList(included)
    }

    companion object CREATOR : Parcelable.Creator<WhatIncludedUIModel> {
        override fun createFromParcel(parcel: Parcel): WhatIncludedUIModel {
            return WhatIncludedUIModel(parcel)
        }

        override fun newArray(size: Int): Array<WhatIncludedUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
