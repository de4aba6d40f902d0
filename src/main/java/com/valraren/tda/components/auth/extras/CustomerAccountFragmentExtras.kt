/*
 * Carries customer-account screen arguments as a Parcelable and turns the email-verification
 * fields into request params. The parcel constructor reads the five strings in the same order that
 * writeToParcel writes them, so both must change together.
 */
package com.valraren.tda.components.auth.extras

import android.os.Parcel
import android.os.Parcelable
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams

/**
 * Every field defaults to null, so an instance can be built with only the fields a given flow has.
 */
data class CustomerAccountFragmentExtras(
    val email: String? = null,
    val registrationToken: String? = null,
    val uid: String? = null,
    val uidSignature: String? = null,
    val uidTimestamp: String? = null,
) : Parcelable {

    @Suppress("NAME_SHADOWING", "ReturnCount")
    fun toFinishEmailVerificationFlowParams(): FinishEmailVerificationFlowParams? {
        // Each of uid, uidSignature and uidTimestamp must be non-null and non-blank. If any one
        // fails, the method returns null instead of building partial params.
        val uid = this.uid?.takeIf { it.isNotBlank() } ?: return null
        val uidSignature = this.uidSignature?.takeIf { it.isNotBlank() } ?: return null
        val uidTimestamp = this.uidTimestamp?.takeIf { it.isNotBlank() } ?: return null
        return FinishEmailVerificationFlowParams(
            uid,
            uidSignature,
            uidTimestamp
        )
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
        parcel.writeString(registrationToken)
        parcel.writeString(uid)
        parcel.writeString(uidSignature)
        parcel.writeString(uidTimestamp)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CustomerAccountFragmentExtras> {
        override fun createFromParcel(parcel: Parcel): CustomerAccountFragmentExtras {
            return CustomerAccountFragmentExtras(parcel)
        }

        /**
         * The framework calls this to get an array of the requested size, which it fills with
         * instances from createFromParcel.
         */
        override fun newArray(size: Int): Array<CustomerAccountFragmentExtras?> {
            return arrayOfNulls(size)
        }
    }
}
