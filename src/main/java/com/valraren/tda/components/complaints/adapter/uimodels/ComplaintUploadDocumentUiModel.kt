/*
 * Document entry of the complaints uploads list. By default it has an empty uri, empty strings and
 * LOADING status. Because it is a data class, withFileStatus returns an updated copy, and equality
 * compares all six fields. As a Parcelable, writeToParcel and the Parcel constructor must use the
 * same field order, and CREATOR rebuilds instances from that stream.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel.Types.Companion.COMPLAINT_UPLOAD_DOCUMENT
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel.UploadFileStatus

data class ComplaintUploadDocumentUiModel(
    override val uri: Uri = Uri.EMPTY,
    override val mimeType: String = "",
    override val name: String = "",
    override val extension: String = "",
    override val fileStatus: UploadFileStatus = UploadFileStatus.LOADING,
    override val uploadKey: String? = null
) : BaseComplaintsUploadUiModel(
    COMPLAINT_UPLOAD_DOCUMENT,
    uri,
    mimeType,
    name,
    extension,
    fileStatus,
    uploadKey
), Parcelable {

    /**
     * Reads fields in the order writeToParcel writes them. A null uri or string falls back to the
     * default, except uploadKey, which stays nullable. The status is stored as its ordinal, so 2
     * reads back as LOADING, and reordering the enum changes how existing parcels decode.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        UploadFileStatus.values()[parcel.readInt()],
        parcel.readString()
    )

    override fun withFileStatus(
        fileStatus: UploadFileStatus,
        uploadKey: String?
    ): ComplaintUploadDocumentUiModel {
        return copy(fileStatus = fileStatus, uploadKey = uploadKey)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeString(name)
        parcel.writeString(extension)
        parcel.writeInt(fileStatus.ordinal)
        parcel.writeString(uploadKey)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintUploadDocumentUiModel> {
        override fun createFromParcel(parcel: Parcel): ComplaintUploadDocumentUiModel {
            return ComplaintUploadDocumentUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintUploadDocumentUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
