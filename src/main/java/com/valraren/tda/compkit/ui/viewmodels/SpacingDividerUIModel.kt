/*
 * Models a blank spacer row with a color resource, a height dimension resource and a sort
 * priority, using base model type 10017; the three ints are parceled after the base fields in the
 * order they are declared.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.valraren.tda.R

class SpacingDividerUIModel : BaseViewModel, HasViewModelPriority {

    @ColorRes
    val backgroundColor: Int

    @DimenRes
    val heightDimen: Int

    override val priority: Int

    /**
     * JvmOverloads gives Java callers overloads that omit height, or both height and priority,
     * which then fall back to dimen_42 and -100000.
     */
    @JvmOverloads
    constructor(
        @ColorRes backgroundColor: Int,
        @DimenRes heightDimen: Int = R.dimen.dimen_42,
        priority: Int = -100000
    ) : super(10017) {
        this.backgroundColor = backgroundColor
        this.heightDimen = heightDimen
        this.priority = priority
    }

    /**
     * Naming the companion CREATOR exposes it to Java as the static CREATOR field that Android's
     * Parcelable lookup expects, with no JvmField needed.
     */
    companion object CREATOR : Parcelable.Creator<SpacingDividerUIModel> {
        override fun createFromParcel(parcel: Parcel): SpacingDividerUIModel {
            return SpacingDividerUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SpacingDividerUIModel?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcel: Parcel) : super(parcel) {
        backgroundColor = parcel.readInt()
        heightDimen = parcel.readInt()
        priority = parcel.readInt()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeInt(backgroundColor)
        dest.writeInt(heightDimen)
        dest.writeInt(priority)
    }
}
