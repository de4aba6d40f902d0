/*
 * A tertiary button of type 3 with an empty target that also carries an email body text. equals
 * and hashCode extend the base comparison with the body, and parceling appends the body after the
 * base fields.
 */
package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import kotlin.jvm.JvmField

class SendInfoButtonViewModel : TertiaryButtonViewModel {

    val emailBody: String

    constructor(
        title: String,
        emailBody: String
    ) : super(
        type = 3,
        title = title,
        target = ""
    ) {
        this.emailBody = emailBody
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SendInfoButtonViewModel

        return emailBody == other.emailBody
    }

    /**
     * Mixes the body hash into the base hash as 31 * base + body hash.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + emailBody.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
        super.writeToParcel(parcel, p1)
        parcel.writeString(emailBody)
    }

    /**
     * Private, so instances are rebuilt from a Parcel only through CREATOR. The base constructor
     * consumes its fields before the body is read, matching writeToParcel, and a missing body
     * becomes empty.
     */
    private constructor(parcel: Parcel) : super(parcel) {
        emailBody = parcel.readString() ?: ""
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SendInfoButtonViewModel> = object : Parcelable.Creator<SendInfoButtonViewModel> {
            override fun createFromParcel(parcel: Parcel): SendInfoButtonViewModel {
                return SendInfoButtonViewModel(parcel)
            }

            override fun newArray(size: Int): Array<SendInfoButtonViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
