/*
 * Carries the QR code bitmap, the save-to-Google-Pay URL, its label and a scope disclaimer for the
 * QR item type. The parcel constructor builds a throwaway BaseViewModel from the source only to
 * consume the base fields, so the next read starts at the bitmap. writeToParcel writes the base
 * fields, then the four values in that order.
 */
package com.valraren.tda.components.boardingpass.viewmodels

import android.graphics.Bitmap
import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class QrCodeUIModel(
    val qrCode: Bitmap?,
    val saveToGPayUrl: String?,
    val saveToGooglePayLabel: String,
    val outScopeDisclaimer: String
):BaseBoardingPassUIModel(type = BaseBoardingPassUIModel.Types.QR) {

    /**
     * Values are taken in primary-constructor order, after the base fields; null label and
     * disclaimer strings become empty.
     */
    constructor(source: Parcel) : this(
        BaseViewModel(source).let { source.readParcelable<Bitmap>(Bitmap::class.java.classLoader) as Bitmap? },
        source.readString(),
        source.readString().orEmpty(),
        source.readString().orEmpty()
    )

    /**Override this method for QrCodeUIModel comparison. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only exact QrCodeUIModel instances can be equal; subclasses and other item types fail
        // here.
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as QrCodeUIModel

        if (qrCode != other.qrCode) return false
        if (saveToGPayUrl != other.saveToGPayUrl) return false
        if (saveToGooglePayLabel != other.saveToGooglePayLabel) return false
        if (outScopeDisclaimer != other.outScopeDisclaimer) return false

        return true
    }

    override fun hashCode(): Int {
        // Mixes in the same fields that equals compares, multiplying by 31 before adding each
        // hash, so models that are equal hash alike as long as the base class keeps that contract.
        var result = super.hashCode()
        result = 31 * result + (qrCode?.hashCode().orZero())
        result = 31 * result + (saveToGPayUrl?.hashCode().orZero())
        result = 31 * result + (saveToGooglePayLabel.hashCode())
        result = 31 * result + (outScopeDisclaimer.hashCode())
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // A null bitmap is written as a null marker, which readParcelable returns as null.
        parcel.writeParcelable(qrCode, 1)
        parcel.writeString(saveToGPayUrl)
        parcel.writeString(saveToGooglePayLabel)
        parcel.writeString(outScopeDisclaimer)
    }

    companion object CREATOR : Parcelable.Creator<QrCodeUIModel> {
        override fun createFromParcel(source: Parcel): QrCodeUIModel {
            return QrCodeUIModel(source)
        }

        override fun newArray(size: Int): Array<QrCodeUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
