/*
 * Returns the error message only while the input is invalid, otherwise null.
 */
@file:JvmName("InputFieldKt")

package com.valraren.tda.components.fields.models.validate

fun InputField.getValidationErrorMessage(): String? = if (isInputValid) null else errorMessage
