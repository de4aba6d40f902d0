package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import kotlin.jvm.JvmField

/**
 * Model to store all the information about truncated text
 * @param truncateWhen threshold at which the text gets truncated
 * @param truncateTo text till to show text
 * @param description full description of text
 * @param [isDescriptionExpanded] check if description is expended or not
 */
class TruncatedTextUIModel : BaseViewModel {
    val truncateWhen: Int
    val truncateTo: Int
    val description: String

    /**
     * This is the only mutable field. It takes part in equals, hashCode and parceling, so
     * expanding or collapsing the text changes equality and survives a parcel round trip.
     */
    var isDescriptionExpanded = false

    constructor(
            truncateWhen: Int = -1,
            truncateTo: Int = -1,
            description: String = ""
    ) : super(10020) {
        this.truncateWhen = truncateWhen
        this.truncateTo = truncateTo
        this.description = description
    }

    /**
     * Reads in the order writeToParcel writes: truncateWhen, truncateTo, description,
     * isDescriptionExpanded. A null description becomes an empty string.
     */
    constructor(source: Parcel) : super(source) {
        truncateWhen = source.readInt()
        truncateTo = source.readInt()
        description = source.readString() ?: ""
        isDescriptionExpanded = source.readBoolean()
    }

    /**
     * Indicates whether the content of [other] object is equal to the
     * content of current [TruncatedTextUIModel]
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TruncatedTextUIModel) return false
        if (!super.equals(other)) return false

        if (truncateWhen != other.truncateWhen) return false
        if (truncateTo != other.truncateTo) return false
        if (description != other.description) return false
        // Two models with the same text are unequal when only one of them is expanded.
        if (isDescriptionExpanded != other.isDescriptionExpanded) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // The Int fields are added directly as their own hash values.
        result = 31 * result + truncateWhen
        result = 31 * result + truncateTo
        result = 31 * result + description.hashCode()
        result = 31 * result + isDescriptionExpanded.hashCode()
        return result
    }

    override fun toString(): String {
        return "TruncatedTextUIModel(truncateWhen=$truncateWhen, truncateTo=$truncateTo, description='$description', isDescriptionExpanded=$isDescriptionExpanded)"
    }

    /**
     * Override the writeToParcel method in the subclasses to write the field of the subclass
     * as well.
     *
     * @param parcel The Parcel object in which the current object should be written.
     * @param flags Additional flags about how the object should be written.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(truncateWhen)
        parcel.writeInt(truncateTo)
        parcel.writeString(description)
        parcel.writeBoolean(isDescriptionExpanded)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TruncatedTextUIModel> {
            override fun createFromParcel(parcel: Parcel): TruncatedTextUIModel {
                return TruncatedTextUIModel(parcel)
            }

            override fun newArray(size: Int): Array<TruncatedTextUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
