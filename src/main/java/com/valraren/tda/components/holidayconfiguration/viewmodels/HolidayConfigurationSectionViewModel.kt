/*
 * Drives one holiday configuration section: it loads a list of cards through the interactor,
 * tracks which card is selected, keeps a running total price and submits the chosen card.
 * loadInitialData fetches once, and handleLoadedData stores postData and currency, resolves the
 * selected card, then publishes UI state, total and cards. selectCard refreshes card statuses
 * through statusHandler and recomputes the total from the price of the card that was selected
 * before. submitPostData sends the selected card with postData, and cancel resets the interactor.
 * Currency is only assigned by a load, so prices can be formatted only after data has arrived.
 */
package com.valraren.tda.components.holidayconfiguration.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.board.uimodels.HolidayConfigurationBoardUiModel
import com.valraren.tda.components.holidayconfiguration.helpers.AssignedPax
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationDataModel
import com.valraren.tda.components.holidayconfiguration.viewmodels.interfaces.HolidayConfigurationSectionInteractor
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.PaxType
import kotlin.properties.Delegates

class HolidayConfigurationSectionViewModel(
    private val initialPrice: Float,
    private val priceType: PriceType,
    private val statusHandler: HolidayCardStatusHandler,
    private val interactor: HolidayConfigurationSectionInteractor,
    private val eventHandler: HolidayConfigEventHandler,
    private val schedulerProvider: SchedulerProvider,
    private val roomIndex: String? = null,
    private val routeFactory: RouteFactory
) :
    DisposableViewModel() {

    private val _cards: MutableLiveData<List<BaseHolidayConfigurationSectionCardUiModel>> =
        MutableLiveData()
    val cards: LiveData<List<BaseHolidayConfigurationSectionCardUiModel>>
        get() = _cards

    /**
     * Set from the loaded data or by selectCard; submitPostData reads it to decide which element
     * to send.
     */
    var selectedCard: BaseHolidayConfigurationSectionCardUiModel? = null
        private set

    private val _totalPriceText =
        MutableLiveData<String>()
    val totalPriceText: LiveData<String>
        get() = _totalPriceText

    private val _uiState: MutableLiveData<TransientUIState> =
        MutableLiveData()
    val uiState: LiveData<TransientUIState>
        get() = _uiState

    /**
     * Assigned in handleLoadedData and used both for formatting the total and for refreshing card
     * statuses.
     */
    private lateinit var currency: Currency

    interface HolidayConfigurationPostData {
        val assignedPax: List<AssignedPax>
    }

    /**
     * Comes from the loaded result; while it is null, submitPostData does nothing and the adult
     * count falls back to 1.
     */
    private var postData: HolidayConfigurationPostData? = null

    /**
     * Price and type of the card that was selected before the latest change, which
     * recalculateTotal needs as the old price.
     */
    private var currentCardPrice: Pair<Float, PriceType> = 0f to PriceType.PER_PERSON

    /**
     * Last known card list; while it is non-empty, loadInitialData skips the network call.
     */
    private var loadedCards: List<BaseHolidayConfigurationSectionCardUiModel>? = null

    /**
     * Every assignment reformats and posts the text, even when the value is unchanged.
     */
    var currentTotalPrice: Float by Delegates.observable(0f) { _, _, newValue ->
        updateTotalPriceText(newValue)
    }

    private fun updateTotalPriceText(price: Float) {
        // Formats with the section's priceType, not the selected card's type.
        val priceText = statusHandler.formatPrice(price, priceType, currency, maximumDigitNumber = 2)
        _totalPriceText.postValue(priceText)
    }

    /**
     * Shows error
     *
     */
    private fun notifyError(throwable: Throwable, errorState: ErrorState) {
        // The event handler writes the resulting error state into _uiState.
        eventHandler.handleError(
            throwable = throwable,
            errorState = errorState,
            liveData = _uiState
        )
    }

    private fun handleLoadedData(
        selectedElementId: String,
        result: HolidayConfigurationDataModel,
        totalPrice: Float,
        postErrorState: Boolean
    ) {
        val cardModels = result.cardUiModel

        postData = result.postData
        currency = result.currency

        // postData and currency are already stored when an empty result ends here with EmptyState.
        if (cardModels.isNullOrEmpty()) {
            _uiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())

            return
        }

        // Set the initially selected card
        cardModels.find {
            // A passed element id matches by elementId; otherwise the first card flagged selected
            // wins. If nothing matches, selectedCard keeps its previous value.
            if (selectedElementId.isNotEmpty()) {
                it.elementId == selectedElementId
            } else {
                it.selected
            }
        }?.apply {
            selectedCard = this
        }

        // Returning here leaves loadedCards unset, so the next loadInitialData fetches again.
        if (postErrorState) {
            _uiState.value = TransientUIState.ErrorUIState(ErrorState.PostErrorState())

            return
        } else {
            // Display data UI state
            _uiState.value = TransientUIState.DisplayDataUIState
        }

        this.loadedCards = cardModels
        updateCurrentCardPrice(cardModels)
        // A passed selection restores the caller's total; an empty id starts from initialPrice.
        currentTotalPrice = if (selectedElementId.isNotEmpty()) totalPrice else initialPrice

        _cards.value = cardModels
    }

    fun openRoute(elementId: String, roomIndex: String) {
        routeFactory.launchRoomElement(elementId, roomIndex)
    }

    fun loadInitialData(
        selectedElementId: String,
        totalPrice: Float,
        postErrorState: Boolean
    ) {
        // load data only if no cards were loaded yet
        if (this.loadedCards.isNullOrEmpty()) {
            // Shows loading on subscribe; success goes to handleLoadedData and failure to a
            // full-screen retry error.
            interactor.loadConfiguration(selectedElementId, roomIndex)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .subscribe(
                    { handleLoadedData(selectedElementId, it, totalPrice, postErrorState) },
                    { notifyError(it, ErrorState.FullScreenNetworkErrorWithRetry(it.networkErrorOrDefault())) }
                )
                .also { addDisposable(it) }
        } else {
            // With cards cached, only the UI state is re-emitted; cards and total stay as they
            // are.
            if (postErrorState) {
                _uiState.value = TransientUIState.ErrorUIState(ErrorState.PostErrorState())
            } else {
                _uiState.value = TransientUIState.DisplayDataUIState
            }
        }
    }

    fun selectCard(model: BaseViewModel) {
        // Models of any other type are ignored.
        if (model is BaseHolidayConfigurationSectionCardUiModel) {
            this.selectedCard = model

            val loadedCards = this.loadedCards

            // Takes the price of the card still flagged selected in the last stored list,
            // before statuses are refreshed, falling back to the last known price. This is the old
            // price that recalculateTotal is given.
            currentCardPrice = if (loadedCards != null) {
                loadedCards.firstOrNull { it.selected }?.let { it.price to it.priceType }
                    ?: currentCardPrice
            } else {
                currentCardPrice
            }

            // If no cards were ever published, this returns after selectedCard and
            // currentCardPrice have already changed.
            val currentCards = cards.value ?: return
            // Counts every assigned pax that is not an infant, e.g. 2 adults, 1 child and 1 infant
            // give 3.
            val numberOfAdults = postData?.assignedPax?.filter { it.paxType != PaxType.Type.INFANT }?.size ?: 1
            val refreshedCards = statusHandler.refreshCardStatuses(currentCards, model, currency, numberOfAdults)
            // postValue delivers later, but loadedCards is replaced at once so the next selection
            // reads the refreshed flags.
            _cards.postValue(refreshedCards)
            this.loadedCards = refreshedCards

            updatePriceForSelectedCard(refreshedCards, currentCardPrice, numberOfAdults)
        }
    }

    fun updatePriceForSelectedCard(
        refreshedCards: List<BaseHolidayConfigurationSectionCardUiModel>,
        currentCardPrice: Pair<Float, PriceType>,
        numberOfAdults: Int
    ) {
        // refreshedCards must hold a card flagged selected; first throws NoSuchElementException
        // otherwise.
        with(refreshedCards.first { it.selected }) {
            // The new card, the old card price, the section price type, the running total and the
            // adult count give the new total.
            currentTotalPrice =
                statusHandler.recalculateTotal(
                    this,
                    currentCardPrice,
                    this@HolidayConfigurationSectionViewModel.priceType,
                    currentTotalPrice,
                    numberOfAdults
                )
        }
    }

    private fun dismissDialog() {
        // Posted so it can be called from the subscription's thread.
        _uiState.postValue(TransientUIState.DismissUiState)
    }

    private fun showLoading(show: Boolean) {
        // Only ever called with true here; no step in the shown code posts false.
        _uiState.postValue(TransientUIState.LoadingUIState(show))
    }

    fun submitPostData() {
        postData?.let { data ->
            selectedCard?.let { card ->
                val code = if (card is HolidayConfigurationBoardUiModel) card.code else ""
                val disposable = interactor.submitConfiguration(card.elementId, code, data)
                    .scheduleCompletableOn(schedulerProvider)
                    .doOnSubscribe { showLoading(true) }
                    .subscribe(
                        { dismissDialog() },
                        {
                            notifyError(
                                throwable = it,
                                errorState = ErrorState.PostErrorState()
                            )
                        }
                    )
                // Tracked so the request is disposed together with the view model.
                addDisposable(disposable)
            }
        }
    }

    fun cancel() {
        // Only the interactor is reset; cards, selection and total in this view model are
        // unchanged.
        interactor.reset()
    }

    private fun updateCurrentCardPrice(cards: List<BaseHolidayConfigurationSectionCardUiModel>) {
        // With no card flagged selected, the old price becomes 0 per person.
        currentCardPrice = cards.firstOrNull { it.selected }?.let { it.price to it.priceType }
            ?: (0f to PriceType.PER_PERSON)
    }

    companion object
}
