/*
 * Models one document row (view type 0) and converts it to and from a Parcel. The fields follow
 * the base class data in declaration order and are read back in that same order. The private
 * Parcel constructor is reached only through CREATOR.
 */
package com.valraren.tda.components.documents.uimodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean

class DocumentModel : DocumentsBaseUiModel {

    val documentId: String
    val documentCategory: String?
    val documentType: String
    val title: String
    val documentUrl: String?
    val date: String?
    val shareable: Boolean

    /**
     * documentCategory defaults to an empty string, so a caller that leaves it out gets "" rather
     * than null.
     */
    constructor(
        documentId: String,
        documentCategory: String? = "",
        documentType: String,
        title: String,
        documentUrl: String?,
        date: String?,
        shareable: Boolean
    ) : super(0) {
        this.documentId = documentId
        this.documentCategory = documentCategory
        this.documentType = documentType
        this.title = title
        this.documentUrl = documentUrl
        this.date = date
        this.shareable = shareable
    }

    /**
     * A null in any of the first four strings is restored as "". For example, a null
     * documentCategory comes back as "". documentUrl and date keep null.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        documentId = parcel.readString().orEmpty()
        documentCategory = parcel.readString().orEmpty()
        documentType = parcel.readString().orEmpty()
        title = parcel.readString().orEmpty()
        documentUrl = parcel.readString()
        date = parcel.readString()
        shareable = parcel.readBoolean()
    }

    /**
     * This is true only when both values are non-null. An empty string still counts as present.
     */
    fun hasUrlAndDate() = documentUrl != null && date != null

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        with(parcel) {
            writeString(documentId)
            writeString(documentCategory)
            writeString(documentType)
            writeString(title)
            writeString(documentUrl)
            writeString(date)
            writeBoolean(shareable)
        }
    }

    companion object {

        /**
         * DocumentUtils compares this value with a document's type, ignoring case, to find the
         * train-to-flight voucher.
         */
        const val TRAIN_TICKET_TYPE = "trainToFlightVoucher"

        @JvmField
        val CREATOR: Parcelable.Creator<DocumentModel> = object : Parcelable.Creator<DocumentModel> {
            override fun createFromParcel(parcel: Parcel) = DocumentModel(parcel)

            override fun newArray(size: Int): Array<DocumentModel?> = arrayOfNulls(size)
        }
    }
}
