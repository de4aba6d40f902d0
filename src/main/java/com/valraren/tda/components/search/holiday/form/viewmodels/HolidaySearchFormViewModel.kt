/*
 * Drives a holiday search form by keeping the stored form entity, the loaded configuration and
 * per-field validation flags, and turning them into UI models and navigation. loadConfiguration is
 * the entry point: it stores a default form, records searchConfiguration, and attaches the stored
 * form entity as the single source of formEntityLiveData. Until then, no field model, duration or
 * flexibility model emits. Edits such as duration, flexibility or clearing are written back
 * through the interactor, and the observed entity flows back into formEntityLiveData. Searches,
 * recent searches, recently viewed items and duration refetches run as Rx chains tracked with
 * addDisposable, and report through uiState and one-shot events.
 */
package com.valraren.tda.components.search.holiday.form.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.distinctUntilChanged
import com.valraren.network.models.response.search.result.HolidaySearchResultResponse
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.isApiNoContent
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ErrorState.HolidaySearchFormError
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.models.RecentlyViewedHolidayDetailsUiModel
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.filters.utils.HolidaySearchResultsRequestBuilder
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationSubscriber
import com.valraren.tda.components.search.holiday.form.interactors.HolidaySearchFormInteractor
import com.valraren.tda.components.search.holiday.form.mappers.HolidaySearchFormMapper
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.ClearButtonUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.FlexibilityUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.FlyingFromUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.HowLongUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.PassengersUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.WhenUiModel
import com.valraren.tda.components.search.holiday.form.uimodels.HolidaySearchFormUiModel.WhereToUiModel
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.FlexibilityUtils
import com.valraren.tda.components.search.holiday.utils.FormFragmentUIValidate
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.results.list.viewmodels.ShortListState
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.components.shortlist.navigation.RecentlyViewedHolidayNavigationBuilder
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.RecentlyViewedHolidayDetailEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.getSearchedDestination
import app.system.DependencyLocator
import app.util.date.DateHelper
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Owns all form state for one screen, and every Rx chain started here is tracked with
 * addDisposable except the shortlist toggles and the recent-search cleanup. Callers observe the
 * exposed LiveData and events, and trigger work through the public methods; UI models are built
 * lazily from formEntityLiveData and searchConfiguration.
 */
@Suppress("TooManyFunctions", "LongParameterList")
class HolidaySearchFormViewModel(
    private val holidaySearchFormInteractor: HolidaySearchFormInteractor,
    private val searchInteractor: HolidaySearchInteractor,
    private val recentViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor,
    private val holidayRecentSearchInteractor: HolidayRecentSearchInteractor,
    private val holidayShortListInteractor: HolidaySearchResultsShortlistInteractor,
    private val scheduleProvider: SchedulerProvider,
    private val analytics: HolidaySearchAnalytics,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val dateHelper: DateHelper,
    private val passengersTextBuilder: PassengersTextBuilder,
    private val resultsRequestBuilder: HolidaySearchResultsRequestBuilder,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val urlHelper: UrlHelper,
    private val holidaySearchRequestHelper: HolidaySearchRequestHelper,
    private val refetchDurationSubscriber: RefetchDurationSubscriber,
    private val refetchDurationPublisher: RefetchDurationPublisher,
    private val mapper: HolidaySearchFormMapper,
    private val holidayFormUIValidate: FormFragmentUIValidate,
    private val durationUtils: DurationUtils,
    private val recentlyViewedHolidayNavigation: RecentlyViewedHolidayNavigationBuilder
) : DisposableViewModel() {

    /**
     * Holds null until handleConfigurationLoaded succeeds, and its non-null state also marks that
     * formEntityLiveData already observes the stored entity. validateForm, clearSearch and the
     * flying-from, flexibility and clear-button models read it, and the refetch listener replaces
     * its SearchContainer while keeping the ConfigContainer.
     */
    var searchConfiguration: Pair<ConfigContainer, SearchContainer>? = null

    // Validations
    val flyingFromData = MediatorLiveData<Pair<HolidaySearchFormEntity, Boolean>>()

    /**
     * Set by setFieldValidationState from the validator's "from" callback and reset to false by
     * clearSearch.
     */
    val shouldValidateFlyingFrom = MutableLiveData<Boolean>()

    /**
     * Same pairing as flyingFromData, driven by shouldValidateWhereTo.
     */
    val whereToData = MediatorLiveData<Pair<HolidaySearchFormEntity, Boolean>>()

    /**
     * Set through the "to" label during validation and reset by clearSearch.
     */
    val shouldValidateWhereTo = MutableLiveData<Boolean>()

    /**
     * Same pairing as flyingFromData for the departure date, driven by shouldValidateWhen.
     */
    val whenData = MediatorLiveData<Pair<HolidaySearchFormEntity, Boolean>>()

    /**
     * Raised by validation through "departureDate", by prepareSearchRequest for an invalid date,
     * and by handleRefetchDuration for a past departure.
     */
    val shouldValidateWhen = MutableLiveData<Boolean>()
    /**
     * Carries the form entity after a successful custom search, or when a search returns no
     * content, as a one-shot event.
     */
    val searchFormEvent = SingleLiveEvent<HolidaySearchFormEntity>()
    /**
     * Carries the searched entity with its recent-search id after a recent search with a response,
     * except when searchIndex is 2.
     */
    val recentSearchEvent = SingleLiveEvent<Pair<HolidaySearchFormEntity, String>>()
    /**
     * Rebuilt from every stored entity. updateDuration and the refetch listener read its current
     * value to know the selection before changing it.
     */
    val howLongData = MediatorLiveData<HowLongUiModel>()
    /**
     * Rebuilt from every stored entity using the configuration current at that moment.
     * updateFlexibility compares positions against its selectedIndex.
     */
    val flexibilityData = MediatorLiveData<FlexibilityUiModel>()
    /**
     * Loading, error or display state for the screen. It is written with value on the observing
     * thread, and with postValue only inside prepareSearchRequest.
     */
    private val uiStateLiveData = MutableLiveData<TransientUIState>()
    /**
     * Gains its only source in handleConfigurationLoaded. Every field model depends on it, so
     * nothing field-related emits before the configuration loads.
     */
    private val formEntityLiveData = MediatorLiveData<HolidaySearchFormEntity>()
    /**
     * Mirrors configContainer.isShortlistActive on every configuration load, including the error
     * path for a missing flightsFrom.
     */
    private val hasDefaultSearch = MutableLiveData<Boolean>()
    private val configLiveData = MutableLiveData<ConfigContainer>()

    /**
     * Resolved on first use, so only the error paths of duration, flexibility and refetch work
     * touch DependencyLocator.
     */
    private val logger by lazy { DependencyLocator.getLogger() }

    /**
     * One-shot shortlist confirmation, posted so it can be fired from an Rx completion callback.
     */
    private val shortListStateEvent = SingleLiveEvent<ShortListState>()

    val uiState: LiveData<TransientUIState>
        get() = uiStateLiveData

    val hasDefaultSearchState: LiveData<Boolean>
        get() = hasDefaultSearch

    val configuration: LiveData<ConfigContainer>
        get() = configLiveData

    val shortListState: LiveData<ShortListState>
        get() = shortListStateEvent

    /**
     * The flags start false so the `?: false` fallbacks in the mediators never matter after
     * construction, and a later true always differs from the start.
     */
    init {
        shouldValidateFlyingFrom.value = false
        shouldValidateWhereTo.value = false
        shouldValidateWhen.value = false
        // Null entities are skipped so flyingFromData never holds a pair without a form.
        flyingFromData.addSource(formEntityLiveData) {
            if (it != null) {
                flyingFromData.value = Pair(it, shouldValidateFlyingFrom.value ?: false)
            }
        }

        // A flag change before any entity exists is dropped. The flag is picked up later when the
        // first entity arrives through the source above.
        flyingFromData.addSource(shouldValidateFlyingFrom) {
            val currentValue = formEntityLiveData.value
            if (currentValue != null) {
                flyingFromData.value = Pair(currentValue, it)
            }
        }

        whereToData.addSource(formEntityLiveData) {
            whereToData.value = Pair(it, shouldValidateWhereTo.value ?: false)
        }

        whereToData.addSource(shouldValidateWhereTo) {
            val currentValue = formEntityLiveData.value
            if (currentValue != null) {
                whereToData.value = Pair(currentValue, it)
            }
        }

        whenData.addSource(formEntityLiveData) {
            whenData.value = Pair(it, shouldValidateWhen.value ?: false)
        }

        whenData.addSource(shouldValidateWhen) {
            val currentValue = formEntityLiveData.value
            if (currentValue != null) {
                whenData.value = Pair(currentValue, it)
            }
        }

        // Every stored entity produces a new HowLongUiModel, so a saved duration change is
        // reflected here only after the stored entity is emitted again.
        howLongData.addSource(formEntityLiveData) {
            howLongData.value = buildHowLongUiModel(it)
        }

        // FlexibilityUtils is built from searchConfiguration at emission time, so an entity
        // arriving before a configuration yields a model built from a null config.
        flexibilityData.addSource(formEntityLiveData) {
            flexibilityData.value = buildFlexibilityUiModel(it)
        }

        // Subscribed at construction so refetch requests published by handleConfigurationLoaded,
        // updateFlexibility or elsewhere are handled for the whole life of this instance.
        listenForRefetchDurationEvents()
    }

    /**
     * Every successful load passes a default entity built from the loaded pair to saveFormEntity
     * in doOnSuccess, before handleConfigurationLoaded runs. The loading state is shown on
     * subscription, and any error maps to LoadingConfigurationError.
     */
    fun loadConfiguration() {
        addDisposable(
            (holidaySearchFormInteractor.loadConfigAndSearch().doOnSuccess {
                    // Runs upstream of scheduleSingleOn, so the default entity is handed over
                    // before the subscriber updates UI state.
                    holidaySearchFormInteractor.saveFormEntity(mapper.createDefaultFormEntity(it))
                }).scheduleSingleOn(scheduleProvider)
                .doOnSubscribe { setLoadingState(true) }
                .subscribe(
                    {
                        // `first` is the ConfigContainer and `second` is the SearchContainer from
                        // loadConfigAndSearch.
                        handleConfigurationLoaded(it.first, it.second)
                    },
                    {
                        // No retry lambda is attached here, unlike the recent-search errors.
                        showError(
                            HolidaySearchFormError.LoadingConfigurationError()
                        )
                    }
                )
        )
    }

    /**
     * A missing flightsFrom shows a full-screen error with retry and leaves searchConfiguration
     * unchanged. Both branches still publish the shortlist flag and the configuration.
     */
    private fun handleConfigurationLoaded(
        configContainer: ConfigContainer,
        searchContainer: SearchContainer
    ) {
        if (searchContainer.flightsFrom == null) {
            uiStateLiveData.value = TransientUIState.ErrorUIState(
                ErrorState.FullScreenErrorWithRetry(R.string.core_error_unknown_body)
            )
        } else {
            // Read before searchConfiguration is overwritten, so a second load (a retry or
            // handleRefetchDuration) does not attach another observer to the stored entity.
            val isFormEntityObserved = searchConfiguration != null
            searchConfiguration = Pair(configContainer, searchContainer)
            if (!isFormEntityObserved) {
                formEntityLiveData.addSource(holidaySearchFormInteractor.observeFormEntity()) {
                    it?.let {
                        // A result of -1 publishes a refetch request, so the listener reloads
                        // durations and tries to reselect by name. The entity is still forwarded
                        // unchanged.
                        val selectedIndex = durationUtils.getSelectedDurationIndex(it)
                        if (selectedIndex == -1) {
                            refetchDurationPublisher.publish()
                        }
                        formEntityLiveData.value = it
                    }
                }
            }
            // Replaces the loading state set when loadConfiguration subscribed.
            uiStateLiveData.value = TransientUIState.DisplayDataUIState
        }
        hasDefaultSearch.value = configContainer.isShortlistActive
        configLiveData.value = configContainer
    }

    /**
     * Chains one recent-search request on top of the recent entity. With a valid date it returns
     * the fetched response paired with the entity. With an invalid date it flags the When field
     * and returns a null response, which loadRecentSearch treats as nothing to navigate to.
     */
    private fun prepareSearchRequest(
        formEntitySingle: Single<HolidaySearchFormEntity>,
        configAndSearch: Pair<ConfigContainer, SearchContainer>,
        isInvalidDate: Boolean
    ): Single<Pair<HolidaySearchResultResponse?, HolidaySearchFormEntity>> {
        // The request is built inside flatMap, so the entity comes from the given Single at
        // subscription time, which lets a retry resubscribe to it.
        return formEntitySingle.flatMap { formEntity ->
            if (!isInvalidDate) {
                val resultsRequest = resultsRequestBuilder.buildRequest(
                    formEntity,
                    configAndSearch.first,
                    holidaySearchRequestHelper = holidaySearchRequestHelper
                )

                // postValue is used because this lambda runs upstream of scheduleSingleOn in
                // loadRecentSearch.
                uiStateLiveData.postValue(
                    TransientUIState.LoadingUIState(true)
                )

                holidaySearchFormInteractor.fetchResults(resultsRequest).map {
                    Pair(it, formEntity)
                }
            } else {
                // Only the flag is raised. No loading state is set, so the screen keeps its
                // current state.
                shouldValidateWhen.postValue(true)
                Single.just(Pair(null, formEntity))
            }
        }
    }

    /**
     * Clears the stored form, then fetches a fresh configuration pair, then runs
     * prepareSearchRequest. A non-null response navigates with searchType 1. Failures are handled
     * with a RecentSearchError whose retry calls this method again with the same arguments and
     * Single.
     */
    fun loadRecentSearch(
        recentSearchSingle: Single<HolidaySearchFormEntity>,
        searchIndex: Int,
        searchId: String,
        isInvalidDate: Boolean = false
    ) {
        analytics.trackPreviousSearch(searchIndex)

        addDisposable(
            (holidaySearchFormInteractor.clearSearchForm()
                    .andThen(searchInteractor.fetchConfigAndSearchContainer())
                    .flatMap { configurationAndDefaultSearchData ->
                        prepareSearchRequest(
                            recentSearchSingle,
                            configurationAndDefaultSearchData,
                            isInvalidDate
                        )
                    }).scheduleSingleOn(scheduleProvider).subscribe(
                {
                    // Cleared first so handleSearchResultResponse can then move the state to
                    // display.
                    setLoadingState(false)
                    it.first?.let { response ->
                        handleSearchResultResponse(response, 1)
                        // With searchIndex 2 the search still navigates, but recentSearchEvent is
                        // not emitted. handleRefetchDuration passes 3, so its reruns do emit.
                        if (searchIndex != 2) {
                            recentSearchEvent.value = Pair(it.second, searchId)
                        }
                    }
                },
                {
                    // Runs before the error UI is chosen, so an entry can be deleted even though
                    // the error offers a retry.
                    logRecentSearchFailure(searchId, it)
                    handleSearchFailure(
                        it,
                        HolidaySearchFormError.RecentSearchError {
                            loadRecentSearch(
                                recentSearchSingle,
                                searchIndex,
                                searchId,
                                isInvalidDate
                            )
                        }
                    )
                }
            )
        )
    }

    /**
     * Only failures that are neither connection errors nor API no-content delete the recent search
     * with this id. The deletion is fire-and-forget and not tracked with addDisposable.
     */
    private fun logRecentSearchFailure(recentSearchId: String, throwable: Throwable) {
        if (!throwable.isConnectionError() && throwable.isApiNoContent().not()) {
            (holidayRecentSearchInteractor.deleteRecentSearch(recentSearchId)).scheduleAndComplete(scheduleProvider)
        }
    }

    /**
     * Does nothing when validation fails, since validateForm already raised the field flags.
     * Otherwise it clears the stored form, searches with the configuration and entity loaded by
     * loadConfigAndFormEntity, and routes through handleSearchResponse or handleSearchFailure.
     */
    fun submitSearch(
        fromValue: String,
        whereToValue: String,
        whenValue: String
    ) {
        if (validateForm(fromValue, whereToValue, whenValue)) {
            analytics.trackCustomSearch(
                eventName = AnalyticNames.EVENT_HOLIDAY_SEARCH_SUBMIT_SEARCH,
                dataLayerName = "holidayDestination",
                value = formEntityLiveData.value?.getSearchedDestination() ?: ""
            )
            addDisposable(
                (holidaySearchFormInteractor.loadConfigAndFormEntity()
                        .flatMap {
                            fetchHolidayResults(it.first, it.second)
                        }).scheduleSingleOn(scheduleProvider)
                    .doOnSubscribe { setLoadingState(true) }
                    .doOnSuccess {
                        // Sits downstream of scheduleSingleOn, so it runs on the same thread as
                        // the subscriber and emits whatever formEntityLiveData holds at that time.
                        searchFormEvent.value = formEntityLiveData.value
                    }
                    .subscribe(
                        { response ->
                            handleSearchResponse(response)
                        },
                        {
                            handleSearchFailure(it, HolidaySearchFormError.SearchFormError())
                        }
                    )
            )
        }
    }

    /**
     * Without a loaded configuration, departures count as not ignored and a null strategy is
     * passed to the validator. The validator reports each field through the callback, which maps
     * label names onto the three validation flags.
     */
    private fun validateForm(
        fromValue: String,
        whereToValue: String,
        whenValue: String
    ): Boolean {
        val config = searchConfiguration?.first
        return holidayFormUIValidate.validate(
            areDeparturesIgnored = config?.areDeparturesIgnored ?: false,
            uiValidateStrategy = config?.mandatoryHolidaySearchFields,
            fromValue = fromValue,
            destinationValue = whereToValue,
            whenValue = whenValue,
            mandatoryFields = { needContent, labelName ->
                setFieldValidationState(
                    needContent,
                    labelName
                )
            }
        )
    }

    /**
     * Only "from", "departureDate" and "to" are mapped; any other label is ignored.
     */
    private fun setFieldValidationState(needContent: Boolean, labelName: String) {
        when (labelName) {
            "from" -> shouldValidateFlyingFrom.value = needContent
            "departureDate" -> shouldValidateWhen.value = needContent
            "to" -> shouldValidateWhereTo.value = needContent
        }
    }

    /**
     * The request is built from latestFormData before the stored form is cleared. andThen starts
     * the fetch only after the clear completes, so clearing never races with the request.
     */
    private fun fetchHolidayResults(
        configContainer: ConfigContainer,
        latestFormData: HolidaySearchFormEntity
    ): Single<HolidaySearchResultResponse> {
        val resultsRequest = resultsRequestBuilder.buildRequest(
            latestFormData,
            configContainer,
            holidaySearchRequestHelper = holidaySearchRequestHelper
        )
        return holidaySearchFormInteractor.clearSearchForm()
            .andThen(
                holidaySearchFormInteractor.fetchResults(resultsRequest)
            )
    }

    /**
     * Chooses one of three outcomes. No-content is treated as a search with results to browse, and
     * navigates with searchType 0. A connection error shows the caller's error, which may carry a
     * retry. Any other error resets the form to defaults and shows the back-button error.
     */
    private fun handleSearchFailure(
        throwable: Throwable,
        holidaySearchFormError: HolidaySearchFormError
    ) {
        // Checked before isConnectionError, so a throwable matching both takes the no-content
        // path.
        if (throwable.isApiNoContent()) {
            setLoadingState(false)
            searchFormEvent.value = formEntityLiveData.value
            routeFactory.launchHolidaySearchResults(searchType = 0)
            uiStateLiveData.value = TransientUIState.DisplayDataUIState
        } else if (throwable.isConnectionError()) {
            showError(holidaySearchFormError)
        } else {
            // Without a loaded configuration, clearSearch only resets the validation flags.
            clearSearch()
            showError(HolidaySearchFormError.SearchFormErrorWithBackButton())
        }
    }

    /**
     * Refreshes the item's timestamp, zips it with the deposit A/B flag (false when abTests is
     * absent), then opens the detail. An empty Maybe becomes a NoSuchElementException in toSingle,
     * so it shows the retryable error like any other failure.
     */
    fun loadRecentlyViewed(recentViewed: Maybe<RecentlyViewedHolidayDetailEntity>, searchIndex: Int) {
        addDisposable(
            (recentViewed
                    .doOnSuccess {
                        // Runs only when the Maybe emits, and before the zip with settings.
                        recentViewedHolidayDetailsInteractor.updateTimestamp(
                            it.holidayId, dateHelper.currentTimeMillis()
                        )
                    }.toSingle().zipWith(
                        holidaySearchFormInteractor.getSettings()
                    ) { recentListEntity, settings ->
                        recentListEntity to (settings.abTests?.deposit ?: false)
                    }).scheduleSingleOn(scheduleProvider)
                .doOnSubscribe {
                    setLoadingState(true)
                }
                .doOnSuccess {
                    // The display state is set here, upstream of the subscriber that navigates.
                    setLoadingState(false)
                    uiStateLiveData.value = TransientUIState.DisplayDataUIState
                }
                .subscribe(
                    {
                        openRecentlyViewedDetail(it.first, searchIndex, it.second)
                    },
                    {
                        setLoadingState(false)
                        showError(
                            HolidaySearchFormError.RecentSearchError {
                                loadRecentlyViewed(recentViewed, searchIndex)
                            }
                        )
                    }
                )
        )
    }

    /**
     * The validation flags are always reset. The stored form is reset to the configured defaults
     * only once a configuration exists, and the clear-search event is tracked only in that case.
     */
    fun clearSearch() {
        shouldValidateFlyingFrom.value = false
        shouldValidateWhereTo.value = false
        shouldValidateWhen.value = false
        searchConfiguration?.let {
            analytics.trackFlyingFrom(AnalyticNames.EVENT_HOLIDAY_SEARCH_CLEAR_SEARCH)
            addDisposable(
                (holidaySearchFormInteractor.saveFormData(
                        mapper.createDefaultFormEntity(it)
                    )).scheduleCompletableOn(scheduleProvider).subscribe({ }) {
                    // A failed reset reuses the configuration error, not a search error.
                    showError(HolidaySearchFormError.LoadingConfigurationError())
                }
            )
        }
    }

    /**
     * postValue lets this run from the doOnComplete in addToShortlist whatever thread that
     * completes on.
     */
    fun notifyShortlisted() {
        shortListStateEvent.postValue(ShortListState.ShortListed.instance)
    }

    /**
     * Toggles the shortlist state: a shortlistId of -1L means the item is not shortlisted yet and
     * is added. Any other id is removed by that id. Analytics fire only when a packageId is
     * present, and the notification fires only for additions.
     */
    fun addToShortlist(recentlyViewedHolidayDetailsUiModel: RecentlyViewedHolidayDetailsUiModel) {
        if (recentlyViewedHolidayDetailsUiModel.shortlistId != -1L) {
            (holidayShortListInteractor.removeFromShortlist(recentlyViewedHolidayDetailsUiModel.shortlistId)
                    .doOnComplete {
                        recentlyViewedHolidayDetailsUiModel.shortlistExtras?.packageId?.let { packageId ->
                            shortlistAnalytics.deselectCarouselItem(
                                packageId
                            )
                        }
                    }).scheduleAndComplete(scheduleProvider)
        } else {
            (holidayShortListInteractor.addRecentlyViewedToShortlist(recentlyViewedHolidayDetailsUiModel)
                    .doOnComplete {
                        notifyShortlisted()
                        recentlyViewedHolidayDetailsUiModel.shortlistExtras?.let { shortlistExtras ->
                            shortlistExtras.packageId?.let { packageId ->
                                shortlistAnalytics.selectCarouselItem(
                                    packageId,
                                    shortlistExtras.holidayDate
                                )
                            }
                        }
                    }).scheduleAndComplete(scheduleProvider)
        }
    }

    /**
     * Falls back to an empty FlyingFromUiModel when no configuration exists yet or the mapper
     * returns null.
     */
    private fun prepareFlyingFromUiModel(flyingFrom: Pair<HolidaySearchFormEntity, Boolean>): FlyingFromUiModel {
        searchConfiguration?.first?.let {
            val flyingFromUiModel = mapper
                .createFlyingFromUiModel(
                    flyingFrom.first.departureAirports,
                    it,
                    flyingFrom.second
                )
            if (flyingFromUiModel != null) {
                return flyingFromUiModel
            }
        }
        return FlyingFromUiModel()
    }

    private fun prepareWhereToUiModel(whereTo: Pair<HolidaySearchFormEntity, Boolean>): WhereToUiModel {
        return mapper.createWhereToUiModel(whereTo.first.whereTo, whereTo.second)
    }

    private fun prepareWhenUiModel(whenDeparture: Pair<HolidaySearchFormEntity, Boolean>): WhenUiModel {
        return mapper.createWhenUiModel(
            whenDeparture.first.departureDate,
            whenDeparture.second
        )
    }

    /**
     * options falls back to an empty list when entity.duration is null, while optionNames comes
     * from DurationUtils independently.
     */
    private fun buildHowLongUiModel(entity: HolidaySearchFormEntity): HowLongUiModel {
        return HowLongUiModel(
            selectedIndex = durationUtils.getSelectedDurationIndex(entity).intOrZero(),
            optionNames = durationUtils.getDurationNames(entity),
            options = entity.duration.orEmpty()
        )
    }

    /**
     * A new FlexibilityUtils is built per entity from the current configuration, so option names,
     * options and visibility follow the latest searchConfiguration.
     */
    private fun buildFlexibilityUiModel(entity: HolidaySearchFormEntity): FlexibilityUiModel {
        val flexibility =
            FlexibilityUtils(searchConfiguration?.first)
        return FlexibilityUiModel(
            selectedIndex = flexibility.indexOfFormOption(entity),
            optionNames = flexibility.flexibleOptionNames(),
            options = flexibility.flexibleOptions,
            isVisible = flexibility.isFlexibleAllowed
        )
    }

    /**
     * A null passenger list is formatted as empty.
     */
    private fun preparePassengersUiModel(entity: HolidaySearchFormEntity): PassengersUiModel {
        return PassengersUiModel(
            value = passengersTextBuilder.formatPassengers(
                entity.passengers.orEmpty()
            )
        )
    }

    /**
     * Without a configuration the default ClearButtonUiModel is returned, so the button state
     * depends on the configuration being loaded.
     */
    private fun prepareClearButtonUiModel(entity: HolidaySearchFormEntity): ClearButtonUiModel {
        searchConfiguration?.first?.let {
            return ClearButtonUiModel(mapper.hasSearchChanges(entity, it))
        }
        return ClearButtonUiModel()
    }

    /**
     * Each call builds a new mapped LiveData, so callers should observe a single instance.
     * distinctUntilChanged drops equal models, for example when a flag is re-set to its current
     * value.
     */
    fun getFlyingFromUiModel(): LiveData<FlyingFromUiModel> {
        return Transformations.map(flyingFromData, ::prepareFlyingFromUiModel).distinctUntilChanged()
    }

    fun getWhereToUiModel(): LiveData<WhereToUiModel> {
        return Transformations.map(whereToData, ::prepareWhereToUiModel).distinctUntilChanged()
    }

    fun getWhenUiModel(): LiveData<WhenUiModel> {
        return Transformations.map(whenData, ::prepareWhenUiModel).distinctUntilChanged()
    }

    /**
     * Not wrapped in distinctUntilChanged, so every stored entity re-emits a passenger model even
     * if it is unchanged.
     */
    fun getPassengersUiModel(): LiveData<PassengersUiModel> {
        return Transformations.map(formEntityLiveData, ::preparePassengersUiModel)
    }

    /**
     * Also re-emits for every entity, recomputing hasSearchChanges against the current
     * configuration.
     */
    fun getClearButtonUiModel(): LiveData<ClearButtonUiModel> {
        return Transformations.map(formEntityLiveData, ::prepareClearButtonUiModel)
    }

    /**
     * Ignored until howLongData has a value or when position is already selected. position indexes
     * optionNames and options, so it must be within both lists.
     */
    fun updateDuration(position: Int) {
        val selectedHowLongModel = howLongData.value
        if (selectedHowLongModel != null) {
            if (selectedHowLongModel.selectedIndex != position) {
                analytics.trackCustomSearch(
                    eventName = AnalyticNames.EVENT_HOLIDAY_SEARCH_DURATION,
                    dataLayerName = "duration",
                    value = selectedHowLongModel.optionNames[position]
                )
                addDisposable(
                    (Completable.fromAction {
                            val option = selectedHowLongModel.options.toMutableList()
                            durationUtils.selectDurationAt(option, position)
                            holidaySearchFormInteractor.saveDurationOptions(option)
                        }).scheduleCompletableOn(scheduleProvider).subscribe({ }) {
                        // Failures are only logged, and the UI keeps its previous selection
                        // because no new entity is stored.
                        logger.error(TAG, "Error updateFormDuration")
                    }
                )
            }
        }
    }

    /**
     * Ignored until flexibilityData has a value or when position is already selected. Only the
     * chosen option is saved, as a one-element list.
     */
    fun updateFlexibility(position: Int) {
        val selectedFlexibilityModel = flexibilityData.value
        if (selectedFlexibilityModel != null) {
            if (selectedFlexibilityModel.selectedIndex != position) {
                analytics.trackCustomSearch(
                    eventName = AnalyticNames.EVENT_HOLIDAY_SEARCH_FLEXIBILITY,
                    dataLayerName = "searchflexibility",
                    value = selectedFlexibilityModel.optionNames[position]
                )
                // A new flexibility can change the available durations, so a duration refetch is
                // requested once the save completes.
                addDisposable(
                    (holidaySearchFormInteractor.saveFlexibleOptions(
                            mutableListOf(selectedFlexibilityModel.options[position])
                        )).scheduleCompletableOn(scheduleProvider).subscribe({ refetchDurationPublisher.publish() }) {
                        logger.error(TAG, "Error updateFormFlexibility")
                    }
                )
            }
        }
    }

    fun openSearchHome() {
        routeFactory.launchHolidayShortlist()
    }

    /**
     * Each picker opener tracks its own event name through trackFlyingFrom, then routes through
     * routeFactory.
     */
    fun openFlyingFromPicker() {
        analytics.trackFlyingFrom(AnalyticNames.EVENT_HOLIDAY_SEARCH_FLYING_FROM)
        routeFactory.launchHelp()
    }

    fun openWhereToPicker() {
        analytics.trackFlyingFrom(AnalyticNames.EVENT_HOLIDAY_SEARCH_WHERE_TO)
        routeFactory.launchTickets()
    }

    fun openDatePicker() {
        analytics.trackFlyingFrom(AnalyticNames.EVENT_HOLIDAY_SEARCH_DATE_PICKER)
        routeFactory.launchTermsAndConditions()
    }

    fun openPaxPicker() {
        analytics.trackFlyingFrom(AnalyticNames.EVENT_HOLIDAY_SEARCH_PAX_PICKER)
        routeFactory.launchDashboard()
    }

    /**
     * holidayDetailsExtras takes precedence and is launched with 2. Otherwise holidayUrl gets UTM
     * parameters (with the deposit flag) and opens in the in-app browser with GET. With neither
     * value there is no navigation, but the recently searched event is still tracked.
     */
    fun openRecentlyViewedDetail(
        entity: RecentlyViewedHolidayDetailEntity,
        searchIndex: Int,
        appendDeposit: Boolean
    ) {

        val url = entity.holidayDetailsExtras

        when {
            url != null -> {
                routeFactory.launchHolidayDetails(url, 2)
            }
            entity.holidayUrl != null -> {
                val deepLinkUrl = entity.holidayUrl
                val updatedUrl = recentlyViewedHolidayNavigation.appendUtmParams(
                    appendDeposit,
                    deepLinkUrl
                )
                routeFactory.launchIab(
                    iabBuilder.buildIab(
                        url = updatedUrl,
                        title = entity.holidayName,
                        "GET"
                    )
                )
            }
        }
        analytics.trackRecentlySearched(searchIndex)
    }

    /**
     * A non-empty link opens in the in-app browser with UTM parameters for searchType. A missing
     * or empty link launches the native results screen with the same searchType.
     */
    fun handleSearchResultResponse(
        resultResponse: HolidaySearchResultResponse,
        searchType: Int
    ) {
        uiStateLiveData.value = TransientUIState.DisplayDataUIState
        val searchResultUrl = resultResponse.link.orEmpty()

        if (searchResultUrl.isNotEmpty()) {
            openUrlInBrowser(searchType, searchResultUrl)
        } else {
            routeFactory.launchHolidaySearchResults(searchType = searchType)
        }
    }

    /**
     * Same routing as handleSearchResultResponse with searchType fixed at 0, used by submitSearch.
     */
    fun handleSearchResponse(resultResponse: HolidaySearchResultResponse) {
        uiStateLiveData.value = TransientUIState.DisplayDataUIState
        val searchResultUrl = resultResponse.link.orEmpty()

        if (searchResultUrl.isNotEmpty()) {
            openUrlInBrowser(0, searchResultUrl)
        } else {
            routeFactory.launchHolidaySearchResults(searchType = 0)
        }
    }

    /**
     * Only searchType 1 marks the UTM parameters as a recent search. For example, 1 builds them
     * with (true, 1) and 0 with (false, 0). The browser title is always empty.
     */
    fun openUrlInBrowser(searchType: Int, originalUrl: String) {
        val isRecentSearchType = searchType == 1
        val utmParams = UtmParamsBuilder.buildUtmParams(
            isRecentSearchType, searchType
        )

        // UrlHelper decides whether the parameters are appended; the original URL is passed
        // through otherwise.
        val finalUrl = urlHelper.appendParamIfRequiredNoSeparator(utmParams, originalUrl)

        routeFactory.launchIab(
            iabBuilder.buildIab(
                url = finalUrl,
                title = "",
                "GET"
            )
        )
    }

    /**
     * For every refetch event, reloads the configuration and entity, asks for a new
     * SearchContainer with the duration removed, then reselects the duration by name. Each event
     * adds its own inner disposable, and errors are only logged.
     */
    private fun listenForRefetchDurationEvents() {
        addDisposable(
            refetchDurationSubscriber.observeRefetch()
                .subscribe { _ ->

                    addDisposable(
                        (holidaySearchFormInteractor.loadConfigAndFormEntity()
                                .flatMap { configAndFormData ->
                                    val selectedDurationName =
                                        howLongData.value?.optionNames?.getOrNull(
                                            howLongData.value?.selectedIndex ?: -1
                                        )
                                    // The loaded entity is mutated in place so the request built
                                    // next carries no duration selection.
                                    val currentFormEntity = configAndFormData.second.also {
                                        it.duration = null
                                    }
                                    val request = holidaySearchRequestHelper.buildRequest(
                                        configAndFormData.first,
                                        currentFormEntity
                                    )
                                    holidaySearchFormInteractor.submitSearch(request).map {
                                        Triple(
                                            currentFormEntity,
                                            it,
                                            selectedDurationName
                                        )
                                    }
                                }.doOnSuccess {

                                    // The configuration already in memory is kept. Only the search
                                    // container from submitSearch replaces the old one, and
                                    // nothing changes if no configuration was loaded yet.
                                    val configContainer = searchConfiguration?.first
                                    val searchContainer = it.second
                                    val selectedDurationName = it.third

                                    if (configContainer != null) {
                                        searchConfiguration = Pair(configContainer, searchContainer)
                                    }

                                    // Durations are saved only when the name matches something in
                                    // the new container. Otherwise the stored duration is left
                                    // unchanged.
                                    if (durationUtils.selectDurationByName(
                                            searchContainer,
                                            selectedDurationName
                                        ).isNotEmpty()
                                    ) {
                                        holidaySearchFormInteractor.saveDurationOptions(
                                            durationUtils.selectDurationByName(
                                                searchContainer,
                                                selectedDurationName
                                            ).toMutableList()
                                        )
                                    }
                                }).scheduleSingleOn(scheduleProvider).subscribe({
                        }, {
                            logger.error(
                                TAG,
                                "Error listenForRefetchDurationEvents -> getConfigurationAndLatestFormData"
                            )
                        })
                    )
                }
        )
    }

    fun handleRefetchDuration(appMajorResumeCount: Int?) {
        // A null or -1 resume count only loads the configuration, and only if it has not loaded
        // yet. Otherwise the stored form is reloaded. A past departure reloads the
        // configuration and flags the date field. Any other departure is rerun as a recent search
        // with index 3, using the count as its id.
        if (appMajorResumeCount != null && appMajorResumeCount != -1) {
            // Runs on the stored entity. A future departure is rerun through loadRecentSearch with
            // isInvalidDate left false, and searchIndex 3 means recentSearchEvent is emitted.
            addDisposable(
                (holidaySearchFormInteractor.loadFormEntity()).scheduleSingleOn(scheduleProvider).doOnSuccess { entity ->
                    val isPastDeparture = dateHelper.isBeforeNow(entity.departureDate)
                    if (isPastDeparture) {
                        // loadConfiguration is asynchronous, so the date flag set on the next line
                        // is raised before the reload completes.
                        loadConfiguration()
                        setFieldValidationState(true, "departureDate")
                    } else {
                        loadRecentSearch(
                            Single.just(entity),
                            searchIndex = 3,
                            searchId = appMajorResumeCount.toString()
                        )
                    }
                }.subscribe()
            )
        } else if (searchConfiguration == null) {
            // Prevents a reload, and a new default form, when a configuration is already in
            // memory.
            loadConfiguration()
        }
    }

    fun trackPanelOpened() {
        analytics.trackBrowseScreen("holiday_panel")
    }

    /**
     * Any loading toggle replaces an error or display state, because all of them share
     * uiStateLiveData.
     */
    private fun setLoadingState(isLoading: Boolean) {
        uiStateLiveData.value = TransientUIState.LoadingUIState(isLoading)
    }

    /**
     * Errors replace the current state; the previous loading state is not cleared separately.
     */
    private fun showError(error: ErrorState) {
        uiStateLiveData.value = TransientUIState.ErrorUIState(error)
    }

    companion object {
        /**
         * The fully qualified class name is used as the log tag for every logger.error call here.
         */
        private val TAG: String = HolidaySearchFormViewModel::class.java.name
    }
}
