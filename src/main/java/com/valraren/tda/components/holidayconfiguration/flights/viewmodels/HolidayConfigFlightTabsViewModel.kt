/*
 * Fetches flight options through the interactor, exposes them as tabs, a transient UI state and a
 * formatted running total, and posts the chosen package back. On a successful load, loadOptions
 * stores the tab containers and passengers, picks the visible tab and a preselected card, and maps
 * the tabs for display; failures are passed to the event handler, which writes into the same UI
 * state. Each card pushed through subscribeToSelection first adjusts currentTotalPrice against the
 * previously selected card and then replaces the selection. Calling restoreState before
 * loadOptions lets a saved selection, tab position and total take precedence over the server's
 * defaults.
 */
package com.valraren.tda.components.holidayconfiguration.flights.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.flights.analytics.HolidayConfigFlightAnalytics
import com.valraren.tda.components.holidayconfiguration.flights.interactors.HolidayConfigFlightOptionsInteractor
import com.valraren.tda.components.holidayconfiguration.flights.mappers.HolidayConfigFlightTabMapper
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemSubscriber
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionUiResponseContainer
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionsTabContainer
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightTabUiModel
import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import kotlin.properties.Delegates

class HolidayConfigFlightTabsViewModel(
  private val initialTotalPrice: Float,
  private val priceType: PriceType,
  private val schedulerProvider: SchedulerProvider,
  private val interactor: HolidayConfigFlightOptionsInteractor,
  private val analytics: HolidayConfigFlightAnalytics,
  private val statusHandler: HolidayCardStatusHandler,
  private val eventHandler: HolidayConfigEventHandler,
  private val holidayConfigFlightSelectedItemSubscriber: HolidayConfigFlightSelectedItemSubscriber,
  private val holidayConfigFlightTabMapper: HolidayConfigFlightTabMapper,
) : DisposableViewModel() {

  /**
   * Loading, display, error and dismiss states all go through this one LiveData, including the
   * ones written by eventHandler.
   */
  private val _uiState = MutableLiveData<TransientUIState>()
  private val _tabs = MutableLiveData<List<HolidayConfigFlightTabUiModel>>()
  private val _priceText = MutableLiveData<String>()

  private var _sectionCards: List<List<BaseHolidayConfigurationSectionCardUiModel>> = emptyList()

  private var _tabContainers: List<HolidayConfigFlightOptionsTabContainer> = emptyList()

  val tabContainers: List<HolidayConfigFlightOptionsTabContainer>
    get() {
        return _tabContainers
    }

  /**
   * Replaced on every options response, including empty ones, and read by updatePriceText; until
   * the first response it is a default Currency().
   */
  var currency: Currency = Currency()
    private set

  /**
   * Stays null until a successful response; recalculatePrice then counts it and submitSelection
   * sends it.
   */
  private var assignedPax: List<AssignedPax>? = null

  /**
   * recalculatePrice reads this as the previous selection, so it must still hold the old card when
   * the price is recalculated.
   */
  private val selectedItem = MutableLiveData<BaseHolidayConfigurationSectionCardUiModel>()
  val selectedItemPublic: MutableLiveData<BaseHolidayConfigurationSectionCardUiModel>
    get() {
        return selectedItem
    }

  /**
   * Every assignment reformats the price text through the observer; the total stays 0 until
   * restoreState sets it.
   */
  var currentTotalPrice: Float by Delegates
    .observable(NUMBER_ZERO_FLOAT) { _, _, newValue
      ->
        this.updatePriceText(newValue)
    }

  /**
   * -1 means no tab has been chosen yet; handleOptionsResponse only replaces it in that case, so a
   * restored position is kept.
   */
  public var visibleTabPosition: Int = -1
  /**
   * When true and a load ends with no prior selection, the post error state is shown again over
   * the loaded data.
   */
  private var postErrorShown: Boolean = false

  private var loading: Boolean = false

  val priceText: LiveData<String> get() {
      return _priceText
  }

  val tabs: LiveData<List<HolidayConfigFlightTabUiModel>> get() {
      return _tabs
  }

  fun getUiState(): LiveData<TransientUIState> {
      return _uiState
  }

  fun isLoading(): Boolean {
      return loading
  }

  fun setPostErrorShown(value: Boolean) {
      postErrorShown = value
  }

  fun isPostErrorShown(): Boolean {
      return postErrorShown
  }

  fun loadOptions(restore: () -> Unit) {
      // This ignores repeat calls while a fetch or a post is in flight.
      if (loading) {
          return
      }

      // Sends an empty id when nothing is selected yet.
      val selectElementId = selectedItem.value?.elementId ?: EMPTY_STRING

      val loadOptionsDisposable = interactor.fetchCurrentSelectionFlightOptions(selectedId = selectElementId)
          .scheduleSingleOn(schedulerProvider)
          .doOnSubscribe { setLoading(true) }
          .doFinally { loading = false }
          .subscribe(
              { response: HolidayConfigFlightOptionUiResponseContainer ->
                  handleOptionsResponse(response, restore)
              },
              { throwable: Throwable ->
                  handleError(
                      t = throwable,
                      errorState = ErrorState.FullScreenNetworkErrorWithRetry(
                          networkError = throwable.networkErrorOrDefault()
                      )
                  )
              }
          )

      addDisposable(
          disposable = loadOptionsDisposable
      )
  }

  fun loadOptionsWithoutRestore() {
      loadOptions { }
  }

  private fun selectItem(nextSelectedItem: BaseHolidayConfigurationSectionCardUiModel) {
      // The order matters: recalculatePrice uses the current selectedItem as the old card price,
      // so assigning first would price the new card against itself.
      recalculatePrice(nextSelectedItem)
      selectedItem.value = nextSelectedItem
  }

  fun submitSelection() {
      val selectedElementId = selectedItem.value?.elementId
      // Falls back to an empty package id when nothing is selected, and assignedPax is null if no
      // options response has been stored.
      val selectedFlightDisposable = interactor.updateFlights(
          packageId = selectedElementId ?: EMPTY_STRING,
          assignedPaxes = assignedPax
      )
          .scheduleCompletableOn(schedulerProvider)
          .doOnSubscribe {
              setLoading(isLoading = true)
          }
          .doFinally { loading = false }
          .subscribe(
              { _uiState.value = TransientUIState.DismissUiState },
              { t -> handleError(t, ErrorState.PostErrorState()) }
          )

      addDisposable(disposable = selectedFlightDisposable)
  }

  fun trackOptionsViewed() {
      analytics.trackConfigurateFlight()
  }

  fun restoreState(
      savedSelectedItem: BaseHolidayConfigurationSectionCardUiModel?,
      savedVisibleTabPosition: Int?,
      savedTotalPrice: Float?,
      savedIsPostErrorShown: Boolean,
      loadingState: Boolean,
  ) {
      savedSelectedItem?.let {
          selectedItem.value = it
      }

      savedVisibleTabPosition?.let {
          this.visibleTabPosition = it
      }

      // Restore total price.
      val hasSavedTotalPrice = savedTotalPrice != null
      // Both branches give savedTotalPrice when it is present and initialTotalPrice otherwise.
      if (hasSavedTotalPrice) {
          currentTotalPrice = savedTotalPrice ?: initialTotalPrice
      } else {
          currentTotalPrice = initialTotalPrice
      }

      setPostErrorShown(savedIsPostErrorShown)
      // Restores the flag without emitting a LoadingUIState; while it is true, loadOptions returns
      // early.
      loading = loadingState
  }

  fun recalculatePrice(cardUiModel: BaseHolidayConfigurationSectionCardUiModel) {
      // With no current selection there is no old card price to swap out, so the total is left
      // unchanged.
      val selectedItemValue = selectedItem.value ?: return
      // Infants are not counted. For example, two adults, one child and one infant give 3; with no
      // passengers loaded the count is 1.
      val paxCount = assignedPax?.count { it.paxType != PaxType.Type.INFANT } ?: NUMBER_ONE
      // The handler receives the new card, the old card's price paired with its price type, the
      // running total and the passenger count.
      val recalculatedPrice = statusHandler.recalculateTotal(
          selectedCard = cardUiModel,
          currentCardPrice = selectedItemValue.price to selectedItemValue.priceType,
          priceType = priceType,
          currentTotalPrice = currentTotalPrice,
          passengersNumber = paxCount
      )
      currentTotalPrice = recalculatedPrice
  }

  private fun handleOptionsResponse(response: HolidayConfigFlightOptionUiResponseContainer, restore: () -> Unit) {
      // Takes the first card flagged selected across all tabs, in tab order.
      val preSelectedItem = findFirstAvailableItem(response.tabContainers)
      // The currency is set before the empty checks, so it changes even when the response ends in
      // EmptyState.
      this.currency = response.currency
      if (response.tabContainers.isEmpty() || preSelectedItem == null) {
          _uiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
          return
      }
      // A response that has cards but no tab flagged selected is treated the same as an empty one.
      val hasRecommendedOption = response.tabContainers.any { it.tab.selected }
      if (!hasRecommendedOption) {
          _uiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
          return
      }

      // Successfully fetched tab options.
      _tabContainers = response.tabContainers
      // State is stored only after both checks pass, so an empty response leaves earlier tabs and
      // passengers in place.
      this.assignedPax = response.pax

      // Populate ui models from container
      val sectionCards = response.tabContainers.map {
          it.listOfFlights
      }

      _uiState.value = TransientUIState.DisplayDataUIState

      if (visibleTabPosition == -1) {
          // If no tab is flagged selected, indexOfFirst would return -1, but the check above rules
          // that out.
          this.visibleTabPosition = response.tabContainers.indexOfFirst { it.tab.selected }
      }

      // Runs after the visible tab is settled and before the tabs are mapped and published.
      restore.invoke()

      val tabs = holidayConfigFlightTabMapper.mapTabs(response.tabContainers, visibleTabPosition)

      _tabs.value = tabs

      // The preselected card is only applied when no card was restored or chosen. The total itself
      // does not change, so the delegate does not fire; the explicit call shows the price in the
      // newly received currency.
      if (selectedItem.value == null) {
          selectedItem.value = preSelectedItem
          updatePriceText(currentTotalPrice)

          // Validate displayed data based on post error shown
          if (isPostErrorShown()) {
              // This replaces the DisplayDataUIState set above.
              _uiState.value = TransientUIState.ErrorUIState(ErrorState.PostErrorState())
          }
      }
  }

  private fun findFirstAvailableItem(listOfTabs: List<HolidayConfigFlightOptionsTabContainer>): BaseHolidayConfigurationSectionCardUiModel? {
      val listOfFlightCards = listOfTabs.flatMap { container ->
          container.listOfFlights
      }
      return listOfFlightCards.firstOrNull { cardUi -> cardUi.selected }
  }

  private fun updatePriceText(price: Float) {
      val priceText = statusHandler.formatPrice(price, priceType, currency, maximumDigitNumber = 2)
      // postValue lets this run off the main thread; the value reaches observers later, on the
      // main thread.
      _priceText.postValue(priceText)
  }

  private fun handleError(t: Throwable, errorState: ErrorState) {
      eventHandler.handleError(
          throwable = t,
          errorState = errorState,
          liveData = _uiState,
      )
  }

  private fun setLoading(isLoading: Boolean) {
      loading = isLoading
      // Sets the guard flag and emits the matching loading state together.
      _uiState.value = TransientUIState.LoadingUIState(isLoading)
  }

  private fun showTransientError() {
      _uiState.value = TransientUIState.ErrorUIState(ErrorState.TransientError(1))
  }

  fun subscribeToSelection() {
      // Each emitted card is priced and then selected. An error ends the Rx subscription, so later
      // selections are only received after another call here.
      val subscriberDispose = holidayConfigFlightSelectedItemSubscriber.observeSelectedItems()
          .scheduleObservableOn(schedulerProvider)
          .subscribe(
              { cardUiModel -> selectItem(cardUiModel) },
              { showTransientError() }
          )
      addDisposable(subscriberDispose)
  }

  companion object {
      private const val EMPTY_STRING = ""
      private const val NUMBER_ONE = 1
      private const val NUMBER_ZERO_FLOAT = 0f
  }
}
