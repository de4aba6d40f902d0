/*
 * Accepts text that fully matches either Android's email pattern or its phone pattern. The class
 * keeps no state, so parcelling writes nothing and CREATOR builds a new instance.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import android.util.Patterns

class TelEmailValidator : Validator {
    override fun validate(toValidate: String): Boolean {
        // || stops at the first match, so the phone pattern is only tried on text that is not an
        // email address.
        return Patterns.EMAIL_ADDRESS.matcher(
                toValidate).matches() || Patterns.PHONE.matcher(toValidate).matches()
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {}

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TelEmailValidator> {
            override fun createFromParcel(parcel: Parcel) = TelEmailValidator()
            override fun newArray(size: Int): Array<TelEmailValidator?> = arrayOfNulls(size)
        }
    }
}
