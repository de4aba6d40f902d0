/*
 * A parcelable base for search filter entries, holding a type code, an order and an optional id
 * and title. The type code goes to BaseViewModel's constructor. Each subclass writes its own
 * fields after this class's fields and reads them back in the same order. Each subclass also
 * declares its own CREATOR, so that its own fields are restored.
 */
package com.valraren.tda.components.search.filters.models

import android.os.Parcel
import android.os.Parcelable

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class BaseFilterModel : BaseViewModel, Parcelable {

    /**
     * These are integer codes passed as the type to BaseViewModel. CheckBoxModel, RadioButtonModel
     * and RatingModel pass CHECKBOX, RADIOBUTTON and RATING.
     */
    class Types {
        companion object {
            const val CHECKBOX = 0
            const val SLIDER = 1
            const val RADIOBUTTON = 2
            const val RATING = 3
            const val NOT_SET = -1
            const val SWITCH = -2
        }
    }

    val order: Int

    open var itemId: String? = null
    val title: String?

    constructor(type: Int, order: Int, itemId: String? = null, title: String? = null)
            : super(type) {
        this.order = order
        this.itemId = itemId
        this.title = title
    }

    /**
     * The base state is written first, then order, itemId and title. The Parcel constructor must
     * read them in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(order)
        parcel.writeString(itemId)
        parcel.writeString(title)
    }

    constructor(parcel: Parcel) : super(parcel) {
        order = parcel.readInt()
        itemId = parcel.readString()
        title = parcel.readString()
    }

    /**
     * createFromParcel builds a plain BaseFilterModel, so subclass fields would be lost without
     * the subclasses' own creators.
     */
    companion object CREATOR : Parcelable.Creator<BaseFilterModel> {
        override fun createFromParcel(parcel: Parcel): BaseFilterModel {
            return BaseFilterModel(parcel)
        }

        override fun newArray(size: Int): Array<BaseFilterModel?> {
            return arrayOfNulls(size)
        }
    }
}
