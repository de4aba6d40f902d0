/*
 * Shows the passenger picker for the flight search form as a dismissable screen built on
 * PaxBaseFragment, and the fragment acts as its own presenter view. It overrides the base hooks to
 * set the close icon, title and done label, and adds hints under the adult and child rows.
 * createPresenter assembles the presenter by hand from module providers. That includes a
 * FlightSearchPaxInteractor that reads and writes the stored search form, so the edited passengers
 * end up in that stored form.
 */
package com.valraren.tda.components.search.flight.pax.fragments

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.pax.fragments.PaxBaseFragment
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.flight.common.analytics.FlightSearchAnalytics
import com.valraren.tda.components.search.flight.pax.interactors.FlightSearchPaxInteractor
import com.valraren.tda.components.search.flight.pax.mappers.FlightSearchPaxInteractorMapper
import com.valraren.tda.components.search.flight.pax.presenters.FlightSearchPaxPresenter
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule

/**
 * Pax managing for flight search form.
 */
class FlightSearchPaxFragment : PaxBaseFragment<FlightSearchPaxPresenter, FlightSearchPaxPresenter.View>(), FlightSearchPaxPresenter.View {

    override fun createPresenterView(): FlightSearchPaxPresenter.View = asView()

    override fun setupViews() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener { dismiss() }
        Sydalio.setTextValue(toolbarTitleView, stringProvider.getString(R.string.search_panel_passengers_title))
        Sydalio.setTextValue(doneButton, stringProvider.getString(R.string.Action_label_done))
        // Saving happens only through this button. Closing with the toolbar icon dismisses the
        // screen without calling persistPaxData.
        doneButton.setOnClickListener {
            (presenter as FlightSearchPaxPresenter).persistPaxData()
        }
    }

    override fun setupLabels() {
        // The base labels are set first, then the flight-specific adult and child subtitles are
        // added.
        super.setupLabels()
        Sydalio.setTextValue(adultsTipView, stringProvider.getString(R.string.search_panel_flights_adults_subtitle))
        Sydalio.setTextValue(childrenTipView, stringProvider.getString(R.string.search_panel_flights_children_subtitle))
    }

    override fun createPresenter(): FlightSearchPaxPresenter {
        // Every dependency is built here from the module providers rather than injected, and each
        // call creates a new interactor and analytics object.
        return FlightSearchPaxPresenter(
            FlightSearchPaxInteractor(
                FlightSearchModule.provideFlightSearchRepository(),
                FlightSearchPaxInteractorMapper,
            ),
            FlightSearchModule.providePassengerManager(),
            SchedulerModule.provideSchedulerProvider(),
            FlightSearchAnalytics(ContextProviderModule.provideContext()),
            ResourcesModule.provideStringProvider()

        )
    }

    /**
     * Returns the fragment itself, typed as the presenter view, for createPresenterView.
     */
    fun asView(): FlightSearchPaxPresenter.View = this
}
