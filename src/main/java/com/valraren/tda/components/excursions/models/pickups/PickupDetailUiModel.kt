/*
 * Parcelable pickup row with view type 0 that holds a name and an optional pair of ints giving a
 * range to highlight. Parcelling stores the range as two ints and uses -1 in both slots to stand
 * for null. Only the name and the range are written, and the parcel constructor passes just the
 * view type to the base. Equality and the hash both combine the base result with the name and the
 * range.
 */
package com.valraren.tda.components.excursions.models.pickups

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class PickupDetailUiModel : BaseViewModel {
    val name: String
    val rangeToHighlight: Pair<Int, Int>?

    constructor(
        dataId: String?,
        name: String,
        rangeToHighlight: Pair<Int, Int>? = null
    ) : super(0, dataId = dataId) {
        this.name = name
        this.rangeToHighlight = rangeToHighlight
    }

    constructor(source: Parcel) : super(0) {
        name = source.readString().orEmpty()
        // The two reads run first then second, matching writeToParcel. For example, (3, 7)
        // round-trips unchanged, while null is written as -1, -1 and read back as null.
        val range = source.readInt() to source.readInt()
        // -1 in both positions marks a missing range
        rangeToHighlight = if (range.first == -1 && range.second == -1) null else range
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PickupDetailUiModel) return false
        // Defers to the base equality before comparing this class's own fields.
        if (!super.equals(other)) return false

        if (name != other.name) return false
        if (rangeToHighlight != other.rangeToHighlight) return false

        return true
    }

    /**
     * Folds the same fields that equals compares, with the usual 31 multiplier, so equal instances
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (rangeToHighlight?.hashCode() ?: 0)
        return result
    }

    /**
     * No base state is written here, and the order name, first, second must match the parcel
     * constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(rangeToHighlight?.first ?: -1)
        parcel.writeInt(rangeToHighlight?.second ?: -1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickupDetailUiModel> =
            object : Parcelable.Creator<PickupDetailUiModel> {
                override fun createFromParcel(source: Parcel): PickupDetailUiModel =
                    PickupDetailUiModel(source)

                override fun newArray(size: Int): Array<PickupDetailUiModel?> =
                    arrayOfNulls(size)
            }
    }
}
