/*
 * Backs a shortlist screen of saved holidays or excursions, chosen by shortlistType. The init
 * block pairs the repository's item stream with the settings and maps each emission into the items
 * LiveData. That list also carries each row's selection flag. Selection mode, the selected ids and
 * the toolbar title are all worked out from it, not stored apart. Clicks, bottom-sheet options,
 * delete confirmation and back presses either copy the list with new selection flags or call the
 * repository, RouteFactory or the share flow. The combined stream and share requests are held in
 * disposables and cleared in onCleared.
 */
package com.valraren.tda.components.shortlist.viewmodel

import androidx.annotation.DrawableRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.recentlyviewed.shortlist.ShortlistRecentlyViewedManager
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistExcursionItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistHolidayItemUiModel
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.mapper.ShortlistItemMapper
import com.valraren.tda.components.shortlist.models.ShortlistEmptyStateData
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.models.ShortlistStatus
import com.valraren.tda.components.shortlist.navigation.ShortlistNavigationBuilder
import com.valraren.tda.components.shortlist.repository.ShortlistRepository
import com.valraren.tda.components.shorturl.ShortUrlRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.models.settings.Settings
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

/**
 * shortlistType picks the holiday or excursion texts, delete message, empty state and screen name;
 * defaultToolbarTitle is shown whenever no row is selected.
 */
class ShortlistViewModel(
    private val analytics: ShortlistAnalytics,
    private val routeFactory: RouteFactory,
    shortlistItemMapper: ShortlistItemMapper,
    private val shortlistRepository: ShortlistRepository,
    settingsRepository: SettingsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val stringProvider: StringProvider,
    private val urlHelper: UrlHelper,
    private val shortUrlRepository: ShortUrlRepository,
    private val sharingUtils: SharingUtils,
    private val shortlistNavigation: ShortlistNavigationBuilder,
    private val defaultToolbarTitle: String,
    private val shortlistType: ShortlistType,
    private val shortlistRecentlyViewedManager: ShortlistRecentlyViewedManager
) : ViewModel() {

    /**
     * Holds the only copy of selection state, so every selection change must write a new list
     * here.
     */
    private val items = MutableLiveData<List<BaseShortlistItemUiModel>>()
    private val transientUiState = MutableLiveData<TransientUIState>()
    /**
     * Carries the shortlist item id of a shown row whose data has just turned expired.
     */
    private val removedItemEvent = SingleLiveEvent<Long>()
    /**
     * Set to true when fetching a short URL for sharing fails.
     */
    private val errorEvent = SingleLiveEvent<Boolean>()
    /**
     * Holds the combined item/settings stream and each share request.
     */
    private val disposables = CompositeDisposable()

    /**
     * Latest isShortlistNative setting, passed to buildHolidayNavigation; stays false until the
     * first combined emission arrives.
     */
    private var shortlistNative: Boolean = false

    init {
        // combineLatest emits only once both sources have emitted. The settings Single gives one
        // value, so later emissions come from item changes paired with that same settings.
        // onBackpressureLatest drops older item lists if the subscriber falls behind.
        disposables.add(
            Flowable.combineLatest(
                shortlistRepository.observeItems(),
                settingsRepository.getSettingsFromLocalOrFallback()
                    .toFlowable(),
                ShortlistCombiner
            ).onBackpressureLatest()
                .scheduleFlowableOn(schedulerProvider)
                .subscribe { (items, settings) ->
                    emitExpiredRemovals(items)
                    // The expiry check just above compares the new data with the list still held
                    // here, so it must run before this assignment replaces that list.
                    this.items.value = shortlistItemMapper.toUiModels(shortlistType, items)

                    // An empty list shows the type-specific empty state; a non-empty list leaves
                    // transientUiState as it was.
                    if (items.isEmpty()) {
                        transientUiState.value = buildEmptyState()
                    }

                    shortlistNative = settings.isShortlistNative
                }
        )
    }

    /**
     * False when the list is null or has no selected row.
     */
    val isSelectionMode: Boolean
        get() = items.value?.any { it.isSelected } == true

    /**
     * Example: rows 5 (selected), 7 and 9 (selected) give [5, 9]; a null list gives an empty
     * array.
     */
    val selectedIds: LongArray
        get() {
            return items.value.orEmpty()
                .filter { it.isSelected }
                .map { it.shortlistItemId }
                .toLongArray()
        }

    fun getItems(): MutableLiveData<List<BaseShortlistItemUiModel>> = items
    fun getErrorEvent(): LiveData<Boolean> = errorEvent
    fun getRemovedItemEvent(): LiveData<Long> = removedItemEvent
    fun getTransientUiState(): LiveData<TransientUIState> = transientUiState

    /**
     * Example: with 2 rows selected, the pair key \[x\] is given the value "2" for
     * shortlist_number_selected; with none selected, defaultToolbarTitle is returned.
     */
    fun getToolbarTitle(): String {
        val count = items.value.takeIf { !it.isNullOrEmpty() }?.count { it.isSelected } ?: 0
        return if (isSelectionMode && count > 0) {
            stringProvider.getStringWithPairs(
                R.string.shortlist_number_selected,
                androidx.core.util.Pair("\\[x\\]", count.toString())
            )
        } else {
            defaultToolbarTitle
        }
    }

    /**
     * Matches getNavigationIconRes: in selection mode the icon is a cross, described with the
     * delete text; otherwise it is the back arrow.
     */
    fun getNavigationContentDescription(): String {
        return stringProvider.getString(
            if (isSelectionMode) R.string.shortlist_toolbar_delete_icon else R.string.centralised_shortlist_back
        )
    }

    /**
     * Any type other than Holidays gets the excursion message.
     */
    fun getDeleteMessageRes(): Int {
        return if (shortlistType == ShortlistType.Holidays) {
            R.string.shortlist_delete_holidays
        } else {
            R.string.excursion_shortlist_popup
        }
    }

    @DrawableRes
    fun getNavigationIconRes(): Int {
        return if (isSelectionMode) {
            R.drawable.ic_cross_24dp
        } else {
            R.drawable.ic_arrow_back
        }
    }

    /**
     * The when covers every ShortlistType. Both states share one icon. The holiday action opens
     * the search form; the excursion action first tracks the empty-shortlist tap and then opens
     * notifications.
     */
    private fun buildEmptyState(): TransientUIState.ErrorUIState {
        val emptyState = when (shortlistType) {
            ShortlistType.Holidays -> ShortlistEmptyStateData(
                iconResId = R.drawable.ic_shortlist_empty,
                titleResId = R.string.shortlist_holidays_empty_title,
                subTitleResId = R.string.shortlist_holidays_empty_subtitle,
                actionButtonResId = R.string.shortlsit_holidays_empty_cta,
                actionButtonClickAction = { routeFactory.launchSearchForm() },
                null
            )
            ShortlistType.Excursions -> ShortlistEmptyStateData(
                iconResId = R.drawable.ic_shortlist_empty,
                titleResId = R.string.excursions_shortlist_empty_title,
                subTitleResId = R.string.excursions_shortlist_empty_subtitle,
                actionButtonResId = R.string.excursions_shortlist_empty_cta,
                actionButtonClickAction = {
                    analytics.trackShortlistEmpty(
                        shortlistType = shortlistType
                    )
                    routeFactory.launchNotifications()
                },
                null
            )
        }

        return TransientUIState.ErrorUIState(
            errorState = ErrorState.EmptyState(emptyState)
        )
    }

    /**
     * The removal is tracked before the repository call. For a holiday, the short URL built from
     * the booking url is deleted only after the item removal completes, through andThen. Any other
     * model subtype is tracked but nothing is removed.
     */
    fun removeItem(model: BaseShortlistItemUiModel, isSwipeDelete: Boolean) {
        trackItemRemoval(model, isSwipeDelete)

        if (model is ShortlistHolidayItemUiModel) {
            shortlistRepository.removeItem(model.shortlistItemId)
                .andThen(
                    shortUrlRepository.deleteShortUrl(buildShortUrl(model.bookingUrl))
                )
                .scheduleAndComplete(schedulerProvider)
        } else if (model is ShortlistExcursionItemUiModel) {
            shortlistRepository.removeItem(model.shortlistItemId)
                .scheduleAndComplete(schedulerProvider)
        }
    }

    /**
     * Dispatches on the runtime type; null or any other type does nothing, and searchType is only
     * used for holiday details.
     */
    private fun navigateTo(navigationOption: Any?, searchType: Int) {
        when (navigationOption) {
            is Iab -> routeFactory.launchIab(navigationOption)
            is HolidayDetailsExtras -> routeFactory.launchHolidayDetails(navigationOption, searchType)
            is ExcursionsFragmentExtras -> routeFactory.launchExcursionItem(navigationOption.excursionId, navigationOption)
        }
    }

    // Reads the target url from the "url" query parameter of the booking url
    private fun buildShortUrl(bookingUrl: String?): String =
        "${urlHelper.getQueryParamFromUri(urlHelper.parseUri(bookingUrl.orEmpty()), "url")}"

    /**
     * Returns true only when this call started selection mode; if it is already active the list is
     * left unchanged.
     */
    fun startSelection(model: BaseShortlistItemUiModel): Boolean {
        return if (isSelectionMode) {
            false
        } else {
            setItemSelected(model, true)
            true
        }
    }

    /**
     * Returns whether a selection was there to clear.
     */
    fun dismissSelectionMode(): Boolean {
        return if (isSelectionMode) {
            clearSelection()
            true
        } else {
            false
        }
    }

    /**
     * isSelectionMode is read each time the returned function runs. So while rows are selected, a
     * back press clears them and the next one calls navigateBack.
     */
    fun createBackHandler(): (navigateBack: () -> Unit) -> Unit {
        return { navigateBack ->
            if (isSelectionMode) {
                clearSelection()
            } else {
                navigateBack.invoke()
            }
        }
    }

    /**
     * In selection mode a tap toggles that row. Otherwise only VALID rows are removed from
     * recently viewed and opened. The tap is tracked for every status.
     */
    fun onItemClicked(model: BaseShortlistItemUiModel) {
        if (isSelectionMode) {
            setItemSelected(model, !model.isSelected)
        } else {
            if (model.status == ShortlistStatus.VALID.statusId) {
                shortlistRecentlyViewedManager.removeRecentlyViewed(model)
                    .scheduleAndComplete(schedulerProvider)
                // The holiday navigation depends on shortlistNative from the last settings
                // emission. A subtype other than excursion or holiday throws.
                val navigationOption = when (model) {
                    is ShortlistExcursionItemUiModel ->
                        shortlistNavigation.buildExcursionExtras(model)
                    is ShortlistHolidayItemUiModel ->
                        shortlistNavigation.buildHolidayNavigation(model, shortlistNative)
                    else -> {
                        throw IllegalArgumentException(
                            "Cannot build any navigation object from model: " +
                                    "$model. Check you are passing the right type."
                        )
                    }
                }
                navigateTo(navigationOption, model.searchType)
            }
            analytics.trackHolidaySavedTap(model.status)
        }
    }

    /**
     * Ignores the call when either argument is null, and ignores any option other than the three
     * handled.
     */
    fun onBottomSheetOption(model: BaseShortlistItemUiModel?, option: BottomSheetOption?) {
        if (model != null && option != null) {
            when (option) {
                BottomSheetOption.SEARCH_AGAIN -> openHolidayDetails(model)
                // A delete from the bottom sheet is tracked as a delete option, not a swipe.
                BottomSheetOption.DELETE_HOLIDAY -> removeItem(model, false)
                BottomSheetOption.SHARE_HOLIDAY -> shareHoliday(model)
                else -> { }
            }
        }
    }

    /**
     * selectedIds is read at call time, so only rows selected now are removed. Analytics records
     * the selected rows whether or not the delete was confirmed.
     */
    fun confirmDelete(deleteConfirmed: Boolean) {
        if (deleteConfirmed) {
            shortlistRepository.removeItems(selectedIds).scheduleAndComplete(schedulerProvider)
        }

        analytics.trackDeleteAction(
            shortlistType,
            items.value?.filter { it.isSelected },
            deleteConfirmed
        )
    }

    /**
     * searchId comes from the holiday row; excursion rows do nothing here.
     */
    private fun openHolidayDetails(model: BaseShortlistItemUiModel) {
        if (model is ShortlistHolidayItemUiModel) {
            routeFactory.launchSearchResult(model.searchId)
        }
    }

    /**
     * Only holiday rows can be shared. Loading is shown on subscribe and hidden in doFinally,
     * which runs on success, error or disposal. A failure raises errorEvent instead of sharing.
     */
    private fun shareHoliday(model: BaseShortlistItemUiModel) {
      if(model is ShortlistHolidayItemUiModel) {
          disposables.add(
              shortUrlRepository.getShortUrl(buildShortUrl(model.bookingUrl))
                  .scheduleSingleOn(schedulerProvider)
                  .doOnSubscribe {
                      transientUiState.value = TransientUIState.LoadingUIState(isLoading = true)
                  }
                  .doFinally {
                      transientUiState.value = TransientUIState.LoadingUIState(isLoading = false)
                  }
                  .subscribe(
                      { deepLink ->
                          sharingUtils.shareText(deepLink)
                      },
                      {
                          errorEvent.value = true
                      }
                  )
          )
      }
    }

    /**
     * Wraps a single row id for setSelectedByIds.
     */
    private fun setItemSelected(model: BaseShortlistItemUiModel, isSelected: Boolean) {
        setSelectedByIds(longArrayOf(model.shortlistItemId), isSelected)
    }

    /**
     * Example: ids [4] with isSelected true over rows 3, 4 and 5 sets row 4 and keeps the flags of
     * 3 and 5; a null list becomes an empty one.
     */
    fun setSelectedByIds(shortlistItemIds: LongArray, isSelected: Boolean) {
        this.items.value = items.value?.map {
            it.copyWithSelection(isSelected = if (shortlistItemIds.contains(it.shortlistItemId)) isSelected else it.isSelected)
        }.orEmpty()
    }

    /**
     * Unselects every row, which ends selection mode.
     */
    private fun clearSelection() {
        this.items.value = items.value?.map {
            it.copyWithSelection(false)
        }.orEmpty()
    }

    // Emits the id of the first shown item that has just expired
    private fun emitExpiredRemovals(items: List<ShortlistItemModel>?) {
        // Example: the shown list has rows 1, 2 and 3 as not expired, and the new data marks 2 and
        // 3 expired. The intersection is {2, 3} in shown order, so only 2 is emitted. Rows already
        // shown as expired are never emitted again.
        val statusIds = items.orEmpty()
            .filter { it.shortlistItemStatus == ShortlistStatus.EXPIRED.statusId }
            .map { it.shortlistItemId }

        val currentIds = this.items.value.orEmpty()
            .filter { it.status != ShortlistStatus.EXPIRED.statusId }
            .map { it.shortlistItemId }

        val removedIds = currentIds.intersect(statusIds)
        removedIds.firstOrNull()?.let { removedItemEvent.value = it }
    }

    /**
     * The same removal is reported as a swipe or as a delete option, depending on the flag.
     */
    private fun trackItemRemoval(item: BaseShortlistItemUiModel, isSwipeDelete: Boolean) {
        if (isSwipeDelete) {
            analytics.trackSwipeDelete(item)
        } else {
            analytics.trackDeleteOption(item)
        }
    }

    /**
     * Excursions report "my_saved_excursion"; any other type reports "holiday_shortlist".
     */
    fun trackScreenView() {
        analytics.trackScreen(
            when (shortlistType) {
                ShortlistType.Excursions -> "my_saved_excursion"
                else -> "holiday_shortlist"
            }
        )
    }

    /**
     * Disposes the combined stream and any share in flight. Completables started with
     * scheduleAndComplete are not in disposables.
     */
    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    /**
     * Pairs the latest items with the settings so the subscriber in init can destructure both.
     */
    private object ShortlistCombiner : BiFunction<List<ShortlistItemModel>, Settings, Pair<List<ShortlistItemModel>, Settings>> {
        override fun apply(
            items: List<ShortlistItemModel>,
            settings: Settings
        ): Pair<List<ShortlistItemModel>, Settings> = items to settings
    }
}
