/*
 * Accepts a name whose raw length lies in an inclusive range and whose trimmed text fully matches
 * a regular expression. The three constructor values are parcelled as regex, then minimum, then
 * maximum.
 */
package com.valraren.tda.core.validation

import android.os.Parcel
import android.os.Parcelable
import java.util.regex.Pattern

class NameValidator(
        val regex: String,
        val minCharacters: Int,
        val maxCharacters: Int
) : Validator {

    /**
     * The reads must follow the order of writeToParcel. A null regex becomes an empty string.
     */
    private constructor(parcel: Parcel) : this(
            parcel.readString() ?: "",
            parcel.readInt(),
            parcel.readInt()
    )

    private fun isLengthValid(toValidate: String): Boolean {
        val length = toValidate.length
        // The length is taken before trimming. With bounds 2..4, " Al " has length 4 and passes,
        // and only "Al" is then matched.
        return length in minCharacters..maxCharacters
    }

    override fun validate(toValidate: String): Boolean {
        val pattern = Pattern.compile(regex)
        // && stops early, so an out-of-range length returns false without running the matcher.
        return isLengthValid(toValidate) && pattern.matcher(toValidate.trim()).matches()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(regex)
        dest.writeInt(minCharacters)
        dest.writeInt(maxCharacters)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<NameValidator> {
        override fun createFromParcel(source: Parcel) = NameValidator(source)

        override fun newArray(size: Int): Array<NameValidator?> = arrayOfNulls(size)
    }
}
