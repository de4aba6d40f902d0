/*
 * Drives the luggage selection screen. loadInitialData fetches luggage rows through the interactor
 * once, publishes a price summary and the row list, and sets a transient UI state: loading,
 * display, empty or post error. updateGroup swaps one group's cards for refreshed ones from the
 * status handler, shifts the running total by the price difference and rebuilds selectedItems.
 * postSeatsAndLuggages sends selectedItems with the postData kept from the load. currency and
 * postData are set only by a successful load, so updateGroup, price updates and posting depend on
 * a load having finished first.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.viewmodels

import android.text.Spanned
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ErrorState.EmptyState
import com.valraren.tda.components.excursions.models.ErrorState.FullScreenNetworkErrorWithRetry
import com.valraren.tda.components.excursions.models.ErrorState.PostErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.DismissUiState
import com.valraren.tda.components.excursions.models.TransientUIState.DisplayDataUIState
import com.valraren.tda.components.excursions.models.TransientUIState.ErrorUIState
import com.valraren.tda.components.excursions.models.TransientUIState.LoadingUIState
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.helpers.GroupSelectedItem
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.luggage.analytics.HolidayConfigurationLuggageAnalytics
import com.valraren.tda.components.holidayconfiguration.luggage.interactors.HolidayConfigurationLuggageInteractor
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageDataModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.HolidayConfigurationLuggageUiModel
import com.valraren.tda.components.holidayconfiguration.luggage.uimodels.LuggageCollapsibleContentUIModel
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seatsluggage.request.HolidayConfigurationSeatsAndLuggagesPostData
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.Currency
import kotlin.properties.Delegates

class HolidayConfigurationLuggageViewModel(
    private val analytics: HolidayConfigurationLuggageAnalytics,
    private val initialPrice: Float,
    private val priceType: PriceType,
    private val statusHandler: HolidayCardStatusHandler,
    private val interactor: HolidayConfigurationLuggageInteractor,
    private val eventHandler: HolidayConfigEventHandler,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val htmlFormatter: HtmlFormatter
): DisposableViewModel() {
    /**
     * Model containing info required to call the service.
     */
    private var postData: HolidayConfigurationSeatsAndLuggagesPostData? = null

    /**
     * Written here and exposed read-only through state; eventHandler.handleError also receives
     * this holder so it can set error states.
     */
    private val uiState: MutableLiveData<TransientUIState> = MutableLiveData()
    val state: LiveData<TransientUIState>
        get() = uiState
    /**
     * Assigned only in handleLoadedData, so reading it earlier (through updateGroup or a
     * currentTotalPrice change) throws UninitializedPropertyAccessException.
     */
    private lateinit var currency: Currency
    /**
     * Ordered rows of the screen; loadInitialData treats an empty list as "not loaded yet" and
     * fetches again.
     */
    private var items: MutableList<BaseViewModel> = mutableListOf()
    val itemsLiveData: MutableLiveData<MutableList<BaseViewModel>> = MutableLiveData()
    private val priceSummaryLiveData: MutableLiveData<Spanned> = MutableLiveData()
    val priceSummary: LiveData<Spanned>
        get() = priceSummaryLiveData
    val totalPriceText = MutableLiveData<String>()
    /**
     * Rebuilt from scratch by updateSelectedItems, with one entry per selected luggage card
     * holding its element, group and pax ids.
     */
    var selectedItems: ArrayList<GroupSelectedItem> = ArrayList()
    /**
     * Every assignment reformats totalPriceText through updatePriceText, which needs currency to
     * be set already.
     */
    var currentTotalPrice by Delegates.observable(0F) { _, _, newValue -> updatePriceText(newValue) }

    fun openUrl(url: String?) {
        url?.let {
            routeFactory.launchIab(iabBuilder.buildIab(it))
        }
    }

    private fun updatePriceText(newValue: Float) {
        totalPriceText.value = statusHandler.formatPrice(newValue, priceType, currency, maximumDigitNumber = 2)
    }

    /**
     * Replaces the group's currently selected price with the clicked card's price, e.g. total 300,
     * selected 40, clicked 60 gives 320; throws NoSuchElementException if no card in groupList is
     * selected.
     */
    private fun updateGroupTotal(
        groupList: List<BaseHolidayConfigurationSectionCardUiModel>,
        clickedElement: BaseHolidayConfigurationSectionCardUiModel
    ) = with(groupList.first { it.selected }) { currentTotalPrice = currentTotalPrice - price + clickedElement.price }

    private fun replaceGroupItems(
        groupList: List<BaseHolidayConfigurationSectionCardUiModel>,
        newList: List<BaseHolidayConfigurationSectionCardUiModel>
    ): MutableList<BaseViewModel> {
        // The new cards go where the group began, e.g. items [header, a1, a2, b1] with group a
        // gives position 1, then a1 and a2 are removed and the new cards inserted at 1; groupList
        // must be non-empty and its first card must be in items.
        val position = items.indexOf(groupList.first())
        // Works on a copy, so items stays unchanged until the caller assigns the result.
        return items.toMutableList().apply {
            removeAll(groupList)
            addAll(position, newList)
        }
    }

    private fun updateSelectedItems(
        selectedList: List<BaseViewModel>
    ) {
        // Clearing first drops cards that were deselected; only HolidayConfigurationLuggageUiModel
        // rows can contribute.
        selectedItems.clear()
        selectedList.filterIsInstance<HolidayConfigurationLuggageUiModel>()
            .forEach {
                if (it.selected) {
                    val item = GroupSelectedItem(
                        code = it.elementId,
                        groupCode = it.groupId,
                        paxId = it.paxId
                    )
                    selectedItems.add(item)
                }
            }
    }

    fun postSeatsAndLuggages() {
        // Does nothing until a load has set postData; shows loading on subscribe, dismisses on
        // success and routes failures as a PostErrorState.
        postData?.let { data ->
            interactor.saveLuggageSelection(selectedItems, data)
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe { uiState.postValue(LoadingUIState(true)) }
                .subscribe(
                    { uiState.postValue(DismissUiState) },
                    {
                        handleError(it, PostErrorState())
                    }
                ).also { disposable -> addDisposable(disposable) }
        }
    }

    fun trackContinueClick() =  analytics.trackConfigurateLuggage()
    fun trackBackClick() =  analytics.trackPersonaliseLuggage()

    private fun getGroupItems(item: BaseViewModel): List<BaseHolidayConfigurationSectionCardUiModel> {
        // Group membership is a groupId match; rows that are not section cards are skipped.
        return items.filterIsInstance<BaseHolidayConfigurationSectionCardUiModel>()
            .filter { it.groupId == item.groupId }
    }

    private fun buildPriceSummary(uimodels: List<BaseViewModel>): Spanned {
        // Only the first collapsible content row's HTML is used, and an empty string when there is
        // none.
        val model = uimodels.filterIsInstance<LuggageCollapsibleContentUIModel>().firstOrNull()
        return htmlFormatter.toSpanned(
            model?.moreInfoHtml ?: ""
        )
    }

    private fun handleError(error: Throwable, errorState: ErrorState) {
        eventHandler.handleError(error, errorState, uiState)
    }

    private fun handleLoadedData(
        selectedLuggage: List<GroupSelectedItem>?,
        response: HolidayConfigurationLuggageDataModel,
        totalPrice: Float,
        forceErrorState: Boolean,
    ) {
        val uiModels = response.uiModel
        postData = response.postData
        // Must precede the currentTotalPrice assignment, whose observer formats the price with
        // currency.
        currency = response.currency
        // With no earlier selection the price passed to the factory is used; otherwise the
        // caller's totalPrice keeps previous choices counted.
        currentTotalPrice = if (selectedLuggage.isNullOrEmpty()) initialPrice else totalPrice

        // Runs before the branch below, so selectedItems is rebuilt even when an empty or error
        // state is shown.
        updateSelectedItems(uiModels)

        // Emptiness is checked first, so an empty response shows EmptyState even when
        // forceErrorState is set; in both error branches items stays empty, so the next
        // loadInitialData fetches again.
        when {
            uiModels.isEmpty() -> {
                uiState.value = ErrorUIState(EmptyState())
            }
            forceErrorState -> {
                uiState.value = ErrorUIState(PostErrorState())
            }
            else -> {
                items = uiModels.toMutableList()
                itemsLiveData.value = items
                uiState.value = DisplayDataUIState
            }
        }
    }

    fun loadInitialData(
        selectedLuggage: List<GroupSelectedItem>?,
        totalPrice: Float,
        forceErrorState: Boolean
    ) {
        // A second call (e.g. after the view is recreated) reuses the rows already loaded and only
        // resets the UI state.
        if (items.isEmpty()) {
            interactor.loadLuggageData(
                selectedLuggage
            ).doOnSuccess {
                // postValue lets the summary be published from whichever thread delivers the
                // result.
                priceSummaryLiveData.postValue(
                    buildPriceSummary(
                        it.uiModel
                    )
                )
            }.scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { uiState.postValue(LoadingUIState(true)) }
                .subscribe(
                    {
                        // Network and other load failures become a full-screen error with retry.
                        handleLoadedData(selectedLuggage, it, totalPrice, forceErrorState)
                    },
                    { handleError(it, FullScreenNetworkErrorWithRetry(it.networkErrorOrDefault())) }
                ).also { addDisposable(it) }
        } else {
            if (forceErrorState) {
                uiState.value = ErrorUIState(PostErrorState())
            } else {
                uiState.value = DisplayDataUIState
            }
        }
    }

    fun updateGroup(model: BaseViewModel) {
        // Only section cards can change a group's selection; other rows are ignored.
        if (model !is BaseHolidayConfigurationSectionCardUiModel) return
        val currentGroup = getGroupItems(model)
        // The handler receives copies of the group's cards plus the clicked model and returns the
        // group's new cards.
        val newUiModels = statusHandler.refreshCardStatuses(
            currentGroup.map { it.copy() }, model, currency
        )

        val list = replaceGroupItems(currentGroup, newUiModels)
        // Uses the group as it was before the refresh, so its selected card is the previous
        // choice.
        updateGroupTotal(currentGroup, model)
        updateSelectedItems(list)
        // Published before items is reassigned; both end up holding the same list.
        itemsLiveData.value = list
        items = list
    }

    companion object
}
