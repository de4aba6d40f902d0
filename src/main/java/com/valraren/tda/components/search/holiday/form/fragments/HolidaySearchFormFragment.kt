/*
 * Runs the holiday search panel: a form whose fields are drawn from HolidaySearchFormViewModel
 * LiveData, plus two horizontal lists of recent searches and recently viewed holidays. Taps on the
 * form go to the form view model, which emits updated UI models that the bind* methods apply to
 * the views. Form events are passed on to HolidayRecentSearchViewModel, which saves and selects
 * recent searches. List taps fetch an entity through the list's own view model and load it back
 * into the form. Loading goes to the parent BookHolidayTabFragment, and errors go to the
 * registered empty-state behavior.
 */
package com.valraren.tda.components.search.holiday.form.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BookHolidayEmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.extensions.toPx
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.bookholiday.fragments.BookHolidayTabFragment
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidayDetailsViewModel
import com.valraren.tda.components.search.holiday.form.HolidaySearchFormModule
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel
import com.valraren.tda.components.search.holiday.form.viewmodels.HolidaySearchFormViewModel
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.utils.FormTextLengthBinder
import com.valraren.tda.components.search.holiday.utils.FormTextLengthCalculator
import com.valraren.tda.components.search.recentsearches.adapter.RecentSearchesAdapter
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentSearchListenerBySearchId
import com.valraren.tda.components.search.recentsearches.adapter.listener.RecentlyViewedHolidayInteractionListener
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.HolidaySearchFormFragmentScrollableBinding
import com.valraren.tda.databinding.HolidaySearchFormRecentSearchBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import io.reactivex.Maybe

/**
 * Argument key: newInstance writes the caller's id under it, and applyInitialSearchId overwrites
 * it with -1 once read.
 */
private const val SEARCH_ID = "search_id"

class HolidaySearchFormFragment :
    BaseMVVMFragment(R.layout.holiday_search_form_fragment_scrollable) {

    companion object {
        fun newInstance(searchId: Int): HolidaySearchFormFragment {
            return HolidaySearchFormFragment().apply {
                arguments = Bundle().apply {
                    putInt(SEARCH_ID, searchId)
                }
            }
        }
    }

    /**
     * The second lambda detaches both list adapters from their RecyclerViews. The adapters are
     * lazy fields of the fragment, so they outlive any single view and would otherwise keep
     * pointing at old RecyclerViews.
     */
    private val binding by viewBinding(
        HolidaySearchFormFragmentScrollableBinding::bind,
        {
            myRecentSearchesList.adapter = null
            recentViewedHolidaysList.adapter = null
        }
    )

    /**
     * The how-long model used at the last dropdown rebuild; setHowLongDropdown compares new models
     * to it with hasSameOptions.
     */
    private var lastHowLongModel: HolidaySearchFormUiModel.HowLongUiModel? = null

    /**
     * Reading formCalculator in the textLengthBinder initializer below forces this lazy block
     * while the fragment is being constructed, not on first use.
     */
    private val formCalculator by lazy { FormTextLengthCalculator(ResourcesModule.provideStringProvider()) }

    /**
     * The view getters below go through binding on every read, so they are only valid while the
     * fragment has a view.
     */
    private val searchFormBinding
        get() = binding.holidaySearchFormFragment.holidaySearchForm
    private val recentSearchBinding: HolidaySearchFormRecentSearchBinding
        get() = binding.holidaySearchFormFragment.recentSearch
    private val scrollView
        get() = binding.scrollView

    /**
     * requireContext means the first read must come after attach; the first read is in
     * onViewCreated. recentSearchesListener is declared further down, and the lazy block only
     * reads it once construction has finished.
     */
    private val recentSearchesAdapter: RecentSearchesAdapter by lazy {
        RecentSearchesAdapter(
            requireContext(),
            recentSearchesListener
        )
    }

    private val recentlyViewedAdapter: RecentSearchesAdapter by lazy {
        RecentSearchesAdapter(
            requireContext(),
            recentlyViewedListener
        )
    }

    private val primaryButton
        get() = searchFormBinding.primaryButton.primaryButton
    private val clearButton
        get() = searchFormBinding.clearButton.button
    private val flexibleContainer
        get() = searchFormBinding.flexibleContainer
    private val flexibleAutoCompleteText
        get() = searchFormBinding.flexibleAutoComplete
    private val flexibleGroup
        get() = searchFormBinding.flexibleGroup
    private val flexibleLabel
        get() = searchFormBinding.flexibleLabel
    private val flexibleValue
        get() = searchFormBinding.flexibleValue
    private val flyingFromContainer
        get() = searchFormBinding.flyingFromContainer
    private val flyingFromGroup
        get() = searchFormBinding.flyingFromGroup
    private val flyingFromHint
        get() = searchFormBinding.flyingFromHint
    private val flyingFromLabel
        get() = searchFormBinding.flyingFromLabel
    private val flyingFromValue
        get() = searchFormBinding.flyingFromValue
    private val howLongAutoCompleteText
        get() = searchFormBinding.howLongAutoComplete
    private val howLongLabel
        get() = searchFormBinding.howLongLabel
    private val howLongValue
        get() = searchFormBinding.howLongValue
    private val passengersContainer
        get() = searchFormBinding.passengersContainer
    private val passengersHint
        get() = searchFormBinding.passengersHint
    private val passengersLabel
        get() = searchFormBinding.passengersLabel
    private val passengersValue
        get() = searchFormBinding.passengersValue
    private val shortlistButton
        get() = recentSearchBinding.shortlistHolidaysButton
    private val whenContainer
        get() = searchFormBinding.whenContainer
    private val whenHint
        get() = searchFormBinding.whenHint
    private val whenLabel
        get() = searchFormBinding.whenLabel
    private val whenValue
        get() = searchFormBinding.whenValue
    private val whereToContainer
        get() = searchFormBinding.whereToContainer
    private val whereToHint
        get() = searchFormBinding.whereToHint
    private val whereToLabel
        get() = searchFormBinding.whereToLabel
    private val whereToValue
        get() = searchFormBinding.whereToValue

    private val myRecentSearches
        get() = recentSearchBinding.myRecentSearches
    private val myRecentSearchesList
        get() = recentSearchBinding.myRecentSearchesList
    private val recentSearchSection
        get() = recentSearchBinding.recentSearchSection
    private val recentViewSection
        get() = recentSearchBinding.recentViewSection
    private val recentViewedHolidaysList
        get() = recentSearchBinding.recentViewedHolidaysList
    private val recentViewedHolidaysTitle
        get() = recentSearchBinding.recentViewedHolidaysTitle
    private val searchFormPanel
        get() = binding.holidaySearchFormFragment.holidaySearchForm.root

    /**
     * Each ViewModelProvider here is scoped to this fragment, so the three view models keep their
     * state across view recreation.
     */
    private val formViewModel by lazy {
        ViewModelProvider(this, HolidaySearchFormModule.createFormViewModelFactory())
            .get(HolidaySearchFormViewModel::class.java)
    }

    private val recentSearchViewModel by lazy {
        ViewModelProvider(this, HolidayRecentSearchModule.viewModelFactory())
            .get(HolidayRecentSearchViewModel::class.java)
    }

    private val recentlyViewedViewModel by lazy {
        ViewModelProvider(this, HolidaySearchModule.createRecentlyViewedDetailsViewModelFactory())
            .get(RecentlyViewedHolidayDetailsViewModel::class.java)
    }

    private val marketResolver by lazy { UtilsModule.provideMarketResolver() }

    private val textLengthBinder = FormTextLengthBinder(formCalculator)

    /**
     * Takes the smaller of the screen width minus the dimen_16 margin and the dimen_672 cap. For
     * example, with a 1080 px screen and a 48 px margin, maxWith is 1032; if the cap were 2016 px,
     * 1032 is kept.
     */
    private val formMaxWidth by lazy {
        val resources = requireContext().resources
        val maxWith = resources.displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.dimen_16)
        val maxFormWidth =
            resources.getDimensionPixelSize(R.dimen.dimen_672)
        (if (maxWith >= maxFormWidth) maxFormWidth else maxWith).toPx()
    }

    /**
     * Registers the empty-state behavior that findEmptyStateBehavior later looks up. Without it,
     * the error and hide calls below do nothing.
     */
    override fun initialize() {
        behaviorManager.addEmptyState()
    }

    /**
     * Gives each of the five tappable field containers an accessibility description.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        whereToContainer.buildContentDescription(R.string.where_to_container)
        flyingFromContainer.buildContentDescription(R.string.flying_from_container)
        whenContainer.buildContentDescription(R.string.when_container)
        flexibleContainer.buildContentDescription(R.string.flexibility_container)
        passengersContainer.buildContentDescription(R.string.passengers_container)
    }

    override fun getScreenName(): String = ScreenName.HolidaySearchPanel.value

    /**
     * Runs on every visibility change, so the opened event is tracked each time the panel is
     * shown.
     */
    override fun onBecomeVisible() {
        formViewModel.trackPanelOpened()
    }

    /**
     * Observers are registered before the lists are set up, but LiveData only delivers once the
     * view lifecycle is started. applyInitialSearchId runs last so that the configuration it
     * triggers reaches observers that are already registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindStrings()
        bindClickListeners()
        observeViewModel()
        setupRecyclerView(myRecentSearchesList, recentSearchesAdapter, true)
        configureItemAnimator()
        setupRecyclerView(recentViewedHolidaysList, recentlyViewedAdapter, false)
        applyInitialSearchId()
    }

    private fun bindStrings() {
        Sydalio.setTextValue(clearButton, stringProvider.getString(R.string.search_panel_clear_search))
        Sydalio.setTextValue(primaryButton, stringProvider.getString(R.string.search_panel_search_CTA))
        Sydalio.setTextValue(passengersHint, stringProvider.getString(R.string.search_panel_passengers_tip))
        Sydalio.setTextValue(passengersLabel, stringProvider.getString(R.string.search_panel_passengers_title))
        Sydalio.setTextValue(flexibleLabel, stringProvider.getString(R.string.search_panel_hol_flexibility_title))
        Sydalio.setTextValue(howLongLabel, stringProvider.getString(R.string.search_panel_hol_duration_title))
        Sydalio.setTextValue(whenHint, stringProvider.getString(R.string.search_panel_departure_date_tip))
        Sydalio.setTextValue(whenLabel, stringProvider.getString(R.string.search_panel_hol_when_title))
        Sydalio.setTextValue(whereToHint, stringProvider.getString(R.string.search_panel_hol_where_tip))
        Sydalio.setTextValue(whereToLabel, stringProvider.getString(R.string.search_panel_hol_where_title))
        Sydalio.setTextValue(flyingFromLabel, stringProvider.getString(R.string.search_panel_from_title))
        Sydalio.setTextValue(flyingFromHint, stringProvider.getString(R.string.search_panel_from_tip))
        Sydalio.setTextValue(myRecentSearches, stringProvider.getString(R.string.search_panel_my_recent_searches))
        Sydalio.setTextValue(recentViewedHolidaysTitle, stringProvider.getString(R.string.search_panel_recently_viewed_holidays))
    }

    /**
     * Each field container opens its picker in the view model. Search submits the text currently
     * shown in the three value views, not a separate copy of the form state.
     */
    private fun bindClickListeners() {
        with(flyingFromContainer) {
            setThrottledClickListener { formViewModel.openFlyingFromPicker() }
        }
        with(whereToContainer) {
            setThrottledClickListener { formViewModel.openWhereToPicker() }
        }
        with(whenContainer) {
            setThrottledClickListener { formViewModel.openDatePicker() }
        }
        with(passengersContainer) {
            setThrottledClickListener { formViewModel.openPaxPicker() }
        }
        with(clearButton) {
            setThrottledClickListener { formViewModel.clearSearch() }
        }
        with(primaryButton) {
            setThrottledClickListener {
                formViewModel.submitSearch(
                    flyingFromValue.text.toString(),
                    whereToValue.text.toString(),
                    whenValue.text.toString()
                )
            }
        }
    }

    private fun observeViewModel() {
        formViewModel.getFlyingFromUiModel().observe(viewLifecycleOwner) { bindFlyingFrom(it) }
        formViewModel.getWhereToUiModel().observe(viewLifecycleOwner) { bindWhereTo(it) }
        formViewModel.getWhenUiModel().observe(viewLifecycleOwner) { bindWhen(it) }
        formViewModel.howLongData.observe(viewLifecycleOwner) { bindHowLong(it) }
        formViewModel.flexibilityData.observe(viewLifecycleOwner) { bindFlexibility(it) }
        formViewModel.getPassengersUiModel().observe(viewLifecycleOwner) { bindPassengers(it) }
        formViewModel.getClearButtonUiModel().observe(viewLifecycleOwner) { applyClearButtonState(it) }
        // TransientUIState.onTransientState picks which of onError, onLoading and onDisplayData
        // handles each state.
        formViewModel.uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                ::onError,
                ::onLoading,
                ::onDisplayData
            )
        }
        // Only a true value changes the panel; see onShortlistStateChanged.
        formViewModel.hasDefaultSearchState.observe(viewLifecycleOwner) { isShortlistActive ->
            onShortlistStateChanged(isShortlistActive)
        }
        // Passes the form configuration to the recent-search view model, and passes each submitted
        // search and each recent-search selection on to it as well.
        formViewModel.configuration.observe(viewLifecycleOwner) {
            recentSearchViewModel.setContainer(it)
        }
        formViewModel.searchFormEvent.observe(viewLifecycleOwner) {
            recentSearchViewModel.saveRecentSearch(it)
        }
        formViewModel.recentSearchEvent.observe(viewLifecycleOwner) {
            recentSearchViewModel.selectRecentSearch(it.first, it.second)
        }
        // Scrolls to the start before swapping items so the newest entry is in view, then
        // recomputes both titles and the background from the adapters' new contents.
        recentSearchViewModel.getRecentSearches().observe(viewLifecycleOwner) { searchList ->
            scrollRecentSearchesToStart()
            setRecentSearches(searchList)
            updateRecentlyViewedTitle()
            updateRecentSearchesTitle()
            updateContainerBackground()
        }
        // The recently viewed list is refreshed the same way, but without scrolling.
        recentlyViewedViewModel.getLiveUiModels().observe(viewLifecycleOwner) { recentlyViewed ->
            recentlyViewedAdapter.updateItems(recentlyViewed)
            updateRecentSearchesTitle()
            updateRecentlyViewedTitle()
            updateContainerBackground()
        }
        // The emitted value is ignored; every emission shows the snackbar.
        formViewModel.shortListState.observe(viewLifecycleOwner) {
            showShortlistSnackbar()
        }
    }

    /**
     * Fetches the tapped search by id. The form is loaded only in the callback, and the list is
     * scrolled back to the start afterwards.
     */
    private val recentSearchesListener = object : RecentSearchListenerBySearchId() {
        override fun onSearchClicked(recentSearchId: String, position: Int, isInvalidDate: Boolean) {
            recentSearchViewModel.fetchRecentSearch(recentSearchId, isInvalidDate) { recentSearchFormEntity ->
                formViewModel.loadRecentSearch(recentSearchFormEntity, position, recentSearchId, isInvalidDate)
                scrollRecentSearchesToStart()
            }
        }
    }

    private val recentlyViewedListener = object : RecentlyViewedHolidayInteractionListener() {

        // The item at position must be a RecentlyViewedHolidayDetailsUiModel; any other type fails
        // the cast.
        override fun onSearchClicked(id: Int, position: Int, isInvalidDate: Boolean) {
            val recentlyViewedModel = recentlyViewedAdapter.items[position] as RecentlyViewedHolidayDetailsUiModel
            recentlyViewedViewModel.fetchRecentSearch(recentlyViewedModel.holidayId, isInvalidDate) {
                @Suppress("UNCHECKED_CAST")
                formViewModel.loadRecentlyViewed(it as Maybe<RecentlyViewedHolidayDetailEntity>, position)
            }
            // The scroll to the top happens at tap time and does not wait for the fetch callback.
            if (isInvalidDate) {
                scrollView.smoothScrollTo(0, 0)
            }
        }

        // Besides the base handling, the tapped holiday is added to the shortlist.
        override fun onHolidayDetailsClicked(itemModel: RecentlyViewedHolidayDetailsUiModel) {
            super.onHolidayDetailsClicked(itemModel)
            formViewModel.addToShortlist(itemModel)
        }
    }

    /**
     * getOrNull plus orEmpty means a selectedIndex outside optionNames, such as -1 or 3 with three
     * options, shows empty text instead of throwing.
     */
    private fun bindFlexibility(flexibilityModel: HolidaySearchFormUiModel.FlexibilityUiModel) {
        setFlexibilityDropdown(flexibilityModel)
        Sydalio.setTextValue(
            flexibleValue,
            flexibilityModel.optionNames.getOrNull(flexibilityModel.selectedIndex).orEmpty()
        )
    }

    /**
     * The value view is hidden first. If the field is not visible, the group and hint are hidden
     * too; otherwise exactly one of value and hint is shown, depending on whether any items are
     * selected.
     */
    private fun bindFlyingFrom(flyingFromModel: HolidaySearchFormUiModel.FlyingFromUiModel) {
        with(flyingFromValue) {
            hide()
        }
        if (!flyingFromModel.isVisible) {
            with(flyingFromGroup) {
                hide()
            }
            with(flyingFromHint) {
                hide()
            }
        } else {
            flyingFromValue.showOrHide(flyingFromModel.selectionItems.isNotEmpty())
            flyingFromHint.showOrHide(flyingFromModel.selectionItems.isEmpty())
            // The binding built from the selected items is applied to both the hint and value
            // views.
            textLengthBinder.createTextLengthBinding(flyingFromModel.selectionItems).invoke(flyingFromHint, flyingFromValue)
            setFieldValidity(flyingFromLabel, flyingFromModel.isValid)
        }
    }

    /**
     * Same index rule as bindFlexibility: an out-of-range selectedIndex shows empty text.
     */
    private fun bindHowLong(howLongModel: HolidaySearchFormUiModel.HowLongUiModel) {
        setHowLongDropdown(howLongModel)
        Sydalio.setTextValue(
            howLongValue,
            howLongModel.optionNames.getOrNull(howLongModel.selectedIndex).orEmpty()
        )
    }

    /**
     * The value and the hint are mutually exclusive: an empty value shows the hint instead.
     */
    private fun bindPassengers(passengersModel: HolidaySearchFormUiModel.PassengersUiModel) {
        passengersValue.showOrHide(passengersModel.value.isNotEmpty())
        passengersHint.showOrHide(passengersModel.value.isEmpty())
        Sydalio.setTextValue(passengersValue, passengersModel.value)
    }

    private fun bindWhen(whenModel: HolidaySearchFormUiModel.WhenUiModel) {
        whenValue.showOrHide(whenModel.value.isNotEmpty())
        whenHint.showOrHide(whenModel.value.isEmpty())
        Sydalio.setTextValue(whenValue, whenModel.value)
        setFieldValidity(whenLabel, whenModel.isValid)
    }

    /**
     * The net visibility of the value view comes from showOrHide on the next line, which replaces
     * the hide just before it.
     */
    private fun bindWhereTo(whereToModel: HolidaySearchFormUiModel.WhereToUiModel) {
        whereToValue.hide()
        whereToValue.showOrHide(whereToModel.selectionItems.isNotEmpty())
        whereToHint.showOrHide(whereToModel.selectionItems.isEmpty())
        textLengthBinder.createTextLengthBinding(whereToModel.selectionItems).invoke(whereToHint, whereToValue)
        setFieldValidity(whereToLabel, whereToModel.isValid)
    }

    private fun applyClearButtonState(clearButtonModel: HolidaySearchFormUiModel.ClearButtonUiModel) {
        clearButton.showOrHide(clearButtonModel.isVisible)
    }

    /**
     * The adapter and click listener are created only once, on the first model. The listener
     * captures that model's optionNames, so the label written on a tap comes from those names even
     * after later models arrive. Visibility is updated on every call.
     */
    private fun setFlexibilityDropdown(flexibilityModel: HolidaySearchFormUiModel.FlexibilityUiModel) {
        if (flexibleAutoCompleteText.adapter == null) {
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.holiday_search_dropdown_menu_item,
                flexibilityModel.optionNames.toTypedArray()
            ).apply {
                setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
            }
            flexibleAutoCompleteText.setAdapter(adapter)
            flexibleAutoCompleteText.setOnItemClickListener { _, _, itemIndex, _ ->
                formViewModel.updateFlexibility(itemIndex)
                Sydalio.setTextValue(
                    flexibleValue,
                    flexibilityModel.optionNames.getOrNull(itemIndex).orEmpty()
                )
            }
        }
        flexibleGroup.showOrHide(flexibilityModel.isVisible)
    }

    private fun setHowLongDropdown(howLongModel: HolidaySearchFormUiModel.HowLongUiModel) {
        // The adapter and listener are rebuilt when the field has no adapter yet, or when
        // hasSameOptions returns true against lastHowLongModel. Otherwise the previous adapter and
        // listener stay in place.
        if (howLongAutoCompleteText.adapter == null || howLongModel.hasSameOptions(lastHowLongModel)) {
            val adapter = ArrayAdapter(
                requireContext(),
                R.layout.holiday_search_dropdown_menu_item,
                howLongModel.optionNames.toTypedArray()
            ).apply {
                setDropDownViewResource(R.layout.holiday_search_item_drop_down_menu)
            }
            howLongAutoCompleteText.apply {
                setAdapter(adapter)
                // The captured howLongModel supplies the label for a tapped index; the view model
                // is told the index.
                setOnItemClickListener { _, _, itemIndex, _ ->
                    formViewModel.updateDuration(itemIndex)
                    Sydalio.setTextValue(
                        howLongValue,
                        howLongModel.optionNames.getOrNull(itemIndex).orEmpty()
                    )
                }
            }
            lastHowLongModel = howLongModel
        }
    }

    /**
     * Valid with a red label restores the brand colour. Invalid turns the label red and shakes it
     * again on every call. Valid with any non-red colour leaves the label as it is.
     */
    private fun setFieldValidity(label: TextView, isValid: Boolean) {
        when {
            isValid && label.currentTextColor == ContextCompat.getColor(
                requireContext(),
                R.color.tui_red
            ) -> {
                label.setTextColor(ContextCompat.getColor(requireContext(), R.color.brand_search_colours))
            }
            !isValid -> {
                label.setTextColor(ContextCompat.getColor(requireContext(), R.color.tui_red))
                label.startAnimation(AnimationUtils.loadAnimation(requireActivity(), R.anim.shake))
            }
        }
    }

    /**
     * A false value does not undo the grey background or hide the shortlist button.
     */
    private fun onShortlistStateChanged(isShortlistActive: Boolean) {
        if (isShortlistActive) {
            searchFormPanel.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.background_grey))
            Sydalio.setTextValue(shortlistButton, stringProvider.getString(R.string.shortlist_my_saved_holidays))
            shortlistButton.setThrottledClickListener { formViewModel.openSearchHome() }
            shortlistButton.show()
        }
    }

    /**
     * The empty state is cleared only when loading starts; loading ending leaves it alone.
     */
    private fun onLoading(isLoading: Boolean) {
        setLoadingState(isLoading)
        if (isLoading) {
            hideEmptyState()
        }
    }

    /**
     * Loading is always switched off. A null error shows nothing; otherwise the error subtype
     * decides the action label and what the action does.
     */
    private fun onError(errorState: ErrorState?) {
        setLoadingState(false)
        errorState?.let {
            when (errorState) {
                is ErrorState.HolidaySearchFormError.RecentSearchError -> {
                    showErrorWithAction(R.string.core_error_retry, RetryErrorAction(errorState))
                }
                is ErrorState.HolidaySearchFormError.SearchFormErrorWithBackButton -> {
                    showErrorWithAction(R.string.core_back_button) {
                        onDisplayData()
                    }
                }
                is ErrorState.HolidaySearchFormError.SearchFormError -> {
                    showErrorWithAction(R.string.core_error_retry) {
                        formViewModel.submitSearch(
                            flyingFromValue.text.toString(),
                            whereToValue.text.toString(),
                            whenValue.text.toString()
                        )
                    }
                }
                else -> {
                    showErrorWithAction(R.string.core_error_retry) {
                        formViewModel.loadConfiguration()
                    }
                }
            }
        }
    }

    /**
     * Only built in the RecentSearchError branch, so the cast holds; the action runs the retry
     * that the error carries.
     */
    private class RetryErrorAction(private val errorState: ErrorState) : () -> Unit {
        override fun invoke() {
            (errorState as ErrorState.HolidaySearchFormError.RecentSearchError).retry.invoke()
        }
    }

    /**
     * Applied after 300 ms on the main looper. The view check skips the update if the fragment has
     * no view by then.
     */
    private fun onDisplayData() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (view != null) {
                searchFormPanel.show()
                setLoadingState(false)
                hideEmptyState()
            }
        }, 300)
    }

    /**
     * Uses the first BookHolidayTabFragment among the activity's top-level fragments; if there is
     * none, nothing happens.
     */
    private fun setLoadingState(isLoading: Boolean) {
        requireActivity().supportFragmentManager.fragments
            .filterIsInstance<BookHolidayTabFragment>()
            .firstOrNull()
            ?.showLoading(isLoading)
    }

    private fun setRecentSearchesVisible(isVisible: Boolean) {
        myRecentSearches.showOrHide(isVisible)
    }

    /**
     * A null list is treated as empty, which clears the adapter.
     */
    private fun setRecentSearches(searchList: List<BaseViewModel>?) {
        recentSearchesAdapter.updateItems(searchList ?: emptyList())
    }

    /**
     * The animator is removed so the jump to the first item is not animated, and a new one is
     * installed afterwards.
     */
    private fun scrollRecentSearchesToStart() {
        myRecentSearchesList.itemAnimator = null
        myRecentSearchesList.scrollToPosition(0)
        configureItemAnimator()
    }

    private fun hideEmptyState() {
        findEmptyStateBehavior()?.hideEmptyState()
    }

    // Matches the exact behavior class only, subclasses are not picked up.
    private fun findEmptyStateBehavior(): BookHolidayEmptyStateBehavior? =
        behaviorManager.getBehaviors().firstOrNull {
            it::class == BookHolidayEmptyStateBehavior::class
        } as? BookHolidayEmptyStateBehavior

    /**
     * The title and subtitle are always the generic unknown-error strings; only the action label
     * and callback vary. Without a registered behavior, nothing is shown.
     */
    private fun showErrorWithAction(actionText: Int?, retry: () -> Unit) {
        val emptyStateBehavior = findEmptyStateBehavior()
        emptyStateBehavior?.configureEmptyState(
            R.string.core_error_unknown_title,
            R.string.core_error_unknown_holidayssearch_subtitle,
            actionText,
            retry
        )
    }

    /**
     * The snackbar width is formMaxWidth, and its action opens the search home.
     */
    private fun showShortlistSnackbar() {
        snackBarBuilder.buildSnackBar(
            SnackBarConfig.createForMarket(
                activity = requireActivity(),
                messageText = stringProvider.getString(R.string.shortlist_snackbar_description),
                actionText = stringProvider.getString(R.string.shortlist_snackbar_action_text),
                width = formMaxWidth,
                listener = View.OnClickListener { formViewModel.openSearchHome() },
                marketResolver = marketResolver
            )
        )
        snackBarBuilder.showSnackBar()
    }

    /**
     * Both lists scroll horizontally and get a start-aligned snap helper. Only the recent-searches
     * call passes shouldUpdate, which sets its title from the items the adapter already holds.
     */
    private fun setupRecyclerView(
        recyclerView: RecyclerView,
        adapter: RecentSearchesAdapter,
        shouldUpdate: Boolean
    ) {
        recyclerView.initRecyclerView(
            { LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false) },
            RecentSearchesAdapterProvider(adapter)
        ) {
            // Snap helper aligned to the start edge (Gravity.START).
            GravitySnapHelper(8388611).attachToRecyclerView(recyclerView)
            if (shouldUpdate) {
                setRecentSearchesVisible(adapter.items.orEmpty().isNotEmpty())
            }
            // Disables nested scrolling for this block's receiver.
            ViewCompat.setNestedScrollingEnabled(this, false)
        }
    }

    /**
     * A function object that always returns the same adapter; it is passed where initRecyclerView
     * expects an adapter supplier.
     */
    private class RecentSearchesAdapterProvider(
        private val recentSearchesAdapter: RecentSearchesAdapter
    ) : () -> RecentSearchesAdapter {
        override fun invoke(): RecentSearchesAdapter = recentSearchesAdapter
    }

    /**
     * The title is shown only when the adapter holds at least one item; null and empty both hide
     * it.
     */
    private fun updateRecentSearchesTitle() {
        myRecentSearches.showOrHide(recentSearchesAdapter.items.isNullOrEmpty().not())
    }

    private fun updateRecentlyViewedTitle() {
        recentViewedHolidaysTitle.showOrHide(recentlyViewedAdapter.items.isNullOrEmpty().not())
    }

    /**
     * The background is grey when either list has items and brand_primary when both are empty or
     * null.
     */
    private fun updateContainerBackground() {
        val hasRecentSearches = recentSearchesAdapter.items.isNullOrEmpty().not()
        val hasRecentlyViewed = recentlyViewedAdapter.items.isNullOrEmpty().not()
        val backgroundColour = if (hasRecentSearches || hasRecentlyViewed) {
            R.color.background_grey
        } else {
            R.color.brand_primary
        }
        view?.setBackgroundColor(ContextCompat.getColor(requireContext(), backgroundColour))

        // The recent-search section is changed only when its visibility disagrees with
        // hasRecentSearches, so an unchanged state makes no visibility call.
        if (recentSearchSection.visibility == View.VISIBLE && hasRecentSearches.not()) {
            recentSearchSection.hide()
        } else if (hasRecentSearches && recentSearchSection.visibility != View.VISIBLE) {
            recentSearchSection.show()
        }
        // The recently-viewed section is set on every call.
        recentViewSection.showOrHide(hasRecentlyViewed)
    }

    /**
     * Change animations are off, so updateItems does not cross-fade rows that stay in place;
     * inserted rows animate over 400 ms.
     */
    private fun configureItemAnimator() {
        myRecentSearchesList.itemAnimator = DefaultItemAnimator().apply {
            supportsChangeAnimations = false
            addDuration = 400
        }
    }

    /**
     * Each of the four containers must already have a LayoutTransition, because a null one would
     * throw here. With parent-hierarchy animation off, each transition animates only its own
     * children and not its ancestors' bounds.
     */
    private fun configureLayoutTransitions() {
        binding.container.layoutTransition
            .setAnimateParentHierarchy(false)
        binding.holidaySearchFormFragment.root.layoutTransition
            .setAnimateParentHierarchy(false)
        binding.holidaySearchFormFragment.holidaySearchForm.root.layoutTransition
            .setAnimateParentHierarchy(false)
        binding.holidaySearchFormFragment.recentSearch.root.layoutTransition
            .setAnimateParentHierarchy(false)
    }

    /**
     * The stored argument is set to -1 after the configuration load starts, so a fragment
     * recreated from these arguments reads -1 instead of the original id.
     */
    private fun applyInitialSearchId() {
        val searchId = arguments?.getInt(SEARCH_ID)
        formViewModel.loadConfiguration()
        arguments?.putInt(SEARCH_ID, -1)
        configureLayoutTransitions()
    }

}
