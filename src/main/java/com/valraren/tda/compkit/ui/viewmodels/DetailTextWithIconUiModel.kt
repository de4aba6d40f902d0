/*
 * Pairs an icon resource id with a line of text under view type 10039, with value equality and
 * parcelling on top of BaseViewModel. writeToParcel and the Parcel constructor handle base state
 * first, then iconId, then text, so their order must stay in step.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class DetailTextWithIconUiModel : BaseViewModel {
    val iconId: Int
    val text: String

    /**
     * With no arguments the model holds iconId -1 and empty text.
     */
    constructor(iconId: Int = -1, text: String = "") : super(10039) {
        this.iconId = iconId
        this.text = text
    }

    constructor(parcel: Parcel) : super(parcel) {
        this.iconId = parcel.readInt()
        // A null string from the parcel is stored as empty text.
        this.text = parcel.readString().orEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailTextWithIconUiModel) return false
        if (!super.equals(other)) return false

        if (iconId != other.iconId) return false
        if (text != other.text) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // iconId is added as the raw int and text through its own hash, each after multiplying the
        // running result by 31.
        result = 31 * result + iconId
        result = 31 * result + text.hashCode()
        return result
    }

    override fun toString(): String {
        return "DetailTextWithIconUiModel(iconId=$iconId, text='$text')"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(iconId)
        parcel.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailTextWithIconUiModel> = object : Parcelable.Creator<DetailTextWithIconUiModel> {
            override fun createFromParcel(parcel: Parcel): DetailTextWithIconUiModel {
                return DetailTextWithIconUiModel(parcel)
            }

            override fun newArray(size: Int): Array<DetailTextWithIconUiModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
