/*
 * Replaces the whereTo selection of a holiday search form entity, as an RxJava mapping step.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.interactor

import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.functions.Function

internal class SelectionUpdateFunction(
    private val selection: List<SelectionItem>?
) : Function<HolidaySearchFormEntity, HolidaySearchFormEntity> {
    /**
     * Returns a copy of the entity with whereTo set to the constructor's list, so a null selection
     * sets whereTo to null.
     */
    override fun apply(formEntity: HolidaySearchFormEntity): HolidaySearchFormEntity =
        formEntity.copy(whereTo = selection)
}
