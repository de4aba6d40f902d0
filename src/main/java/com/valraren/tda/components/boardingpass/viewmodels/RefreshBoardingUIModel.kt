package com.valraren.tda.components.boardingpass.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Type is fixed to REFRESH; no group or data id is passed, so the base defaults apply.
 */
class RefreshBoardingUIModel(
    val buttonLabel: String,
    val description: String
): BaseBoardingPassUIModel(BaseBoardingPassUIModel.Types.REFRESH) {

    /**
     * Strings are read in parameter order, after the base fields; a null read becomes empty, so
     * both values stay non-null.
     */
    constructor(parcel: Parcel): this(
        buttonLabel = BaseViewModel(parcel).let { parcel.readString().orEmpty() },
        description = parcel.readString().orEmpty()
    )

    /**Describes the kinds of special objects contained in the marshaled representation
     * of this Parcelable instance.*/
    override fun describeContents(): Int = 0


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(buttonLabel)
        parcel.writeString(description)
    }

    companion object  CREATOR : Parcelable.Creator<RefreshBoardingUIModel> {
        override fun createFromParcel(parcel: Parcel): RefreshBoardingUIModel {
            return RefreshBoardingUIModel(parcel)
        }

        override fun newArray(size: Int): Array<RefreshBoardingUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
