/*
 * Holds the text for the widget's call to action; the subtitle is optional.
 */
package com.valraren.tda.widgets.countdown.uimodel

data class CallToActionUiModel(
    val title: String,
    val subtitle: String? = null
)
