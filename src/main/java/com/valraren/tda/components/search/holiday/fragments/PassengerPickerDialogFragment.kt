/*
 * Shows the holiday search passenger picker as a dialog, filling in the toolbar, done button and
 * adult and children tip labels. The fragment acts as its own presenter view. It builds a
 * PassengerPickerPresenter wired to the holiday search module's repository and passenger manager,
 * and hands the done tap to that presenter to save the chosen passengers. Closing through the
 * toolbar icon dismisses the dialog without that save call.
 */
package com.valraren.tda.components.search.holiday.fragments

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.pax.fragments.PaxBaseFragment
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchPaxInteractor
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.presenters.PassengerPickerPresenter
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule

/**
 * UI for passenger picker panel
 * Number of adults
 * Number of children
 */
class PassengerPickerDialogFragment :
    PaxBaseFragment<PassengerPickerPresenter, PassengerPickerPresenter.View>(), PassengerPickerPresenter.View {

    /**
     * The title comes from the analytics screen name for the pax picker panel, not from a string
     * resource.
     */
    override var title: String? = ScreenName.HolidaySearchPanelPaxPicker.value

    fun asView(): PassengerPickerPresenter.View = this

    /**
     * Returns the fragment itself, so the presenter calls back into the view methods this class
     * implements.
     */
    override fun createPresenterView(): PassengerPickerPresenter.View = asView()

    /**
     * Runs after the base handling on each dialog configuration change, so the accessibility
     * descriptions are set again; the toolbar description reuses the flight search title string.
     */
    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        toolbar.setNavigationContentDescription(R.string.toolbar_close_cross_button)
        doneButton.buildContentDescription(R.string.holiday_search_done)
        toolbar.buildContentDescription(R.string.flight_search_screen_title)
    }

    /**
     * The close icon calls only dismiss and never persistPaxData, so only the done button hands
     * the selection to the presenter.
     */
    override fun setupViews() {
        with(toolbar) {
            setNavigationIcon(R.drawable.ic_close_white)
            setNavigationOnClickListener {
                dismiss()
            }
        }

        // Text is set through Sydalio rather than directly on the views, with the strings looked
        // up through stringProvider.
        Sydalio.setTextValue(toolbarTitleView, stringProvider.getString(R.string.search_panel_passengers_title))
        Sydalio.setTextValue(doneButton, stringProvider.getString(R.string.Action_label_done))

        doneButton.setOnClickListener {
            presenter.persistPaxData()
        }
    }

    /**
     * Runs the base label setup first, then sets the holiday search wording for the adult and
     * children tips.
     */
    override fun setupLabels() {
        super.setupLabels()

        Sydalio.setTextValue(adultsTipView, stringProvider.getString(R.string.search_panel_adults_subtitle))

        Sydalio.setTextValue(childrenTipView, stringProvider.getString(R.string.search_panel_children_subtitle))

    }

    /**
     * Builds the presenter with dependencies created here or taken from modules.
     * RefetchDurationManager is passed as the refetch duration publisher, the same object the form
     * view model factory hands to the form view model.
     */
    override fun createPresenter(): PassengerPickerPresenter =
        PassengerPickerPresenter(
            paxInteractor = HolidaySearchPaxInteractor(
                holidaySearchRepository = HolidaySearchModule.provideRepository(),
                countryProvider = CountryModule.provideCountryProvider()
            ),
            passengerManager = HolidaySearchModule.providePassengerManager(),
            schedulerProvider = AppSchedulerProvider(),
            analytics = HolidaySearchAnalytics(),
            stringProvider = ResourcesModule.provideStringProvider(),
            refetchDurationPublisher = RefetchDurationManager
        )

}
