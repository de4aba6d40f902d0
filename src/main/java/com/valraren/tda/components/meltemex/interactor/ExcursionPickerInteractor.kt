package com.valraren.tda.components.meltemex.interactor

import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Interface that defines the required interactions for a Meltemex Excursion picker.
 */
interface ExcursionPickerInteractor {
    /**
     * A fixed key per implementation, e.g. "meltemex_product" for groups and "meltemex_language"
     * for languages.
     */
    fun getPickerKey(): String

    /**
     * Creates the UI Model data for the picker.
     */
    fun loadPickerModel(excursionId: String): Single<ExcursionPickerUIModel>

    /**
     * Saves the selection and returns the [Completable].
     * Should be implemented within each Picker.
     */
    fun selectOption(
        excursionId: String,
        selectionIdentifier: ExcursionPickerSelectionIdentifier
    ): Completable
}
