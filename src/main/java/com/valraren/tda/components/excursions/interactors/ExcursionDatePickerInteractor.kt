/*
 * Defines what an excursion date picker needs: the current excursion id, a way to persist the
 * chosen date, and its calendar configuration.
 */
package com.valraren.tda.components.excursions.interactors

import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarViewConfig
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Date

interface ExcursionDatePickerInteractor {
    fun getExcursionId(): String
    fun saveSelectedDate(excursionId: String, date: Date): Completable
    /**
     * Single<out ...> lets implementations return a Single of a CalendarViewConfig subtype.
     */
    fun getCalendarConfig(excursionId: String): Single<out CalendarViewConfig>
}
