/*
 * Parcelable model that carries one header title string. Its equality, hash and text form depend
 * only on that title.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class HeaderTitleUiModel(
    val title: String
): BaseViewModel(10033) {
    
    /**
     * BaseViewModel(parcel) is built only to consume the base-class data that super.writeToParcel
     * puts first, and its result is dropped. A null title becomes an empty string.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readString().orEmpty() }
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
    }
    
    /**
     * Base-class state is not compared, so any two models with the same title are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HeaderTitleUiModel) return false
        
        if (title != other.title) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return title.hashCode()
    }
    
    override fun toString(): String {
        return "HeaderTitleUiModel(title=$title)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeaderTitleUiModel> = object : Parcelable.Creator<HeaderTitleUiModel> {
            override fun createFromParcel(parcel: Parcel): HeaderTitleUiModel {
                return HeaderTitleUiModel(parcel)
            }

            override fun newArray(size: Int): Array<HeaderTitleUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
