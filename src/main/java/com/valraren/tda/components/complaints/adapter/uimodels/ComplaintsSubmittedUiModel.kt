/*
 * Holds the creation date and status of one submitted complaint as a parcelable list item, tagged
 * with the COMPLAINTS_SUBMITTED value passed to BaseViewModel.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * UI model for complaints submitted by the user.
 */
data class ComplaintsSubmittedUiModel(
    val createDate: String,
    val status: String
) : BaseViewModel(COMPLAINTS_SUBMITTED) {

    /**
     * Null strings read from the parcel become empty, so both fields are never null.
     */
    constructor(parcel: Parcel) : this(
        createDate = parcel.readString().orEmpty(),
        status = parcel.readString().orEmpty()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The base class writes its own data before createDate and status.
        super.writeToParcel(parcel, flags)
        parcel.writeString(createDate)
        parcel.writeString(status)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintsSubmittedUiModel> {
        const val COMPLAINTS_SUBMITTED = 0

        override fun createFromParcel(parcel: Parcel): ComplaintsSubmittedUiModel {
            return ComplaintsSubmittedUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintsSubmittedUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
