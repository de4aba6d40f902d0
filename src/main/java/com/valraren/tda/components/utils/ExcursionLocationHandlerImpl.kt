/*
 * Resolves a typed location against the single stored excursion search form. When the location
 * names that stored excursion or venue, the form's hint is returned in its place.
 */
package com.valraren.tda.components.utils

import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionSearchFormDao
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity
import io.reactivex.Single
import io.reactivex.functions.Function

class ExcursionLocationHandlerImpl(private val excursionSearchFormDao: ExcursionSearchFormDao)
    : ExcursionLocationHandler {

    /**
     * A failed form read becomes an empty entity, so the Single still emits a string instead of
     * the error. A null location is matched as empty.
     */
    override fun resolveLocation(location: String?): Single<String> =
        excursionSearchFormDao.getForm()
            .onErrorReturn(EmptySearchFallback)
            .map { settings ->
                matchExcursionLocation(location ?: "", settings)
            }

    // An excursion or venue whose title equals the location is replaced by its stored hint
    private fun matchExcursionLocation(location: String,
                                       excursionSearchForm: ExcursionsSearchFormEntity): String {
        // The title match ignores case. For example, with type VENUE and title Louvre, the input
        // louvre returns the stored hint.
        val apiLocation = if ((excursionSearchForm.type == DestinationType.EXCURSION ||
                    excursionSearchForm.type == DestinationType.VENUE) &&
            location.equals(excursionSearchForm.title, true)
        ) {
            excursionSearchForm.hint
        } else {
            location
        }
        // A matching form whose hint is null resolves to an empty string.
        return apiLocation ?: ""
    }

    /**
     * Used with onErrorReturn to map any Throwable to a freshly constructed default entity.
     */
    private object EmptySearchFallback : Function<Throwable, ExcursionsSearchFormEntity> {
        override fun apply(t: Throwable): ExcursionsSearchFormEntity {
            return ExcursionsSearchFormEntity()
        }
    }

}
