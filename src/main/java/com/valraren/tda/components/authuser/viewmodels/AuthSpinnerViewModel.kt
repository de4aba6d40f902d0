/*
 * Holds one spinner field of the auth form: its list of choices, the selected value and the field
 * name. It can pass through a Parcel. writeToParcel writes the base data and then choices, value
 * and fieldName, and CREATOR rebuilds the object through the private constructor, which reads them
 * back in the same order.
 */
package com.valraren.tda.components.authuser.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.auth.viewmodels.AuthBaseViewModel

class AuthSpinnerViewModel : AuthBaseViewModel {

    val choices: Array<String>

    var value: String?

    val fieldName: String?

    constructor(
        fieldName: String? = null,
        value: String? = null,
        choices: Array<String>
    ) : super(3) {

        this.choices = choices
        this.value = value
        this.fieldName = fieldName
    }

    private constructor(source: Parcel) : super(source) {

        // A null array read from the parcel becomes an empty array, so choices is never null after
        // restoring.
        choices = source.createStringArray() ?: emptyArray()
        value = source.readString()
        fieldName = source.readString()
    }

    /**
     * This write order must match the private constructor's read order, or values land in the
     * wrong properties.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeStringArray(choices)
        dest.writeString(value)
        dest.writeString(fieldName)
    }

    companion object CREATOR : Parcelable.Creator<AuthSpinnerViewModel> {

        override fun createFromParcel(parcel: Parcel): AuthSpinnerViewModel {
            return AuthSpinnerViewModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthSpinnerViewModel?> {
            return arrayOfNulls(size)
        }
    }
}
