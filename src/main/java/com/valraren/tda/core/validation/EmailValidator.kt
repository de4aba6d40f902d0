/*
 * Accepts text that Android's Patterns.EMAIL_ADDRESS matches in full. The class holds no state, so
 * nothing is parcelled and CREATOR returns a new instance.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns

class EmailValidator : Validator {
    /**
     * The input is not trimmed, so surrounding spaces make it fail.
     */
    override fun validate(toValidate: String) =
            Patterns.EMAIL_ADDRESS.matcher(toValidate).matches()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<EmailValidator> {
            override fun createFromParcel(parcel: Parcel) = EmailValidator()
            override fun newArray(size: Int): Array<EmailValidator?> = arrayOfNulls(size)
        }
    }
}
