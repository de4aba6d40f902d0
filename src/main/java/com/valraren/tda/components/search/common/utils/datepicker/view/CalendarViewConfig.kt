/*
 * Describes how a calendar picker should be set up. There are two variants, one for picking a
 * single date and one for picking a range. Each variant fixes the base selectionMode to SINGLE or
 * RANGE. The base constructor takes dateToHighlightBeforeSelectionIsMade and selectedStartDate
 * only as plain parameters and does not store them. For that reason each variant declares its own
 * properties for these values. The other fields override the base properties, so reading them
 * through the base type returns the variant's values.
 */
package com.valraren.tda.components.search.common.utils.datepicker.view

import java.util.Date

sealed class CalendarViewConfig(
    open val minSelectableDate: Date?,
    open val maxSelectableDate: Date?,
    dateToHighlightBeforeSelectionIsMade: Date?,
    selectedStartDate: Date?,
    open val highlightedDates: List<Date> = emptyList(),
    open val selectableDateFilter: CalendarPickerView.DateSelectableFilter?,
    val selectionMode: CalendarPickerView.SelectionMode
) {

    /**
     * Config for the single-date picker. It has a start date but no end date or reset flag.
     */
    data class SingleSelectionModeCalendarConfig(
        override val minSelectableDate: Date?,
        override val maxSelectableDate: Date?,
        val dateToHighlightBeforeSelectionIsMade: Date?,
        val selectedStartDate: Date?,
        override val highlightedDates: List<Date> = emptyList(),
        override val selectableDateFilter: CalendarPickerView.DateSelectableFilter?
    ) : CalendarViewConfig(
        minSelectableDate, maxSelectableDate, dateToHighlightBeforeSelectionIsMade, selectedStartDate,
        highlightedDates, selectableDateFilter, CalendarPickerView.SelectionMode.SINGLE
    )  {
        /**
         * This is true as soon as a start date exists, with no other checks.
         */
        fun hasSelectedStartDate() = selectedStartDate != null
    }

    /**
     * Config for the range picker. On top of the single-date fields, it carries the selected end
     * date, whether the selection flow is finished, and whether the selection can be reset.
     */
    data class MultiSelectionModeCalendarConfig(
        override val minSelectableDate: Date?,
        override val maxSelectableDate: Date?,
        val dateToHighlightBeforeSelectionIsMade: Date?,
        val selectedStartDate: Date?,
        val selectedEndDate: Date?,
        val isEndOfSelectionFlow: Boolean,
        override val highlightedDates: List<Date> = emptyList(),
        override val selectableDateFilter: CalendarPickerView.DateSelectableFilter?,
        val canResetSelection: Boolean
    ) : CalendarViewConfig(
        minSelectableDate, maxSelectableDate, dateToHighlightBeforeSelectionIsMade, selectedStartDate,
        highlightedDates, selectableDateFilter, CalendarPickerView.SelectionMode.RANGE
    ) {
        /**
         * After only the first tap of a range, selectedEndDate is still null, so this returns
         * false until both ends are chosen.
         */
        fun hasSelectedRange() = selectedStartDate != null && selectedEndDate != null
    }
}
