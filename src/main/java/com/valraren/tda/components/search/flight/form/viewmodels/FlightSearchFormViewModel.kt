/*
 * Drives a flight search form: once the interactor's configuration load succeeds, the stored form
 * entity and season selector are observed into MediatorLiveData, and each UI model is mapped from
 * them by the mapper. Field validation comes from pairing the entity with a per-field flag. Each
 * flag starts false, turns true after an invalid submit or an invalid-date recent search, and
 * resets on clear. User edits are written back through the interactor, and the new state returns
 * through the observed entity. Submitting either fetches a web link from the interactor or builds
 * a result URL locally, then opens it in an in-app browser.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.system.orDefault
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.isApiNoContent
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.flight.airportpicker.models.FlightSearchAirportPickerType
import com.valraren.tda.components.search.flight.common.analytics.FlightSearchAnalytics
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchResultUrlBuilder
import com.valraren.tda.components.search.flight.form.interactors.FlightSearchFormInteractor
import com.valraren.tda.components.search.flight.form.mappers.FlightSearchFormMapper
import com.valraren.tda.components.search.flight.form.models.FlightSearchFormUiModel
import com.valraren.tda.components.search.seasonselector.SeasonSelectorWrapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity
import io.reactivex.Completable
import io.reactivex.Single

class FlightSearchFormViewModel(
    private val interactor: FlightSearchFormInteractor,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: FlightSearchFormMapper,
    private val analytics: FlightSearchAnalytics,
    private val flightSearchResultUrlBuilder: FlightSearchResultUrlBuilder,
    private val flightSearchViewModelInitData: FlightSearchViewModelInitData
) : DisposableViewModel() {

    /**
     * Single holder of the loading, error and display states; showLoading, showDisplayData and the
     * error helpers each overwrite it, so the latest call wins.
     */
    private val transientUiStateLiveData = MutableLiveData<TransientUIState>()
    /**
     * Each of the three Pair mediators joins the current entity with its field's validation flag,
     * so the mapper can decide whether to show that field's error.
     */
    private val flyingFromData = MediatorLiveData<Pair<FlightSearchEntity, Boolean>>()
    private val shouldValidateFlyingFrom = MutableLiveData<Boolean>()
    private val flyingToData = MediatorLiveData<Pair<FlightSearchEntity, Boolean>>()
    private val shouldValidateFlyingTo = MutableLiveData<Boolean>()
    private val datesData = MediatorLiveData<Pair<FlightSearchEntity, Boolean>>()
    private val shouldValidateDates = MutableLiveData<Boolean>()
    /**
     * One-shot events: the entity being searched after a submit, the id of a chosen recent search,
     * and the start of form observation.
     */
    val flightSearchEntityEvent = SingleLiveEvent<FlightSearchEntity>()
    val previousSearchIdEvent = SingleLiveEvent<String>()
    val configurationLoadingEvent = SingleLiveEvent<Boolean>()
    /**
     * Fed only by observeFormData from the interactor's stored form entity. It stays null until
     * the first non-null row arrives, and until then every click handler, clearSearch,
     * onOneWayToggled and submitSearch do nothing.
     */
    private val flightSearchEntity = MediatorLiveData<FlightSearchEntity>()
    private val seasonSelector = MediatorLiveData<SeasonSelectorWrapper>()

    /**
     * Each read of these getters builds a new mapped LiveData, which recomputes through the mapper
     * only while it has an active observer.
     */
    val clearButtonUiModel: LiveData<FlightSearchFormUiModel.ClearButtonUiModel>
        get() = Transformations.map(flightSearchEntity) { prepareClearButtonUiModel(it) }

    val datesUiModel: LiveData<FlightSearchFormUiModel.DatesUiModel>
        get() = Transformations.map(datesData) { prepareDatesUiModel(it) }

    val flyingFromUiModel: LiveData<FlightSearchFormUiModel.FlyingFromUiModel>
        get() = Transformations.map(flyingFromData) { prepareFlyingFromUiModel(it) }

    val flyingToUiModel: LiveData<FlightSearchFormUiModel.FlyingToUiModel>
        get() = Transformations.map(flyingToData) { prepareFlyingToUiModel(it) }

    val oneWayToggleUiModel: LiveData<FlightSearchFormUiModel.OneWayToggleUiModel>
        get() = Transformations.map(flightSearchEntity) { prepareOneWayToggleUiModel(it) }

    val passengersUiModel: LiveData<FlightSearchFormUiModel.PassengersUiModel>
        get() = Transformations.map(flightSearchEntity) { preparePassengersUiModel(it) }

    val seasonSelectorUiModel: LiveData<FlightSearchFormUiModel.SeasonSelectorUiModel>
        get() = Transformations.map(seasonSelector) { prepareSeasonSelectorUiModel(it) }

    val transientUiState: LiveData<TransientUIState>
        get() = transientUiStateLiveData

    /**
     * Flags start false so a fresh form shows no field errors; the mediators still read them with
     * orDefault(false) in case a flag is unset.
     */
    init {
        shouldValidateFlyingFrom.value = false
        shouldValidateFlyingTo.value = false
        shouldValidateDates.value = false

        // Either source re-emits the pair: an entity change keeps the current flag, and a flag
        // change reuses the current entity. Nothing is emitted before an entity exists.
        flyingFromData.addSource(flightSearchEntity) {
            if (it != null) {
                flyingFromData.value =
                    Pair(it, shouldValidateFlyingFrom.value.orDefault(false))
            }
        }
        flyingFromData.addSource(shouldValidateFlyingFrom) { shouldValidate ->
            flightSearchEntity.value?.let { flyingFromData.value = Pair(it, shouldValidate) }
        }
        flyingToData.addSource(flightSearchEntity) {
            if (it != null) {
                flyingToData.value =
                    Pair(it, shouldValidateFlyingTo.value.orDefault(false))
            }
        }
        flyingToData.addSource(shouldValidateFlyingTo) { shouldValidate ->
            flightSearchEntity.value?.let { flyingToData.value = Pair(it, shouldValidate) }
        }
        datesData.addSource(flightSearchEntity) {
            if (it != null) {
                datesData.value =
                    Pair(it, shouldValidateDates.value.orDefault(false))
            }
        }
        datesData.addSource(shouldValidateDates) { shouldValidate ->
            flightSearchEntity.value?.let { datesData.value = Pair(it, shouldValidate) }
        }
    }

    /**
     * The item at ADS_POSITION (2) emits no id: index 1 emits selectedSearchId, while index 2
     * emits nothing.
     */
    fun onPreviousSearchSelected(searchIndex: Int, selectedSearchId: String) {
        if (searchIndex != ADS_POSITION) {
            previousSearchIdEvent.value = selectedSearchId
        }
    }

    /**
     * Replaces the stored form with a new entity built from the current one's default
     * configurations and hides all field errors. The fields refresh only when the stored entity is
     * emitted back.
     */
    fun clearSearch() {
        flightSearchEntity.value?.let {
            analytics.trackFormEvent(AnalyticNames.EVENT_FLIGHT_SEARCH_CLEAR_SEARCH, it.isOneWay)
            addDisposable(
                interactor.insertFormEntity(mapper.createEntityFromConfig(it.defaultConfigurations))
                    .scheduleAndComplete(schedulerProvider)
            )

            shouldValidateFlyingFrom.value = false
            shouldValidateFlyingTo.value = false
            shouldValidateDates.value = false
        }
    }

    fun showFormError(formError: ErrorState.FlightSearchFormError) {
        transientUiStateLiveData.value = TransientUIState.ErrorUIState(formError)
    }

    fun showLoadingConfigurationError() {
        transientUiStateLiveData.value =
            TransientUIState.ErrorUIState(ErrorState.FlightSearchFormError.LoadingConfigurationError())
    }

    /**
     * Called after a successful configuration load. It marks loading as started, attaches the
     * stored form and season selector as sources while ignoring null emissions, and then switches
     * the UI to its display state.
     */
    fun observeFormData() {
        configurationLoadingEvent.value = true
        flightSearchEntity.addSource(interactor.observeFormEntity()) {
            it?.let { flightSearchEntity.value = it }
        }

        seasonSelector.addSource(interactor.observeSeasonSelector()) {
            it?.let {
                seasonSelector.value = it
            }
        }

        showDisplayData()
    }

    /**
     * Connection and no-content errors leave the recent search alone. Any other error runs the
     * given completable, which is the recent-search removal passed to onPreviousSearch.
     */
    fun handleRecentSearchError(completable: Completable, throwable: Throwable) {
        if (!(throwable.isConnectionError() || throwable.isApiNoContent())) {
            completable.scheduleAndComplete(schedulerProvider)
        }
    }

    /**
     * Connection and no-content errors show the caller's error, which may carry a retry. Any other
     * error resets the form to its defaults and shows the back-button error instead.
     */
    fun handleSearchError(throwable: Throwable, formError: ErrorState.FlightSearchFormError) {
        if (throwable.isConnectionError() || throwable.isApiNoContent()) {
            showFormError(formError)
        } else {
            clearSearch()
            showFormError(ErrorState.FlightSearchFormError.SearchFormErrorWithBackButton())
        }
    }

    /**
     * The click handlers track the event with the current one-way flag and route only when an
     * entity is loaded.
     */
    fun onDatePickerClicked() {
        flightSearchEntity.value?.let {
            analytics.trackFormEvent(AnalyticNames.EVENT_FLIGHT_SEARCH_DATE_PICKER, it.isOneWay)
            routeFactory.launchSearch()
        }
    }

    fun onFlyingFromClicked() {
        flightSearchEntity.value?.let {
            analytics.trackFormEvent(AnalyticNames.EVENT_FLIGHT_SEARCH_FLYING_FROM, it.isOneWay)
            routeFactory.launchItemType(FlightSearchAirportPickerType.DEPARTURE_AIRPORT.value)
        }
    }

    fun onFlyingToClicked() {
        flightSearchEntity.value?.let {
            analytics.trackFormEvent(AnalyticNames.EVENT_FLIGHT_SEARCH_FLYING_TO, it.isOneWay)
            routeFactory.launchItemType(FlightSearchAirportPickerType.RETURN_AIRPORT.value)
        }
    }

    fun onPaxPickerClicked() {
        flightSearchEntity.value?.let {
            analytics.trackFormEvent(AnalyticNames.EVENT_FLIGHT_SEARCH_PAX_PICKER, it.isOneWay)
            routeFactory.launchVisa()
        }
    }

    /**
     * Wraps the link in an in-app browser request that uses the flights panel title and the GET
     * method.
     */
    fun openDeeplink(deeplink: String) {
        val iab = iabBuilder.buildSimpleIab(
            deeplink,
            stringProvider.getString(R.string.search_panel_flights_title),
            "GET"
        )

        routeFactory.launchIab(iab)
    }

    /**
     * Shows loading on subscription. On success it starts observing the form data; on failure it
     * shows the configuration-loading error.
     */
    fun loadConfiguration() {
        addDisposable(
            interactor.fetchConfiguration()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .subscribe(
                    { observeFormData() },
                    { showLoadingConfigurationError() }
                )
        )
    }

    fun showDisplayData() {
        transientUiStateLiveData.value = TransientUIState.DisplayDataUIState
    }

    /**
     * Reloads only when the switch differs from the stored selection. The current sources are
     * removed, the configuration for the chosen season is loaded, and observeFormData attaches the
     * sources again on success. Nothing happens before a season selector has loaded.
     */
    fun onSeasonSelectorChanged(isChecked: Boolean) {
        seasonSelector.value?.entity?.let {
            if (it.selected != isChecked) {
                flightSearchEntity.removeSource(interactor.observeFormEntity())
                seasonSelector.removeSource(interactor.observeSeasonSelector())
                addDisposable(
                    interactor.loadFormConfiguration(isChecked)
                        .scheduleSingleOn(schedulerProvider)
                        .doOnSubscribe { showLoading() }
                        .subscribe(
                            { observeFormData() },
                            { showLoadingConfigurationError() }
                        )
                )
            }
        }
    }

    /**
     * The loaded entity is changed in place and then persisted. The UI models update only when the
     * stored entity is emitted back, since this does not set flightSearchEntity itself.
     */
    fun onOneWayToggled(isOneWayChecked: Boolean) {
        flightSearchEntity.value?.let { entity ->
            entity.isOneWay = isOneWayChecked
            addDisposable(
                interactor.insertFormEntity(entity)
                    .scheduleAndComplete(schedulerProvider)
            )
        }
    }

    private fun prepareClearButtonUiModel(entity: FlightSearchEntity):
            FlightSearchFormUiModel.ClearButtonUiModel =
        mapper.createClearButtonModel(entity)

    private fun prepareDatesUiModel(datesData: Pair<FlightSearchEntity, Boolean>):
            FlightSearchFormUiModel.DatesUiModel =
        mapper.createDatesModel(datesData.first, datesData.second)

    private fun prepareFlyingFromUiModel(flyingFromData: Pair<FlightSearchEntity, Boolean>):
            FlightSearchFormUiModel.FlyingFromUiModel =
        mapper.createFlyingFromModel(flyingFromData.first, flyingFromData.second)

    private fun prepareFlyingToUiModel(flyingToData: Pair<FlightSearchEntity, Boolean>):
            FlightSearchFormUiModel.FlyingToUiModel =
        mapper.createFlyingToModel(flyingToData.first, flyingToData.second)

    private fun prepareOneWayToggleUiModel(entity: FlightSearchEntity):
            FlightSearchFormUiModel.OneWayToggleUiModel =
        mapper.createOneWayToggleModel(entity)

    private fun preparePassengersUiModel(entity: FlightSearchEntity):
            FlightSearchFormUiModel.PassengersUiModel =
        mapper.createPassengersModel(entity)

    private fun prepareSeasonSelectorUiModel(seasonSelectorWrapper: SeasonSelectorWrapper):
            FlightSearchFormUiModel.SeasonSelectorUiModel =
        mapper.createSeasonSelectorModel(seasonSelectorWrapper)

    /**
     * An invalid date skips navigation and turns on every field's validation. Otherwise the link
     * is either fetched from the interactor, with failures sent to RecentSearchErrorHandler, which
     * can retry this same call, or built locally from the entity, with failures ignored.
     */
    fun onPreviousSearch(
        flightSearchEntitySingle: Single<FlightSearchEntity>,
        removeFlightRecentSearch: Completable,
        index: Int,
        selectedSearchId: String,
        isInvalidDate: Boolean
    ) {
        analytics.trackPreviousFlight(AnalyticNames.EVENT_FLIGHT_SEARCH_PREVIOUS_SEARCH, index)
        if (!isInvalidDate) {
            if (flightSearchViewModelInitData.needToRequestDeeplink) {
                addDisposable(
                    flightSearchEntitySingle
                        .flatMap { interactor.fetchWebLink(it) }
                        .scheduleSingleOn(schedulerProvider)
                        .subscribe(
                            {
                                // The link is opened before the selected id is emitted, and no id
                                // is emitted for the ADS_POSITION item.
                                openDeeplink(it)
                                onPreviousSearchSelected(index, selectedSearchId)
                            },
                            RecentSearchErrorHandler(
                                this,
                                removeFlightRecentSearch,
                                flightSearchEntitySingle,
                                index,
                                selectedSearchId,
                                isInvalidDate
                            )
                        )
                )
            } else {
                addDisposable(
                    flightSearchEntitySingle
                        .scheduleSingleOn(schedulerProvider)
                        .subscribe(
                            {
                                openDeeplink(
                                    flightSearchResultUrlBuilder.buildUrl(it, it.defaultConfigurations)
                                )
                                onPreviousSearchSelected(index, selectedSearchId)
                            },
                            EmptyErrorConsumer
                        )
                )
            }
        } else {
            shouldValidateFlyingFrom.value = true
            shouldValidateFlyingTo.value = true
            shouldValidateDates.value = true
        }
    }

    /**
     * Tracks every submit, even an invalid one, and includes the departure airport name when one
     * is set.
     */
    fun submitSearch() {
        flightSearchEntity.value?.let { flightSearchEntity ->
            analytics.trackFormEvents(
                AnalyticNames.EVENT_FLIGHT_SEARCH_SUBMIT_SEARCH,
                flightSearchEntity.isOneWay,
                flightSearchEntity.flightFrom?.airportName
            )
            // The checks short-circuit in order: from, then to, then dates. Any failure sets all
            // three flags, so each field's mapper can show its own error at once.
            val isFormValid = mapper.isFlyingFromValid(flightSearchEntity)
                    && mapper.isFlyingToValid(flightSearchEntity)
                    && mapper.isDatesValid(flightSearchEntity)

            if (isFormValid) {
                // Remote path: SearchSuccessConsumer emits the entity in doOnSuccess before the
                // link is opened. Errors go to handleSearchError with a plain search-form error.
                if (flightSearchViewModelInitData.needToRequestDeeplink) {
                    addDisposable(
                        interactor.fetchWebLink(flightSearchEntity)
                            .scheduleSingleOn(schedulerProvider)
                            .doOnSuccess(
                                SearchSuccessConsumer(
                                    entity = flightSearchEntity,
                                    viewModel = this
                                )
                            )
                            .subscribe(
                                {
                                    openDeeplink(it)
                                },
                                {
                                    handleSearchError(
                                        it,
                                        ErrorState.FlightSearchFormError.SearchFormError()
                                    )
                                }
                            )
                    )
                } else {
                    // The local path runs synchronously: the entity event is emitted first, then
                    // the locally built result URL is opened.
                    flightSearchEntityEvent.value = flightSearchEntity
                    openDeeplink(
                        flightSearchResultUrlBuilder.buildUrl(flightSearchEntity, flightSearchEntity.defaultConfigurations)
                    )
                }
            } else {
                shouldValidateFlyingFrom.value = true
                shouldValidateFlyingTo.value = true
                shouldValidateDates.value = true
            }
        }
    }

    /**
     * Later replaced by DisplayDataUIState in observeFormData, or by an error state.
     */
    private fun showLoading() {
        transientUiStateLiveData.value = TransientUIState.LoadingUIState(true)
    }

    companion object {
        private const val ADS_POSITION = 2
    }
}
