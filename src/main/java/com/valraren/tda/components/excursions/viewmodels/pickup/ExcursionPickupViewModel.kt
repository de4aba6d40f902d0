/*
 * Drives a pickup-point search screen. loadPickups fetches an excursion's pickups through the
 * repository, maps them into a flat list of headers and details held in items, and posts loading,
 * error and tab states to stateLiveData. Queries sent to search are throttled and normalized by
 * the stream set up at construction. They are then filtered against items by a tail-recursive walk
 * that keeps headers and matching details with a highlight range, and finally trims headers left
 * without details. A blank query, or a search before a successful load, yields an empty list.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup

import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.tail
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.analytics.ExcursionPickupAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapper
import com.valraren.tda.components.excursions.models.pickups.PickupDetailUiModel
import com.valraren.tda.components.excursions.models.pickups.PickupHeaderUiModel
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import app.system.locale.LocaleProvider
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class ExcursionPickupViewModel(
    private val repository: ExcursionPickupRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionPickupMapper,
    private val debounceScheduler: Scheduler,
    private val localeProvider: LocaleProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionPickupAnalytics
) : DisposableViewModel() {

    /**
     * Carries raw queries from search into the throttled stream. Relays never terminate, so the
     * subscription lives until it is disposed.
     */
    private val searchSubject = PublishRelay.create<String>()
    /**
     * Null until loadPickups succeeds, and replaced wholesale on each success. filterPickups uses
     * it as its default list.
     */
    private var items: List<BaseViewModel>? = null

    val stateLiveData = MutableLiveData<State>()

    init {
        setupSearch()
    }

    fun setupSearch() {
        // At most one query per 200 ms window reaches the filter, and the latest query wins. Each
        // query is lowercased with the provider's locale and trimmed, which findMatchRange relies
        // on.
        searchSubject
            .throttleLatest(THROTTLE_WINDOW, TimeUnit.MILLISECONDS, debounceScheduler)
            .map { query ->
                val normalizedQuery = query
                    .lowercase(localeProvider.getLocale())
                    .trim()
                filterPickups(normalizedQuery)
            }
            .scheduleObservableOn(schedulerProvider)
            .subscribe { pickups ->
                stateLiveData.value = State.TabsVisibility(pickups.isEmpty())
                stateLiveData.value = State.FilteredPickups(pickups)
            }.addToDisposables()
    }

    // Walks the list item by item, keeping headers and the details that match the query.
    tailrec fun filterPickups(
        query: String,
        listToFilter: List<BaseViewModel>? = items,
        acc: List<BaseViewModel> = emptyList()
    ): List<BaseViewModel> {
        // Ends the walk once the list is exhausted and something besides headers was kept. For
        // example, items [H1, "Beach", H2, "Old Port"] with "port" build acc [H1, H2, Old
        // Port(4,8)], which cleanupHeaders turns into [H2, Old Port].
        if (hasMatchedDetails(listToFilter, acc)) {
            return cleanupHeaders(acc)
        }

        // Also covers items still being null before a load: that list counts as empty and acc
        // holds nothing, so the result is empty.
        if (shouldStopFiltering(query, listToFilter, acc)) {
            return emptyList()
        }

        val currentItem = listToFilter?.firstOrNull()
        // Headers are always kept, details only when filterDetail returns a copy, and anything
        // else is skipped. Each call consumes one element through tail.
        val updatedAcc = when (currentItem) {
            is PickupHeaderUiModel -> currentItem
            is PickupDetailUiModel -> filterDetail(currentItem, query)
            else -> null
        }?.let { acc.plus(it) } ?: acc

        return filterPickups(query, listToFilter?.tail(), updatedAcc)
    }

    fun hasMatchedDetails(
        listToFilter: List<BaseViewModel>?,
        acc: List<BaseViewModel>
    ): Boolean = listToFilter.isNullOrEmpty() && acc.any { it !is PickupHeaderUiModel }

    // A blank query, or a finished list with no matched details, gives an empty result.
    fun shouldStopFiltering(
        query: String,
        listToFilter: List<BaseViewModel>?,
        acc: List<BaseViewModel>
    ): Boolean = query.isBlank() ||
            listToFilter.isNullOrEmpty() &&
            acc.all { it is PickupHeaderUiModel }

    /**
     * Returns a new detail with the same id and name plus the match range, or null so the caller
     * drops it.
     */
    fun filterDetail(detail: PickupDetailUiModel, query: String): PickupDetailUiModel? =
        if (detail.matchesQuery(query)) {
            PickupDetailUiModel(detail.dataId, detail.name, findMatchRange(query, detail))
        } else {
            null
        }

    // Drops a leading header without details below it, then a trailing header.
    fun cleanupHeaders(
        acc: List<BaseViewModel>
    ): List<BaseViewModel> {
        // acc is never empty here, because hasMatchedDetails required a non-header in it, so first
        // and last cannot throw. Only the first element and one trailing header are examined;
        // headers in between stay.
        val isFirstHeader = isEmptyHeader(acc.first(), acc)
        val trimmedAcc = if (isFirstHeader) acc.minus(acc.first()) else acc
        return when {
            trimmedAcc.last() is PickupHeaderUiModel -> {
                trimmedAcc.minus(trimmedAcc.last())
            }

            else -> trimmedAcc
        }
    }

    /**
     * True only for a header whose next element, located through indexOf of its first equal
     * occurrence, is also a header.
     */
    fun isEmptyHeader(headHeader: BaseViewModel, acc: List<BaseViewModel>): Boolean {
        val isFirstHeader = headHeader is PickupHeaderUiModel &&
                isFollowedByHeader(acc.indexOf(headHeader), acc)
        return isFirstHeader
    }

    fun isFollowedByHeader(currentIndex: Int, list: List<BaseViewModel>) =
        list.getOrNull(currentIndex.plus(1)) is PickupHeaderUiModel

    /**
     * Case-insensitive substring test on the name; any prefix match also satisfies contains.
     */
    fun PickupDetailUiModel.matchesQuery(query: String) =
        name.startsWith(query, ignoreCase = true) || name.contains(query, ignoreCase = true)

    /**
     * Start is inclusive and end exclusive: name "Old Port" with query "port" gives index 4 in
     * "old port", so Pair(4, 8). The query must already be lowercase in the provider's locale.
     */
    fun findMatchRange(query: String, detail: PickupDetailUiModel): Pair<Int, Int> {
        val startIndex = detail.name.lowercase(localeProvider.getLocale()).indexOf(query)
        return Pair(
            startIndex,
            startIndex.plus(query.length)
        )
    }

    /**
     * Results arrive later on stateLiveData, not as a return value.
     */
    fun search(query: String) = searchSubject.accept(query)

    fun navigateToExcursion(
        model: PickupDetailUiModel,
        excursionId: String,
        fromDate: String?,
        toDate: String?
    ) {
        // Passes the chosen pickup's dataId together with the excursion id and the optional date
        // range.
        routeFactory.launchMeltemexConfiguration(
            ExcursionsFragmentExtras(
                fromDate = fromDate,
                toDate = toDate,
                excursionId = excursionId,
                pickupId = model.dataId
            )
        )
    }

    fun loadPickups(excursionId: String) {
        // On success the order is Loading(true), Error(false), InitTabs after items is set, then
        // Loading(false) from doFinally. On failure it is Error(true) then Loading(false), and
        // items keeps its previous value.
        repository.getPickups(excursionId)
            .map { mapper.mapPickups(it) }
            .scheduleSingleOn(schedulerProvider)
            .doOnSuccess { stateLiveData.value = State.Error(false) }
            .doOnSubscribe { stateLiveData.value = State.Loading(true) }
            .doFinally { stateLiveData.value = State.Loading(false) }
            .subscribe(
                { pickups ->
                    items = pickups
                    stateLiveData.value = State.InitTabs
                },
                {
                    stateLiveData.value = State.Error(true)
                }
            ).addToDisposables()
    }

    fun trackSearch() {
        analytics.trackPickupPointView()
    }

    /**
     * Each state is set on stateLiveData as a separate value, in the order the methods above post
     * them.
     */
    sealed class State {
        data class TabsVisibility(val show: Boolean) : State()
        data class Error(val show: Boolean) : State()
        data class Loading(val showLoader: Boolean) : State()
        data class FilteredPickups(val pickups: List<BaseViewModel>) : State()
        object InitTabs : State()
    }

    companion object {
        /**
         * Window in milliseconds for throttleLatest in setupSearch.
         */
        private const val THROTTLE_WINDOW = 200L
    }

}
