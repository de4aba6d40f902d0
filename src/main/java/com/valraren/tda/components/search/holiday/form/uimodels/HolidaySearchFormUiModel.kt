package com.valraren.tda.components.search.holiday.form.uimodels

import com.valraren.tda.data.models.search.holiday.DurationOption
import com.valraren.tda.data.models.search.holiday.config.FlexibleOption
import com.valraren.tda.data.models.search.holiday.config.SelectionItem

sealed class HolidaySearchFormUiModel {

    /**
     * isValid is a var, so it can change in place, and equals and copy still use it.
     */
    data class FlyingFromUiModel(
        val isVisible: Boolean = false,
        val selectionItems: List<SelectionItem> = emptyList(),
        var isValid: Boolean = false
    ): HolidaySearchFormUiModel()

    data class WhereToUiModel(
        val selectionItems: List<SelectionItem> = emptyList(),
        var isValid: Boolean = false
    ): HolidaySearchFormUiModel()

    /**
     * Data class for "When" section of holiday search form
     */
    data class WhenUiModel(
        val value: String = "",
        var isValid: Boolean = false
    ): HolidaySearchFormUiModel()

    data class FlexibilityUiModel(
        val selectedIndex: Int = -1,
        val optionNames: List<String> = emptyList(),
        val options: List<FlexibleOption> = emptyList(),
        val isVisible: Boolean = false
    ): HolidaySearchFormUiModel()
    /**
     * Data class for "How Long" section of holiday search form
     */
    data class HowLongUiModel(
        val selectedIndex: Int = -1,
        val optionNames: List<String> = emptyList(),
        val options: List<DurationOption> = emptyList()
    ): HolidaySearchFormUiModel() {

        /**
         * Compares current UiModel with previous one.
         *
         * @param previousUiModel
         * @return true if there is no previous model or its options differ from the current ones, otherwise false
         */
        fun hasSameOptions(previousUiModel: HowLongUiModel?): Boolean {
            // A null previous model makes the left side null, so the sizes never match and it
            // returns true; past this line, both lists have the same size.
            if (previousUiModel?.options?.size != this.options.size) return true
            // Returns true on the first mismatch. With [a, b] against [a, c], b is found at index
            // 1 where c sits, so it returns true. With duplicates, [a, a] against [a, b] returns
            // false, as both a's are checked at index 0.
            previousUiModel.options.forEach { oldState ->
                // Each previous option is matched by the position of its first occurrence
                val state = this.options[previousUiModel.options.indexOf(oldState)]
                if (oldState != state) return true
            }
            return false
        }
    }

    data class PassengersUiModel(
        val value: String = "",
    ): HolidaySearchFormUiModel()

    data class ClearButtonUiModel(
        val isVisible: Boolean = false
    ): HolidaySearchFormUiModel()
}
