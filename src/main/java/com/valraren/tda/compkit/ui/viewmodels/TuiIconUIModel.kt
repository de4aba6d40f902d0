package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

/**
 * Model to store tui icon information.
 * @property withBackgroundColor enabling background color for tui icon.
 */
class TuiIconUIModel : BaseViewModel {

    /**
     * Enabling background color for tui icon.
     */
    val withBackgroundColor: Boolean

    /**
     * Constructor for the [TuiIconUIModel] class.
     * @param withBackgroundColor enabling background color for tui icon default value is false.
     */
    constructor(
        withBackgroundColor: Boolean = false
    ) : super(1000) {
        this.withBackgroundColor = withBackgroundColor
    }

    /**
     * Constructor for the [TuiIconUIModel] class.
     * @param parcel the parcel from which to retrieve [TuiIconUIModel] data in.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        // Any non-zero byte reads as true. writeToParcel only ever writes 1 or 0.
        withBackgroundColor = parcel.readByte() != 0.toByte()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The flag is stored as a single byte, 1 for true and 0 for false. It follows the base
        // fields, which matches the super(parcel) call in the parcel constructor.
        parcel.writeByte(if (withBackgroundColor) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TuiIconUIModel> {
            override fun createFromParcel(parcel: Parcel): TuiIconUIModel {
                return TuiIconUIModel(parcel)
            }

            override fun newArray(size: Int): Array<TuiIconUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
