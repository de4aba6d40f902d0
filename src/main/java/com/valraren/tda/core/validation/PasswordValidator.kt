/*
 * Accepts a password only when the whole text matches the expression given at construction. That
 * expression is the only parcelled field. A null read back from a parcel becomes an empty
 * expression.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

class PasswordValidator(
        val regex: String
) : Validator {

    private constructor(parcel: Parcel) : this(
            parcel.readString() ?: ""
    )

    override fun validate(toValidate: String): Boolean {
        // The pattern is compiled again on each call rather than kept.
        val pattern = Pattern.compile(regex)
        val matches = pattern.matcher(toValidate)
        return matches.matches()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regex)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PasswordValidator> {
        override fun createFromParcel(source: Parcel) = PasswordValidator(source)

        override fun newArray(size: Int): Array<PasswordValidator?> = arrayOfNulls(size)
    }
}
