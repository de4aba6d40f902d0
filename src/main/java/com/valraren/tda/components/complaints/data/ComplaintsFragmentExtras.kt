/*
 * Bundles what the complaints screen receives: user info, the issue list, whether it was opened
 * from the summary, the position being edited, and uploaded file keys and names. Reading and
 * writing use the same field order, so a new field must be added to both sides at the same
 * position.
 */
package com.valraren.tda.components.complaints.data

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat

data class ComplaintsFragmentExtras(
    val userInfo: ComplaintsUserInfo = ComplaintsUserInfo(),
    val issues: List<ComplaintIssue> = emptyList(),
    val isFromSummary: Boolean = false,
    val editPosition: Int = INVALID_POSITION,
    val filesKeys: List<String> = emptyList(),
    val filesNames: List<String> = emptyList()
) : Parcelable {
    /**
     * Any null user info or list read back is replaced by its default, so these properties are
     * never null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<ComplaintsUserInfo>(ComplaintsUserInfo::class.java.classLoader) ?: ComplaintsUserInfo(),
        parcel.createTypedArrayList(ComplaintIssue) ?: emptyList(),
        parcel.readBooleanCompat(),
        parcel.readInt(),
        parcel.createStringArrayList() ?: emptyList(),
        parcel.createStringArrayList() ?: emptyList()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userInfo, flags)
        parcel.writeTypedList(issues)
        // Written with writeBooleanCompat, so the constructor must read it back with
        // readBooleanCompat at this same position.
        parcel.writeBooleanCompat(isFromSummary)
        parcel.writeInt(editPosition)
        parcel.writeStringList(filesKeys)
        parcel.writeStringList(filesNames)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintsFragmentExtras> {
        /**
         * Default editPosition; -1 cannot be a list index.
         */
        const val INVALID_POSITION = -1

        override fun createFromParcel(parcel: Parcel): ComplaintsFragmentExtras {
            return ComplaintsFragmentExtras(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintsFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
