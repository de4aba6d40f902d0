/*
 * Parcelable contract for checks that return true when a string is valid.
 */
package com.valraren.tda.core.validation

import android.os.Parcelable

interface Validator : Parcelable {
    fun validate(toValidate: String) : Boolean
}
