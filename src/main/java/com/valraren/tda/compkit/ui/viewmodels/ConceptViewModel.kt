/*
 * Holds a text and a resource id on top of BaseViewModel and parcels them after the base class
 * state.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class ConceptViewModel : BaseViewModel {

    var text: String? = ""
    var resourceId: Int = -1
        private set

    /**
     * The view type is fixed at -1, and resourceId can only be set here or by unparcelling, while
     * text stays public and mutable.
     */
    constructor(resourceId: Int = -1) : super(-1) {
        this.resourceId = resourceId
    }

    /**
     * Base state is read first, then text and resourceId, mirroring writeToParcel.
     */
    constructor(parcel: Parcel) : super(parcel) {
        this.text = parcel.readString()
        this.resourceId = parcel.readInt()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(text)
        parcel.writeInt(resourceId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConceptViewModel> = object : Parcelable.Creator<ConceptViewModel> {
            override fun createFromParcel(parcel: Parcel): ConceptViewModel {
                return ConceptViewModel(parcel)
            }

            override fun newArray(size: Int): Array<ConceptViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
