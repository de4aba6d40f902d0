package com.valraren.tda.components.fields.models

/**
 * @param key the id or the selected value
 * @param value container for the text to display
 */
data class DropDownFieldItemUIModel(val key: String, val value: String) {

    companion object {
        /**
         * Single shared instance; as a data class it equals any item built with the same two
         * strings.
         */
        val emptyItem = DropDownFieldItemUIModel("", "")
    }
}
