/*
 * Checks a booking reference against a regular expression that the public constructor builds from
 * a format template and two length bounds. validate compiles the stored expression again on each
 * call and needs the whole input to match. Only the built expression is parcelled, so the private
 * Parcel constructor restores it without the bounds or the template.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

class BookingReferenceValidator : Validator {
    private var regex = ""

    /**
     * For example, bounds 6 and 8 reach the template as 5 and 7.
     */
    constructor(regex: String, minimumCharacters: Int, maxCharacters: Int) {
        // Zero or negative bounds throw before any formatting is done. The upper bound is not
        // checked against the lower one.
        if (minimumCharacters <= 0 || maxCharacters <= 0) {
            throw IllegalArgumentException("minimumCharacters and maxCharacters must be greater than zero.")
        }
        // The regex is a format template whose placeholders receive the zero-based length bounds.
        this.regex = String.format(regex, minimumCharacters - 1, maxCharacters - 1)
    }

    override fun validate(toValidate: String): Boolean {
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(toValidate)
        // matches() fails on a partial match, so any extra character before or after a valid
        // reference rejects the whole input.
        return matcher.matches()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regex)
    }

    override fun describeContents() = 0

    private constructor(parcel: Parcel) {
        // A null string read from the parcel becomes an empty expression.
        regex = parcel.readString() ?: ""
    }

    companion object CREATOR : Parcelable.Creator<BookingReferenceValidator> {
        override fun createFromParcel(source: Parcel) = BookingReferenceValidator(source)

        override fun newArray(size: Int): Array<BookingReferenceValidator?> = arrayOfNulls(size)
    }
}
