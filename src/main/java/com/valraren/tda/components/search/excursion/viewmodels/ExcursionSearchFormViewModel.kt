/*
 * Drives an excursion search form through two LiveData streams of ScreenState lists, each list
 * describing the destination field, date text, search button or loading indicator.
 * getSearchFormStates derives its lists from the interactor's stored form entity, while
 * getScreenStates carries lists pushed directly by user actions. Actions run the interactor's Rx
 * Completables and Singles on the scheduler provider, registered with addDisposable. Submitting
 * checks the destination text first, then turns the stored search request into
 * ExcursionsFragmentExtras and hands them to routeFactory.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.search.common.utils.DateRangeToTextMapper
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchFormInteractor
import com.valraren.tda.components.search.excursion.interactors.SearchRequestData
import com.valraren.tda.components.search.excursion.uimodels.DestinationType
import com.valraren.tda.core.promotions.Promotion
import com.valraren.tda.core.promotions.PromotionRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.storage.provider.tables.search.excursions.ExcursionsSearchFormEntity
import com.valraren.utils.date.TuiDateFormat
import java.util.Date

class ExcursionSearchFormViewModel(
    private val interactor: ExcursionSearchFormInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionSearchAnalytics,
    private val dateRangeToTextMapper: DateRangeToTextMapper,
    private val dateUtils: DateHelper,
    private val promotionRepository: PromotionRepository
) : DisposableViewModel() {

    /**
     * Backing stream for action-driven states, written with setValue, which LiveData only accepts
     * on the main thread.
     */
    private val _screenStates = MutableLiveData<List<ScreenState>>()

    fun closeSearchForm() {
        analytics.trackSavedExcursions()
        routeFactory.launchExcursionShortlist()
    }

    fun openDestinationSearch() {
        routeFactory.launchSettings()
    }

    fun openDatePicker() {
        routeFactory.launchSettingsPage()
    }

    /**
     * A destination that is blank, or that equals the geo-retrieval text ignoring case, is
     * rejected, and the view gets a single WhereTo state marked invalid instead of navigating.
     */
    fun submitSearch(whereTo: String, promoCode: String?) {
        if (isValidWhereTo(whereTo)) {
            navigateToResults(whereTo, promoCode)
        } else {
            _screenStates.value = listOf(ScreenState.WhereTo(whereTo, false))
        }
    }

    /**
     * The code, which may be null, is wrapped in a Promotion and stored as-is, with no check.
     */
    fun applyPromotion(promoCode: String?) {
        promotionRepository.setPromotion(Promotion(promoCode))
    }
    fun trackNativeTap(name: String) = analytics.trackNativeTap(name)
    fun trackSearchOption(name: String) = analytics.trackSearchOption(name)
    fun trackScreenView() = analytics.trackSearchPanel()

    /**
     * Stores the geo-retrieval text as the destination, with Loading(true) on subscribe and
     * Loading(false) on both completion and error, so the indicator is cleared either way.
     */
    fun fetchCurrentLocation() {
        addDisposable(
            (interactor.saveWhereTo(geoRetrievalText)).scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    _screenStates.value = listOf(ScreenState.Loading(true))
                }
                .subscribe(
                    {
                        _screenStates.value = listOf(ScreenState.Loading(false))
                    },
                    {
                        _screenStates.value = listOf(ScreenState.Loading(false))
                    }
                )

        )
    }

    fun getSearchFormStates(): LiveData<List<ScreenState>> {
        // Drops any entity equal to the previous one, so identical stored data does not rebuild
        // the states.
        val entities = Transformations.distinctUntilChanged(interactor.getSearchFormLive())

        return Transformations.map(entities) { entity ->
            entity?.let {
                when (it.type) {
                    // A null type means no destination has been chosen, so only the date state is
                    // emitted, without WhereTo or SearchButton.
                    null -> listOf(buildWhenStateForDates(it.dateFrom, it.dateTo))
                    DestinationType.CITY,
                    DestinationType.VENUE,
                    DestinationType.EXCURSION -> buildScreenStateList(it.title, it.dateFrom, it.dateTo)
                    // A current-location entry may have a blank title, and getDestinationLabel
                    // then supplies the localized label.
                    DestinationType.CURRENT_LOCATION -> buildScreenStateList(getDestinationLabel(it), it.dateFrom, it.dateTo)
                }
            } ?: listOf(ScreenState.When(defaultDateText))
        }
    }

    fun getScreenStates(): LiveData<List<ScreenState>> = _screenStates

    private fun getDestinationLabel(entity: ExcursionsSearchFormEntity): String {
        // Blank title gives the excursions_current_location string; a title such as "Lisbon" is
        // returned unchanged.
        return entity.takeIf { it.title.isBlank() }?.run {
            stringProvider.getString(R.string.excursions_current_location)
        } ?: entity.title
    }

    private fun navigateToResults(whereTo: String, promoCode: String?) {
        // The Single turns the stored request into extras carrying the typed destination and promo
        // code, and the search screen is launched only when it succeeds.
        addDisposable(
            (interactor.getSearchRequest().map { it.toExcursionsExtras(whereTo, promoCode) }).scheduleSingleOn(schedulerProvider).subscribe({
                routeFactory.launchExcursionsSearch(it)
            }, {})
        )
    }

    private fun buildWhenStateForDates(
        rawDateFrom: Date?,
        rawDateTo: Date?
    ): ScreenState.When {
        // When the mapper returns null, the localized default text is shown instead.
        val dateText = dateRangeToTextMapper.getDateRangeText(rawDateFrom, rawDateTo, rawDateTo == null)
            ?: defaultDateText
        return ScreenState.When(value = dateText)
    }

    private fun buildScreenStateList(whereToValue: String, dateFrom: Date?, dateTo: Date?): List<ScreenState> {
        // States are always built in the order WhereTo, When, SearchButton. Field validity only
        // checks for blank text, while button visibility also rejects the geo-retrieval text: with
        // that text as the value, isValidField is true but SearchButton is false.
        return listOf(
            ScreenState.WhereTo(value = whereToValue, isValidField = whereToValue.isNotBlank()),
            buildWhenStateForDates(dateFrom, dateTo),
            ScreenState.SearchButton(isValidWhereTo(whereToValue))
        )
    }

    private fun isValidWhereTo(whereTo: String): Boolean {
        return whereTo.isNotBlank() && !whereTo.equals(geoRetrievalText, ignoreCase = true)
    }

    fun updateWhereTo(value: String) {
        // The stored form is cleared first, and only after that completes does the view get the
        // typed value, default date text and a button visible for non-blank input; isValidField
        // stays null.
        addDisposable(
            (interactor.clearSearchForm()).scheduleCompletableOn(schedulerProvider)
                .subscribe({
                    _screenStates.value = listOf(
                        ScreenState.WhereTo(value),
                        ScreenState.When(defaultDateText),
                        ScreenState.SearchButton(value.isNotBlank())
                    )
                }, {})
        )
    }

    /**
     * Both texts are read from string resources on every access, not cached.
     */
    private val geoRetrievalText: String
        get() = stringProvider.getString(R.string.excursions_geo_retrieval_text)
    private val defaultDateText: String
        get() = stringProvider.getString(R.string.excursions_date_default_text)

    /**
     * Emitted in lists so one update can carry the states of several widgets.
     */
    sealed class ScreenState {
        data class WhereTo(val value: String, val isValidField: Boolean? = null) : ScreenState()
        data class When(val value: String) : ScreenState()
        data class SearchButton(val isVisible: Boolean) : ScreenState()
        data class Loading(val isLoading: Boolean) : ScreenState()
    }

    // End date text; falls back to the start date when no end date is set.
    private fun formatDates(dateFrom: Date?, dateTo: Date?) =
        dateFrom?.run {
            // The whole expression is null when dateFrom is null, even if dateTo is set.
            dateTo?.let { dateUtils.getStringFromDate(it, TuiDateFormat.FORMAT_DATE) }
                ?: dateUtils.getStringFromDate(this, TuiDateFormat.FORMAT_DATE)
        }

    /**
     * fromDate is formatted directly, while toDate goes through formatDates, so a missing end date
     * repeats the start date; fromExcursionSearchForm is always true.
     */
    private fun SearchRequestData.toExcursionsExtras(whereTo: String, promoCode: String?): ExcursionsFragmentExtras {
        return ExcursionsFragmentExtras(
            fromDate = dateUtils.getStringFromDate(fromDate, TuiDateFormat.FORMAT_DATE),
            toDate = formatDates(fromDate, toDate),
            excursionId = excursionId,
            cityId = cityId,
            venueId = venueId,
            coordinates = coordinates,
            fromExcursionSearchForm = true,
            location = whereTo,
            promo = promoCode
        )
    }
}
