/*
 * Backs the date picker of a Meltemex excursion. getCalendarConfig reads the stored current
 * selection and the available dates in parallel and folds them through DateSelectionZipper into a
 * DateSelectionWrapper. It then hands that wrapper to the calendar config builder, along with the
 * isFromForm flag given at construction. saveSelectedDate turns the picked Date into a formatted
 * string and writes it through the repository.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.tda.components.excursions.interactors.DateSelectionWrapper
import com.valraren.tda.components.excursions.interactors.ExcursionCalendarViewConfigBuilder
import com.valraren.tda.components.excursions.interactors.ExcursionDatePickerInteractor
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import app.util.date.DateHelper
import com.valraren.utils.date.TuiDateFormat
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Date

/**
 * Interactions for the Date selection of a Meltemex excursion.
 */
class MeltemexDatePickerInteractor(
    private val repository: MeltemexConfigurationRepository,
    private val calendarViewConfigBuilder: ExcursionCalendarViewConfigBuilder,
    private val dateHelper: DateHelper,
    private val isFromForm: Boolean
) : ExcursionDatePickerInteractor {

    /**
     * Has no state, so one shared object can serve every zip. It keeps the stored selected date as
     * it is and reduces each available date to its isoDate, in list order.
     */
    private object DateSelectionZipper : BiFunction<MeltemexConfigurationCurrentSelectionEntity, List<MeltemexAvailableDate>, DateSelectionWrapper> {
        override fun apply(
            currentSelection: MeltemexConfigurationCurrentSelectionEntity,
            availableDates: List<MeltemexAvailableDate>
        ): DateSelectionWrapper {
            return DateSelectionWrapper(
                selectedDateIso = currentSelection.selectedIsoDate,
                availableIsoDates = availableDates.map { it.isoDate }
            )
        }
    }

    /**
     * This fixed id does not depend on any excursion. The other methods take the excursion id as a
     * parameter instead.
     */
    override fun getExcursionId(): String = "meltemex_calendar"

    override fun getCalendarConfig(excursionId: String): Single<out CalendarViewConfig> {
        // Both queries use the same excursion id. zip needs both to succeed, and an error from
        // either one fails the whole Single before the builder is called.
        return Single.zip(
            repository.getCurrentSelection(meltemexId = excursionId),
            repository.getAvailableDates(meltemexId = excursionId),
            DateSelectionZipper
        ).flatMap {
            // flatMap is needed because the builder returns a Single of its own.
            calendarViewConfigBuilder.observeCalendarViewConfig(it, isFromForm)
        }
    }

    override fun saveSelectedDate(excursionId: String, date: Date): Completable {
        // The date is turned into a string with the helper's FORMAT_DATE pattern, and that string
        // is what the repository stores as the ISO date.
        val isoDateString = dateHelper.formatDate(date, TuiDateFormat.FORMAT_DATE)
        // A failed save is passed on to callers as an error.
        return repository.updateIsoDate(
            meltemexId = excursionId,
            isoDate = isoDateString
        )
    }
}
