/*
 * Carries one image attachment of a complaint upload through the UI and across Android parcels.
 * The Parcel constructor and writeToParcel must keep the same field order. withFileStatus returns
 * a new instance rather than changing this one.
 */
package com.valraren.tda.components.complaints.adapter.uimodels

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.components.complaints.adapter.uimodels.BaseComplaintsUploadUiModel.UploadFileStatus

/**
 * UI entity for a complaint file image.
 */
data class ComplaintUploadImageUiModel(
    override val uri: Uri,
    override val mimeType: String = "",
    override val name: String = "",
    override val extension: String = "",
    override val fileStatus: UploadFileStatus = UploadFileStatus.LOADING,
    override val uploadKey: String? = null,
    val isResizedImage: Boolean
) : BaseComplaintsUploadUiModel(
    1,
    uri = uri,
    mimeType = mimeType,
    name = name,
    extension = extension,
    fileStatus = fileStatus,
    uploadKey = uploadKey
) {

    /**
     * Reads fields in the exact order writeToParcel writes them. A missing uri becomes Uri.EMPTY
     * and missing text fields become empty strings, while uploadKey stays null. The stored ordinal
     * indexes UploadFileStatus.values(), so 2 maps to the third declared entry.
     */
    constructor(parcel: Parcel) : this(
        uri = parcel.readParcelable(Uri::class.java.classLoader) ?: Uri.EMPTY,
        mimeType = parcel.readString().orEmpty(),
        name = parcel.readString().orEmpty(),
        extension = parcel.readString().orEmpty(),
        fileStatus = UploadFileStatus.values()[parcel.readInt()],
        uploadKey = parcel.readString(),
        isResizedImage = parcel.readBoolean()
    )

    /**
     * Only status and upload key change in the data class copy; uri, name and isResizedImage carry
     * over unchanged.
     */
    override fun withFileStatus(
        fileStatus: UploadFileStatus,
        uploadKey: String?
    ): ComplaintUploadImageUiModel = copy(
        fileStatus = fileStatus,
        uploadKey = uploadKey
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(mimeType)
        parcel.writeString(name)
        parcel.writeString(extension)
        // Stores the enum by position, so reordering UploadFileStatus entries changes how stored
        // parcels are read back.
        parcel.writeInt(fileStatus.ordinal)
        parcel.writeString(uploadKey)
        parcel.writeBoolean(isResizedImage)
    }

    companion object CREATOR : Parcelable.Creator<ComplaintUploadImageUiModel> {

        override fun createFromParcel(parcel: Parcel): ComplaintUploadImageUiModel {
            return ComplaintUploadImageUiModel(parcel)
        }

        override fun newArray(size: Int): Array<ComplaintUploadImageUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
