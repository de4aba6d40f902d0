/*
 * Holds a title and an optional default value, which is null when not given.
 */
package com.valraren.tda.compkit.ui.views

data class MultiTextBoxData(val title: String, val defaultValue: String? = null)
