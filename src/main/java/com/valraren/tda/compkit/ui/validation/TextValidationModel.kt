/*
 * Holds the rules for one text input: an optional minimum length, a maximum length, an optional
 * Validator, and the error message and mandatory flag it inherits from ValidationModel. isValid
 * checks text against these rules. The Parcel constructor reads the fields in the same order
 * writeToParcel writes them (message, min, max, validator, mandatory flag), so the two must change
 * together. equals and hashCode cover all five fields.
 */
package com.valraren.tda.compkit.ui.validation

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBooleanCompat
import app.parcel.writeBooleanCompat
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.core.validation.Validator

class TextValidationModel(
    errorMessage: String = "",
    val minLength: Int = INPUT_LENGTH_NOT_SET,
    val maxLength: Int = INPUT_LENGTH_NOT_SET,
    val validator: Validator? = null,
    isMandatory: Boolean = false
) : ValidationModel(errorMessage, isMandatory) {

    constructor(parcel: Parcel) : this(
        parcel.readString().orEmpty(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable<Validator>(Validator::class.java.classLoader),
        parcel.readBooleanCompat()
    )

    fun isValid(text: String) = when {
        // Blank text (empty or whitespace only) is valid exactly when the field is not mandatory.
        // Length and validator are never checked for it.
        text.isBlank() -> !isMandatory
        else -> meetsMinLength(text) && passesValidator(text)
    }

    /**
     * A minLength of INPUT_LENGTH_NOT_SET (-1) turns the check off. With minLength 3, "abc" passes
     * and "ab" fails.
     */
    fun meetsMinLength(text: String) = minLength == INPUT_LENGTH_NOT_SET || text.length >= minLength

    /**
     * With no validator set, the text passes.
     */
    fun passesValidator(text: String) = validator?.validate(text) ?: true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TextValidationModel) return false
        if (errorMessage != other.errorMessage) return false
        if (minLength != other.minLength) return false
        if (maxLength != other.maxLength) return false
        if (validator != other.validator) return false
        if (isMandatory != other.isMandatory) return false
        return true
    }

    /**
     * Folds the five fields with factor 31 in the same order equals compares them, so equal models
     * get equal hashes.
     */
    override fun hashCode() =
        (((errorMessage.hashCode() * 31 + minLength) * 31 + maxLength) * 31 + validator?.hashCode().intOrZero()) * 31 + isMandatory.hashCode()

    override fun toString(): String {
        return "Error message $errorMessage; Min $minLength; Max $maxLength; Validator $validator"
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) = with(parcel) {
        writeString(errorMessage)
        writeInt(minLength)
        writeInt(maxLength)
        writeParcelable(validator, flags)
        writeBooleanCompat(isMandatory)
    }

    /**
     * Besides rebuilding instances from a parcel, the companion holds the unset-length marker and
     * a default instance.
     */
    companion object CREATOR : Parcelable.Creator<TextValidationModel> {
        const val INPUT_LENGTH_NOT_SET = -1

        @JvmStatic
        val EMPTY = TextValidationModel()

        override fun createFromParcel(parcel: Parcel) = TextValidationModel(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TextValidationModel?>(size)
    }
}
