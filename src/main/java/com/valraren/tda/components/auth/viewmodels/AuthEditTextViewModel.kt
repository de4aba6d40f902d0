/*
 * Holds the state of one editable text field on the auth screen: its texts, input settings, a
 * validator and the current error shown. Callers build it with the public constructor, then set
 * text and isEnabled and call applyValidation, directly or through the validate extension, to set
 * or clear errorText. writeToParcel and the private parcel constructor must keep the same field
 * order, as Parcel reads are positional. equals and hashCode let lists of these models be compared
 * by content.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.core.validation.Validator
import java.util.Objects

class AuthEditTextViewModel : AuthBaseViewModel {
    val label: String?
    val tip: String?
    val hint: String?
    val fieldName: String?
    val inputType: Int
    /**
     * Starts null; the public constructor never sets it, so it is filled only by the user or by
     * restoring from a Parcel.
     */
    var text: String? = null
    /**
     * validate treats true here as passing regardless of the text.
     */
    var isEnabled: Boolean = false
    val validator: Validator?
    val lastField: Boolean
    val errorMessage: String?
    val maxLength: Int
    /**
     * errorText is neither written to nor read from the Parcel, so it starts null again after
     * restore.
     */
    var errorText: String? = null
    val clearable: Boolean

    constructor(
        id: Int,
        viewModelType: Int,
        label: String? = null,
        tip: String? = null,
        hint: String? = null,
        fieldName: String? = null,
        inputType: Int,
        validator: Validator? = null,
        isLastField: Boolean = false,
        errorMessage: String? = null,
        maxLength: Int = -1,
        isClearable: Boolean = false
    ) : super(viewModelType, id) {
        this.label = label
        this.tip = tip
        this.hint = hint
        this.fieldName = fieldName
        this.inputType = inputType
        this.validator = validator
        this.lastField = isLastField
        this.errorMessage = errorMessage
        this.maxLength = maxLength
        this.clearable = isClearable
    }

    private constructor(parcel: Parcel) : super(parcel) {
        label = parcel.readString()
        tip = parcel.readString()
        hint = parcel.readString()
        fieldName = parcel.readString()
        inputType = parcel.readInt()
        text = parcel.readString()
        // Booleans are stored as 1 or 0 ints here, while clearable uses the readBoolean helper;
        // each read must match the matching write.
        isEnabled = parcel.readInt() == 1
        validator = parcel.readParcelable(Validator::class.java.classLoader)
        lastField = parcel.readInt() == 1
        errorMessage = parcel.readString()
        maxLength = parcel.readInt()
        clearable = parcel.readBoolean()
    }

    /**
     * Example: with errorMessage "Required", applyValidation(false) sets errorText to "Required"
     * and applyValidation(true) clears it to null.
     */
    fun applyValidation(isValid: Boolean) {
        errorText = if (isValid) null else errorMessage
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(label)
        dest.writeString(tip)
        dest.writeString(hint)
        dest.writeString(fieldName)
        dest.writeInt(inputType)
        dest.writeString(text)
        dest.writeInt(if (isEnabled) 1 else 0)
        dest.writeParcelable(validator, 0)
        dest.writeInt(if (lastField) 1 else 0)
        dest.writeString(errorMessage)
        dest.writeInt(maxLength)
        dest.writeBoolean(clearable)
    }

    override fun equals(other: Any?): Boolean {
        // The super check runs first, so models whose base fields differ are unequal before any
        // cast is tried.
        return if (super.equals(other)) {
            val model = (other as? AuthEditTextViewModel)
            model != null && this.lastField == model.lastField &&
                label == model.label && tip == model.tip && hint == model.hint &&
                fieldName == model.fieldName && inputType == model.inputType &&
                text == model.text && errorMessage == model.errorMessage &&
                maxLength == model.maxLength && isEnabled == model.isEnabled &&
                validator == model.validator
        } else
            false
    }

    override fun hashCode(): Int {
        // Combines the same fields that equals compares, so models that are equal also hash alike.
        return Objects.hash(
            super.hashCode(),
            lastField,
            label,
            tip,
            hint,
            fieldName,
            inputType,
            text,
            errorMessage,
            maxLength,
            isEnabled,
            validator
        )
    }

    companion object CREATOR : Parcelable.Creator<AuthEditTextViewModel> {
        override fun createFromParcel(source: Parcel) = AuthEditTextViewModel(source)
        override fun newArray(size: Int) = arrayOfNulls<AuthEditTextViewModel>(size)
    }
}
