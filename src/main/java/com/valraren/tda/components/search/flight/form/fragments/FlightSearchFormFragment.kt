/*
 * Drives the flight search form screen: the form view model's LiveData sets each field's label,
 * value or hint, validation colour and toggle state, and taps on the form are sent back to the
 * view model. onViewCreated wires listeners, texts, the horizontal recent-searches list and the
 * observers, then asks the form view model to load configuration. Transient states switch between
 * loading, an error empty state and the form. Recent searches move between the two view models:
 * once configuration is ready they are fetched, each submitted search entity is saved, and a
 * tapped card is fetched and passed to the form view model.
 */
package com.valraren.tda.components.search.flight.form.fragments

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.flight.form.FlightSearchFormModule
import com.valraren.tda.components.search.flight.form.models.FlightSearchFormUiModel
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchFormViewModel
import com.valraren.tda.components.search.recentsearches.adapter.RecentSearchesAdapter
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerBySearchId
import com.valraren.tda.components.search.recentsearches.modules.FlightRecentSearchModule
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightSearchFormFragmentScrollableBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

@Suppress("TooManyFunctions")
class FlightSearchFormFragment :
    BaseMVVMFragment(R.layout.flight_search_form_fragment_scrollable) {
    /**
     * The binding is built by ScrollableBindingFactory. The cleanup lambda nulls the list's
     * adapter, which unregisters the list from an adapter that lives as long as the fragment
     * rather than the view.
     */
    private val scrollableBinding: FlightSearchFormFragmentScrollableBinding by viewBinding(
        ScrollableBindingFactory,
        {
            recentSearchesList.adapter = null
        }
    )

    /**
     * This view model is scoped to the fragment and built on first access. The factory receives
     * the need_to_request_deep_link resource flag read at that moment, so the fragment must
     * already be attached.
     */
    private val formViewModel: FlightSearchFormViewModel
    by lazy {
        ViewModelProvider(this, FlightSearchFormModule.createViewModelFactory(
            resources.getBoolean(R.bool.need_to_request_deep_link)
        ))[FlightSearchFormViewModel::class.java]
    }

    /**
     * This view model is also fragment-scoped, so both view models keep their state when the view
     * is recreated.
     */
    private val recentSearchViewModel: FlightRecentSearchViewModel
    by lazy {
        ViewModelProviders.of(this, FlightRecentSearchModule.viewModelFactory())
            .get(FlightRecentSearchViewModel::class.java)
    }

    /**
     * The adapter is created on first use with requireContext(). The lambda reads
     * recentSearchesListener only when it runs, after construction has initialised that field.
     */
    private val recentSearchesAdapter: RecentSearchesAdapter
    by lazy {
        val context = requireContext()
        RecentSearchesAdapter(context, recentSearchesListener)
    }

    /**
     * This accessor and the ones that follow resolve through the binding on every read, so they
     * are only usable while the fragment's view exists.
     */
    private val fragmentBinding
        get() = scrollableBinding.formFragmentInclude

    private val formViewBinding
        get() = fragmentBinding.formView

    private val flyingFromValueText
        get() = formViewBinding.flyingFromValue

    private val flyingToContainer
        get() = formViewBinding.flyingToContainer

    override fun getScreenName(): String = ScreenName.FlightSearchPanel.value

    private val flyingToHint
        get() = formViewBinding.flyingToHint

    private val flyingToLabel
        get() = formViewBinding.flyingToLabel

    private val flyingToValue
        get() = formViewBinding.flyingToValue

    private val formContainerGroup
        get() = fragmentBinding.formContainerGroup

    private val passengersContainer
        get() = formViewBinding.passengersContainer

    private val oneWayRadioButton
        get() = formViewBinding.oneWayFlag

    private val returnRadioButton
        get() = formViewBinding.returnFlag

    private val recentSearchesLabel
        get() = fragmentBinding.myRecentSearches

    private val recentSearchesList
        get() = fragmentBinding.myRecentSearchesList

    private val recentSearchesContainer
        get() = fragmentBinding.recentSearches

    /**
     * Once the base class delivers AppConfig, this sets accessibility descriptions on the
     * recent-searches label and on the flying-from and dates containers.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        recentSearchesLabel.buildContentDescription(R.string.my_recent_searches)
        flyingFromContainer.buildContentDescription(R.string.flight_form_container)
        datesContainer.buildContentDescription(R.string.flight_date_container)
    }

    private val roundTripRadioGroup
        get() = formViewBinding.flightSearchGroup

    /**
     * This registers the empty-state behaviour. dismissEmptyState and onDisplayError look it up by
     * its exact class, so without this call they do nothing.
     */
    override fun initialize() {
        behaviorManager.addEmptyState()
    }

    private val seasonSwitch
        get() = formViewBinding.seasonSwitcher

    private val seasonSwitcherGroup
        get() = formViewBinding.seasonSwitcherGroup

    private val seasonSwitcherText
        get() = formViewBinding.seasonSwitcherText

    private val datesHint
        get() = formViewBinding.datesHint

    private val datesLabel
        get() = formViewBinding.datesLabel

    private val datesValue
        get() = formViewBinding.datesValue

    /**
     * A fixed panel name is tracked each time the fragment becomes visible, separately from the
     * name returned by getScreenName.
     */
    override fun onBecomeVisible() {
        FlightSearchModule.provideFlightSearchAnalytics().trackScreen("flight_only_panel")
    }

    private val passengersHint
        get() = formViewBinding.passengersHint

    private val passengersLabel
        get() = formViewBinding.passengersLabel

    private val passengersValue
        get() = formViewBinding.passengersValue

    /**
     * Shows either the value or the hint, never both, and an empty value string selects the hint.
     * Unlike the other fields, the passengers label gets no validity styling.
     */
    private fun showPassengers(model: FlightSearchFormUiModel.PassengersUiModel) {
        Sydalio.setTextValue(passengersLabel, model.label)
        if (model.value.isNotEmpty()) {
            Sydalio.setTextValue(passengersValue, model.value)
            passengersValue.show()
            passengersHint.gone()
        } else {
            Sydalio.setTextValue(passengersHint, model.hint)
            passengersHint.show()
            passengersValue.gone()
        }
    }

    /**
     * Example: isValid false with an empty value turns the label red and shakes it, then shows the
     * hint and hides the value view.
     */
    private fun showDates(model: FlightSearchFormUiModel.DatesUiModel) {
        Sydalio.setTextValue(datesLabel, model.label)
        setLabelValidity(datesLabel, model.isValid)

        if (model.value.isNotEmpty()) {
            Sydalio.setTextValue(datesValue, model.value)
            datesValue.show()
            datesHint.gone()
        } else {
            Sydalio.setTextValue(datesHint, model.hint)
            datesHint.show()
            datesValue.gone()
        }
    }

    /**
     * Follows the same rule as showDates: a non-empty value replaces the hint, and an invalid
     * model turns the label red and shakes it.
     */
    private fun showFlyingFrom(model: FlightSearchFormUiModel.FlyingFromUiModel) {
        Sydalio.setTextValue(flyingFromLabel, model.label)
        setLabelValidity(flyingFromLabel, model.isValid)

        if (model.value.isNotEmpty()) {
            Sydalio.setTextValue(flyingFromValueText, model.value)
            flyingFromValueText.show()
            flyingFromHint.gone()
        } else {
            Sydalio.setTextValue(flyingFromHint, model.hint)
            flyingFromHint.show()
            flyingFromValueText.gone()
        }
    }

    /**
     * Follows the same value-or-hint and validity pattern as showFlyingFrom, for the destination
     * field.
     */
    private fun showFlyingTo(model: FlightSearchFormUiModel.FlyingToUiModel) {
        Sydalio.setTextValue(flyingToLabel, model.label)
        setLabelValidity(flyingToLabel, model.isValid)

        if (model.value.isNotEmpty()) {
            Sydalio.setTextValue(flyingToValue, model.value)
            flyingToValue.show()
            flyingToHint.gone()
        } else {
            Sydalio.setTextValue(flyingToHint, model.hint)
            flyingToHint.show()
            flyingToValue.gone()
        }
    }

    /**
     * Both buttons are set explicitly so that exactly one is checked. When this changes the
     * checked button, the group's listener from setupListeners reports the choice back through
     * onOneWayToggled.
     */
    private fun showOneWayToggle(model: FlightSearchFormUiModel.OneWayToggleUiModel) {

        Sydalio.setTextValue(oneWayRadioButton, model.oneWayTripLabel)
        Sydalio.setTextValue(returnRadioButton, model.returnTripLabel)
        oneWayRadioButton.isChecked = model.isOneWay
        returnRadioButton.isChecked = !model.isOneWay
    }

    /**
     * When the model is hidden, the switch state and its text are left untouched. Setting
     * isChecked fires the switch listener if the state changes, which calls
     * onSeasonSelectorChanged with that value.
     */
    private fun showSeasonSelector(model: FlightSearchFormUiModel.SeasonSelectorUiModel) {
        when {
            model.isVisible -> {
                seasonSwitcherGroup.show()
                seasonSwitch.isChecked = model.useNewApi
                Sydalio.setTextValue(seasonSwitcherText, model.text)
            }
            else -> {
                seasonSwitcherGroup.gone()
            }
        }
    }

    /**
     * The label is written in every case, and visibility follows model.isVisible.
     */
    private fun showClearButton(model: FlightSearchFormUiModel.ClearButtonUiModel) {
        Sydalio.setTextValue(clearButton, model.label)
        clearButton.showOrHide(model.isVisible)
    }

    private val primaryButton
        get() = formViewBinding.primaryButton.primaryButton

    private val clearButton
        get() = formViewBinding.clearButton.root

    private val flightSearchFormContainer
        get() = fragmentBinding.flightSearchForm

    private val datesContainer
        get() = formViewBinding.datesContainer

    private val flyingFromContainer
        get() = formViewBinding.flyingFromContainer

    private val flyingFromHint
        get() = formViewBinding.flyingFromHint

    private val flyingFromLabel
        get() = formViewBinding.flyingFromLabel

    /**
     * A card tap first jumps the list back to the start with a fresh animator. It then fetches
     * that search, and the callback passes the result, the removal flag, the position, the id and
     * the selection state to the form view model.
     */
    private val recentSearchesListener =
        object: RecentSearchListenerBySearchId() {
            override fun onSearchClicked(
                recentSearchId: String,
                position: Int,
                isSelected: Boolean
            ) {
                resetRecentSearches()
                recentSearchViewModel.fetchRecentSearch(recentSearchId, isSelected) { fetchRecentSearchResult, removeRecentSearch ->
                    formViewModel.onPreviousSearch(fetchRecentSearchResult, removeRecentSearch, position, recentSearchId, isSelected)
                }
            }
        }

    /**
     * Finds the behaviour by exact class, so a subclass of EmptyStateBehavior would not match.
     * Nothing happens if none is registered.
     */
    private fun dismissEmptyState() {
        behaviorManager
            .getBehaviors()
            .firstOrNull { it::class == EmptyStateBehavior::class }
            ?.let { it as? EmptyStateBehavior }
            ?.hideEmptyState()
    }

    /**
     * Field and button taps go through throttled listeners, while the season switch and trip-type
     * group report every change right away.
     */
    private fun setupListeners() {
        seasonSwitch.setOnCheckedChangeListener { _, isChecked ->
            formViewModel.onSeasonSelectorChanged(isChecked)
        }

        // Any checked id other than the one-way button, including the return button or -1 after
        // the check is cleared, is reported as a return trip.
        roundTripRadioGroup.setOnCheckedChangeListener { _, checkedId ->
            formViewModel.onOneWayToggled(checkedId == oneWayRadioButton.id)
        }

        flyingFromContainer.setThrottledClickListener {
            formViewModel.onFlyingFromClicked()
        }

        flyingToContainer.setThrottledClickListener {
            formViewModel.onFlyingToClicked()
        }

        datesContainer.setThrottledClickListener {
            formViewModel.onDatePickerClicked()
        }

        passengersContainer.setThrottledClickListener {
            formViewModel.onPaxPickerClicked()
        }

        primaryButton.setThrottledClickListener {
            formViewModel.submitSearch()
        }

        clearButton.setThrottledClickListener {
            formViewModel.clearSearch()
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so the observers are dropped when the view is
     * destroyed and registered again in the next onViewCreated without duplicates.
     */
    private fun observeViewModel() {
        formViewModel.transientUiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                ::onDisplayError,
                ::onLoading,
                ::onDisplayData
            )
        }

        formViewModel.seasonSelectorUiModel.observe(viewLifecycleOwner) { model ->
            showSeasonSelector(model)
        }

        formViewModel.oneWayToggleUiModel.observe(viewLifecycleOwner) { model ->
            showOneWayToggle(model)
        }

        formViewModel.flyingFromUiModel.observe(viewLifecycleOwner) { model ->
            showFlyingFrom(model)
        }

        formViewModel.flyingToUiModel.observe(viewLifecycleOwner) { model ->
            showFlyingTo(model)
        }

        formViewModel.datesUiModel.observe(viewLifecycleOwner) { model ->
            showDates(model)
        }

        formViewModel.passengersUiModel.observe(viewLifecycleOwner) { model ->
            showPassengers(model)
        }

        formViewModel.clearButtonUiModel.observe(viewLifecycleOwner) { model ->
            showClearButton(model)
        }

        // Each search entity emitted by the form view model is saved through the recent-search
        // view model.
        formViewModel.flightSearchEntityEvent.observe(viewLifecycleOwner) { recentSearchEntity ->
            recentSearchViewModel.saveRecentSearch(recentSearchEntity)
        }

        // Only a true value starts fetching recent searches, and false is ignored.
        formViewModel.configurationLoadingEvent.observe(viewLifecycleOwner) { isReady ->
            if (isReady) {
                recentSearchViewModel.fetchRecentSearches()
            }
        }

        // Marks the card of a previously used search as selected in the recent list.
        formViewModel.previousSearchIdEvent.observe(viewLifecycleOwner) { searchId ->
            recentSearchViewModel.selectRecentSearch(searchId)
        }

        // The order matters: the list is reset, then its items are replaced, and
        // updateRecentSearchesVisibility reads the adapter's items, so it must run after
        // updateItems.
        recentSearchViewModel.getRecentSearches().observe(viewLifecycleOwner) { recentSearches ->
            resetRecentSearches()
            recentSearchesAdapter.updateItems(recentSearches)
            updateRecentSearchesVisibility()
        }
    }

    /**
     * The list is horizontal, and GravitySnapHelper with START snaps a card's leading edge into
     * place after scrolling. Nested scrolling is turned off for this list.
     */
    private fun setupRecyclerView() {
        recentSearchesList.initRecyclerView(
            { LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false) },
            { recentSearchesAdapter },
            { _ ->

                GravitySnapHelper(Gravity.START).attachToRecyclerView(recentSearchesList)
                configureRecyclerAnimator()
                ViewCompat.setNestedScrollingEnabled(recentSearchesList, false)
            }
        )

    }

    /**
     * setAnimateParentHierarchy(false) stops each LayoutTransition from also animating its
     * ancestors. The layoutTransition getters are dereferenced directly, so these three layouts
     * must have a transition set.
     */
    private fun disableLayoutTransitions() {
        scrollableBinding.root.layoutTransition.setAnimateParentHierarchy(false)
        scrollableBinding.formFragmentInclude.root.layoutTransition.setAnimateParentHierarchy(false)
        scrollableBinding.formFragmentInclude.recentSearches.layoutTransition.setAnimateParentHierarchy(
            false
        )
    }

    /**
     * Writes the search button text and the recent-searches heading from stringProvider.
     */
    private fun applyTexts() {
        Sydalio.setTextValue(
            primaryButton,
            stringProvider.getString(R.string.search_panel_search_CTA)
        )
        Sydalio.setTextValue(
            recentSearchesLabel,
            stringProvider.getString(R.string.search_panel_my_recent_searches)
        )
    }

    /**
     * Restores the form after loading or an error. It is also the action of the back button in the
     * SearchFormErrorWithBackButton state.
     */
    private fun onDisplayData() {
        formContainerGroup.show()
        dismissEmptyState()
        updateRecentSearchesVisibility()
        setLoadingState(false)
    }

    /**
     * The four error types share one look and differ only in their action: reload configuration,
     * resubmit the search, run the error's own retry, or go back to the form through
     * onDisplayData.
     */
    private fun onDisplayError(state: ErrorState?) {
        when (state) {
            is ErrorState.FlightSearchFormError.LoadingConfigurationError -> {
                behaviorManager
                    .getBehaviors()
                    .firstOrNull { it::class == EmptyStateBehavior::class }
                    ?.let { it as? EmptyStateBehavior }
                    ?.apply {
                        setResourceState(
                            iconResource = R.drawable.ic_information,
                            titleText = R.string.core_error_unknown_title,
                            subTitleText = R.string.core_error_unknown_flightsearch_subtitle,
                            actionText = R.string.core_error_retry,
                            colorConfig = ColorConfig(
                                backgroundColor = R.color.brand_primary,
                                titleColor = R.color.white_font,
                                subTitleColor = R.color.white_font,
                                actionTextColor = R.color.white_font
                            ),
                            actionTextClickAction = {
                            formViewModel.loadConfiguration()
                        }
                        )
                        showEmptyState()
                    }
            }
            is ErrorState.FlightSearchFormError.SearchFormError -> {
                behaviorManager
                    .getBehaviors()
                    .firstOrNull { it::class == EmptyStateBehavior::class }
                    ?.let { it as? EmptyStateBehavior }
                    ?.apply {
                        setResourceState(
                            iconResource = R.drawable.ic_information,
                            titleText = R.string.core_error_unknown_title,
                            subTitleText = R.string.core_error_unknown_flightsearch_subtitle,
                            actionText = R.string.core_error_retry,
                            colorConfig = ColorConfig(
                                backgroundColor = R.color.brand_primary,
                                titleColor = R.color.white_font,
                                subTitleColor = R.color.white_font,
                                actionTextColor = R.color.white_font
                            ),
                            actionTextClickAction = {
                            formViewModel.submitSearch()
                        }
                        )
                        showEmptyState()
                    }
            }
            is ErrorState.FlightSearchFormError.RecentSearchError -> {
                behaviorManager
                    .getBehaviors()
                    .firstOrNull { it::class == EmptyStateBehavior::class }
                    ?.let { it as? EmptyStateBehavior }
                    ?.apply {
                        setResourceState(
                            iconResource = R.drawable.ic_information,
                            titleText = R.string.core_error_unknown_title,
                            subTitleText = R.string.core_error_unknown_flightsearch_subtitle,
                            actionText = R.string.core_error_retry,
                            colorConfig = ColorConfig(
                                backgroundColor = R.color.brand_primary,
                                titleColor = R.color.white_font,
                                subTitleColor = R.color.white_font,
                                actionTextColor = R.color.white_font
                            ),
                            actionTextClickAction = {
                            state.retry.invoke()
                        }
                        )
                        showEmptyState()
                    }
            }
            is ErrorState.FlightSearchFormError.SearchFormErrorWithBackButton -> {
                behaviorManager
                    .getBehaviors()
                    .firstOrNull { it::class == EmptyStateBehavior::class }
                    ?.let { it as? EmptyStateBehavior }
                    ?.apply {
                        setResourceState(
                            iconResource = R.drawable.ic_information,
                            titleText = R.string.core_error_unknown_title,
                            subTitleText = R.string.core_error_unknown_flightsearch_subtitle,
                            actionText = R.string.core_back_button,
                            colorConfig = ColorConfig(
                                backgroundColor = R.color.brand_primary,
                                titleColor = R.color.white_font,
                                subTitleColor = R.color.white_font,
                                actionTextColor = R.color.white_font
                            ),
                            actionTextClickAction = {
                            onDisplayData()
                        }
                        )
                        showEmptyState()
                    }
            }
            else -> Unit
        }
        // These steps run after every branch, including null or unknown errors that show no empty
        // state, so the form and recent searches are always hidden here.
        formContainerGroup.gone()
        recentSearchesContainer.gone()
        recentSearchesLabel.gone()
        setLoadingState(false)
    }

    /**
     * The spinner is shown only while loading and while the fragment is visible.
     */
    private fun onLoading(loading: Boolean) {
        setLoadingState(isLoading = loading && this.isVisible)
        if (!loading) {
            // When loading ends, the root background becomes brand_primary.
            view?.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.brand_primary))
        }
        // In both cases the form, recent searches and empty state are hidden, so onDisplayData or
        // onDisplayError must follow for anything to show.
        formContainerGroup.gone()
        recentSearchesContainer.gone()
        recentSearchesLabel.gone()
        dismissEmptyState()
    }

    /**
     * Setting the animator to null ends any running item animations. The list then jumps to the
     * first card and gets a new DefaultItemAnimator.
     */
    private fun resetRecentSearches() {
        recentSearchesList.itemAnimator = null
        recentSearchesList.scrollToPosition(0)
        configureRecyclerAnimator()
    }

    /**
     * Change animations are disabled so that rebinding an item does not crossfade, and added items
     * animate over 400 ms.
     */
    private fun configureRecyclerAnimator() {
        with(recentSearchesList) {
            itemAnimator = DefaultItemAnimator().apply {
                supportsChangeAnimations = false
                addDuration = 400
            }
        }
    }

    /**
     * Example: if items are null or empty, the background is brand_primary and the container and
     * label are gone. If items exist and the container is hidden, the label and list are shown and
     * the container fades from alpha 0 to 1 over 400 ms.
     */
    private fun updateRecentSearchesVisibility() {
        val hasRecentSearches = !recentSearchesAdapter.items.isNullOrEmpty()

        // With recent searches the form background is background_grey; without them the
        // recent searches UI is hidden and the background becomes brand_primary.
        flightSearchFormContainer.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                when {
                    hasRecentSearches -> R.color.background_grey
                    else -> R.color.brand_primary
                }
            )
        )

        if (hasRecentSearches) {
            // An already visible container is skipped, so repeated list updates do not replay the
            // fade.
            if (recentSearchesContainer.visibility != View.VISIBLE) {
                recentSearchesLabel.show()
                recentSearchesList.show()

                recentSearchesContainer.apply {
                    alpha = 0f
                    visibility = View.VISIBLE
                    // animate() returns the view's shared ViewPropertyAnimator, and
                    // setListener(null) clears any listener left on it.
                    animate()
                        .alpha(1f)
                        .setDuration(400L)
                        .setListener(null)
                }
            }
        } else {
            recentSearchesContainer.gone()
            recentSearchesLabel.gone()
        }
    }

    /**
     * Listeners, texts and the list are set up before observers are registered. loadConfiguration
     * runs last, so its transient states and readiness event reach observers that are already in
     * place.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupListeners()
        applyTexts()
        setupRecyclerView()
        observeViewModel()
        disableLayoutTransitions()
        formViewModel.loadConfiguration()
    }

    /**
     * A valid label is recoloured only when it is currently red, so other colours are left as they
     * are. An invalid label turns red and shakes on every call, so each invalid emission replays
     * the shake.
     */
    private fun setLabelValidity(
        label: TextView,
        isValid: Boolean
    ) {
        if (isValid &&
            label.currentTextColor == ContextCompat.getColor(requireContext(), R.color.tui_red)
        ) {
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_search_colours))
        } else if (!isValid) {
            label.setTextColor(ContextCompat.getColor(requireContext(), R.color.tui_red))
            val animation = AnimationUtils.loadAnimation(requireActivity(), R.anim.shake)
            label.startAnimation(animation)
        }
    }

    /**
     * Searches only the activity's top-level fragment manager for the first
     * BookHolidayTabFragment, and does nothing if there is none.
     */
    private fun setLoadingState(isLoading: Boolean) {
        requireActivity()
            .supportFragmentManager
            .fragments
            .filterIsInstance<BookHolidayTabFragment>()
            .firstOrNull()
            ?.showLoading(isLoading)
    }

    companion object {
        /**
         * Creates the fragment with no arguments.
         */
        fun newInstance() = FlightSearchFormFragment()
    }
}
