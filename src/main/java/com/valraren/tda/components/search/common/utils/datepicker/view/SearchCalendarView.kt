package com.valraren.tda.components.search.common.utils.datepicker.view

import android.content.Context
import android.util.AttributeSet
import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.extensions.show
import com.jakewharton.rxrelay2.PublishRelay

class SearchCalendarView(
    context: Context,
    attrs: AttributeSet
) : CalendarPickerView(context, attrs) {

    private val dateHelper: DateHelper by lazy { DateUtilsHolder.getDefault() }
    private val selectionRelay: PublishRelay<Boolean> = PublishRelay.create()

    /**
     * Binds the provided [CalendarViewConfig] to this view, configuring its behavior and appearance.
     * Supports both single and multi-selection modes, as well as filtering and highlighting dates.
     *
     * @param viewConfig The configuration object specifying how the calendar should behave and appear.
     */
    fun bindViewConfig(
        viewConfig: CalendarViewConfig,
    ) {
        show()
        // A null filter is passed straight through when no filtering branch matched.
        setDateSelectableFilter(viewConfig.selectableDateFilter)

        val calendarInitializer = run {
            init(viewConfig.minSelectableDate, viewConfig.maxSelectableDate)
        }
        // The selection mode is taken from the config.
        calendarInitializer.inMode(viewConfig.selectionMode)
        // Highlighting is only applied when the config has at least one highlighted date.
        if (viewConfig.highlightedDates.isNotEmpty()) {
            calendarInitializer.withHighlightedDates(viewConfig.highlightedDates)
        }

        // The subtype decides whether the selection is applied through the view or through the
        // fluent initializer.
        when (viewConfig) {
            is CalendarViewConfig.SingleSelectionModeCalendarConfig -> {
                applySingleSelectionConfig(viewConfig)
            }
            is CalendarViewConfig.MultiSelectionModeCalendarConfig -> {
                applyMultiSelectionConfig(viewConfig, calendarInitializer)
            }
        }
    }

    /**
     * Applies the configuration for single selection mode to the calendar view.
     *
     * @param viewConfig The calendar view configuration for single selection mode.
     */
    private fun applySingleSelectionConfig(viewConfig: CalendarViewConfig.SingleSelectionModeCalendarConfig) {
        // A chosen start date is selected, and the view moves to it. Otherwise the view scrolls to
        // the suggested first date without selecting anything.
        if (viewConfig.hasSelectedStartDate()) {
            selectDate(viewConfig.selectedStartDate, true)
        } else {
            scrollToDate(viewConfig.dateToHighlightBeforeSelectionIsMade)
        }
    }

    /**
     * Applies the configuration for multi-selection mode to the calendar view.
     * This method handles the scrolling to the appropriate date based on the selection state
     * and highlights the selected date range if applicable.
     *
     * @param viewConfig The calendar view configuration for multi-selection mode.
     * @param fluentInitializer The initializer used to configure the calendar view.
     */
    private fun applyMultiSelectionConfig(viewConfig: CalendarViewConfig.MultiSelectionModeCalendarConfig, fluentInitializer: FluentInitializer){
        // When a full range exists, the view scrolls to its start unless the selection flow has
        // finished.
        if (viewConfig.hasSelectedRange()) {
            if (!viewConfig.isEndOfSelectionFlow) {
                scrollToDate(viewConfig.selectedStartDate)
            }
            // Both ends go through the initializer, so the whole range is marked as selected.
            fluentInitializer.selectDates(listOf(viewConfig.selectedStartDate, viewConfig.selectedEndDate))
            // Internal rotation is only enabled for configs that do not allow the selection to be
            // reset.
            if (!viewConfig.canResetSelection) {
                fluentInitializer.catchSelectionAndRotateInternally()
            }
            if (viewConfig.isEndOfSelectionFlow) {
                // At the end of the flow, true is pushed to selectionRelay after the range has
                // been applied.
                selectionRelay.accept(true)
            }
        } else if (viewConfig.selectedStartDate != null) {
            // If only the start is known, just that date is selected.
            selectDate(viewConfig.selectedStartDate, true)
        } else {
            scrollToDate(viewConfig.dateToHighlightBeforeSelectionIsMade)
        }
    }
}
