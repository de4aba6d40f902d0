/*
 * Emits the searched entity as a one-shot event when the web-link fetch succeeds; the link string
 * itself is ignored.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.functions.Consumer

class SearchSuccessConsumer(
    private val entity: FlightSearchEntity,
    private val viewModel: FlightSearchFormViewModel
) : Consumer<String> {

    override fun accept(result: String) {
        viewModel.flightSearchEntityEvent.value = entity
    }
}
