/*
 * Shows a flight-search date picker as a dialog, made of a calendar, a toolbar with a clear action
 * and a season switcher. When the view is created, the fragment sets up the toolbar and texts,
 * wires the clicks to the view model and subscribes to its LiveData streams. Only then does it ask
 * the view model to observe the selected entity and reload the calendar. The view model's UI state
 * picks one of three layouts: the calendar with its secondary toolbar, a progress bar, or an error
 * empty state whose retry reloads the calendar. Date taps and the clear and season actions go back
 * to the view model, and its progress event closes the dialog.
 */
package com.valraren.tda.components.search.flight.datepicker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.common.utils.datepicker.view.CalendarPickerView
import com.valraren.tda.components.search.flight.datepicker.FlightSearchDatePickerModule
import com.valraren.tda.components.search.flight.datepicker.viewmodels.FlightSearchDatePickerViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightSearchDatePickerFragmentBinding
import java.util.Date

class FlightSearchDatePickerFragment : BaseMVVMDialogFragment() {

    /**
     * Built lazily on first access from this fragment's ViewModelProvider and the module's
     * factory, so later reads return the same instance that the fragment's store keeps.
     */
    private val viewModel: FlightSearchDatePickerViewModel by lazy {
        ViewModelProvider(
            this,
            FlightSearchDatePickerModule.provideViewModelFactory()
        )[FlightSearchDatePickerViewModel::class.java]
    }

    /**
     * Bound from the inflated root view, and every view getter below reads through it, so those
     * getters can only be used once onCreateView has returned a view.
     */
    private val flightSearchBinding: FlightSearchDatePickerFragmentBinding by viewBinding({
        FlightSearchDatePickerFragmentBinding.bind(it)
    })

    val emptyStateView get() = flightSearchBinding.emptyStateView

    val progressBar: View get() = flightSearchBinding.progressBar

    val calendarView get() = flightSearchBinding.calendarView

    val seasonSwitcherButton get() = flightSearchBinding.seasonSwitcherButton

    val seasonSwitcher get() = flightSearchBinding.seasonSwitcher

    val seasonSwitcherText get() = flightSearchBinding.seasonSwitcherText

    val seasonSwitcherTitle get() = flightSearchBinding.seasonSwitcherTitle

    private val toolbar get() = flightSearchBinding.appBarLayout.toolbar.toolbar

    val secondMenu get() = flightSearchBinding.appBarLayout.secondaryToolbar.layout

    private val clearButton: Button get() = flightSearchBinding.appBarLayout.secondaryToolbar.clearButton

    private val secondMenuTitle get() = flightSearchBinding.appBarLayout.secondaryToolbar.title

    private val toolbarTitle get() = flightSearchBinding.appBarLayout.toolbar.toolbarTitle

    /**
     * Sets the accessibility labels for the secondary toolbar, the clear button and the calendar
     * once the app config is delivered.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        secondMenu.contentDescription = getString(R.string.flight_search_date_piker_selected_date)
        clearButton.contentDescription = getString(R.string.flight_search_date_picker_clear)
        calendarView.contentDescription = getString(R.string.flight_search_date_piker)
    }

    /**
     * Registers the empty-state behavior that getEmptyStateBehavior looks up later; without it,
     * both hideEmptyState calls fall through the safe call and do nothing.
     */
    override fun setupDialogContent() {
        behaviorManagerInstance().addEmptyState()
    }

    override fun onFragmentVisible() {
        viewModel.trackScreenExit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.flight_search_date_picker_fragment, container, false)

    /**
     * Listeners and observers are registered before the two view model calls, so the states that
     * reloadCalendar emits already have observers on the view lifecycle.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        setupTexts()
        bindListeners()
        observeViewModel()
        viewModel.observeSelectedEntity()
        viewModel.reloadCalendar()
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener {
            dismiss()
        }
        toolbar.navigationContentDescription =
            stringProvider.getString(R.string.toolbar_close_cross_button)
    }

    private fun setupTexts() {
        clearButton.text = stringProvider.getString(R.string.Action_label_clear)

        seasonSwitcherTitle.text =
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_calendar_title)
        seasonSwitcherText.text =
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_message)
        seasonSwitcherButton.text =
            stringProvider.getString(R.string.search_flights_calendar_TRIPS_switch_season)
    }

    /**
     * Clear resets the config held by the view model and also the selection shown by the calendar,
     * so the two stay in step.
     */
    private fun bindListeners() {
        clearButton.setThrottledClickListener {
            viewModel.loadCalendarConfig()
            calendarView.resetCalendar()
        }
        calendarView.setOnDateSelectedListener(
            object : CalendarPickerView.OnDateSelectedListener {

                override fun onDateSelected(date: Date, view: View) {
                    viewModel.onDateSelected(date)
                }

                override fun onDateUnselected(date: Date) {
                }
            }
        )
        // Tapping the season switcher only resets the dates in the view model.
        seasonSwitcher.setThrottledClickListener {
            viewModel.resetDates()
        }
    }

    private fun observeViewModel() {
        // Each emitted UI state is passed to onTransientState together with the error, loading and
        // data handlers below.
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer {
                TransientUIState.onTransientState(
                    it,
                    onError = ::onDisplayError,
                    onLoading = ::onLoading,
                    onDisplayData = ::onDisplayData
                )
            }
        )
        // Each new config is pushed straight into the calendar view.
        viewModel.calendarConfig.observe(
            viewLifecycleOwner,
            Observer { calendarViewConfig ->
                calendarView.bindCalendarConfig(calendarViewConfig)
            }
        )
        // Toolbar titles and the clear button's visibility all come from one UI model, so they
        // change together.
        viewModel.getUiModel().observe(
            viewLifecycleOwner,
            Observer { uiModel ->
                toolbarTitle.text = uiModel.toolbarTitle
                secondMenuTitle.text = uiModel.toolbarText
                clearButton.toggleVisibility(uiModel.isClearButtonVisible)
            }
        )
        // Any emission closes the dialog, because the emitted value is never read.
        viewModel.progressEvent.observe(
            viewLifecycleOwner,
            Observer {
                dismiss()
            }
        )
        // The loading value sets the switcher's visibility. onLoading and onDisplayError also hide
        // the switcher, so whichever of these runs last decides whether it shows.
        viewModel.loading.observe(
            viewLifecycleOwner,
            Observer {
                seasonSwitcher.toggleVisibility(it)
            }
        )
    }

    /**
     * The data state shows the calendar and the secondary toolbar and hides the progress bar and
     * the empty state. It leaves the season switcher to the loading observer.
     */
    private fun onDisplayData() {
        calendarView.show()
        secondMenu.show()
        progressBar.gone()

        getEmptyStateBehavior()?.hideEmptyState()
    }

    /**
     * The error state hides all content and fills the empty state with generic error texts. Its
     * retry calls reloadCalendar, which starts the loading cycle again.
     */
    private fun onDisplayError(errorState: ErrorState?) {
        calendarView.gone()
        secondMenu.gone()
        progressBar.gone()
        seasonSwitcher.gone()

        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                stringProvider.getString(R.string.core_error_unknown_title),
                stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                R.drawable.ic_something_went_wrong,
                stringProvider.getString(R.string.core_error_retry),
                { viewModel.reloadCalendar() },
                null,
                null,
                ColorConfig.createDefault()
            )
        )
        emptyStateView.show()
    }

    /**
     * The loading state shows only the progress bar and clears any earlier error view.
     */
    private fun onLoading(loading: Boolean) {
        calendarView.gone()
        secondMenu.gone()
        progressBar.show()
        seasonSwitcher.gone()

        getEmptyStateBehavior()?.hideEmptyState()
    }

    /**
     * Returns the first registered behavior whose runtime class equals EmptyStateBehavior exactly,
     * so a subclass would not match. The as? cast yields null when none is found.
     */
    private fun getEmptyStateBehavior() = behaviorManagerInstance().getBehaviors().firstOrNull {
        it.javaClass == EmptyStateBehavior::class.java
    } as? EmptyStateBehavior

    companion object {

        /**
         * Creates the dialog with no arguments, since the fragment reads nothing from a bundle.
         */
        fun newInstance(): FlightSearchDatePickerFragment = FlightSearchDatePickerFragment()
    }
}
