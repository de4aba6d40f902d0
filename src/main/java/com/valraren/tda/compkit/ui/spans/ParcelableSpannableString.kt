/*
 * Wraps a CharSequence in a SpannableString that can be written to and read from a Parcel. Both
 * directions use TextUtils' char-sequence parceling: writeToParcel writes the constructor's text,
 * and CREATOR hands the Parcel to the secondary constructor, which reads that text back.
 */
package com.valraren.tda.compkit.ui.spans

import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.TextUtils

class ParcelableSpannableString(val text: CharSequence) : SpannableString(text), Parcelable {

    constructor(source: Parcel) : this(TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source))

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the wrapped text is written, so spans set on this object after construction are not
        // included.
        TextUtils.writeToParcel(text, dest, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ParcelableSpannableString> =
            object : Parcelable.Creator<ParcelableSpannableString> {

                override fun createFromParcel(parcel: Parcel): ParcelableSpannableString {
                    return ParcelableSpannableString(parcel)
                }

                override fun newArray(size: Int): Array<ParcelableSpannableString?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Equality and hash code depend only on the wrapped text, not on spans added to this
        // object later.
        return other is ParcelableSpannableString && text == other.text
    }

    override fun hashCode(): Int {
        return text.hashCode()
    }
}
