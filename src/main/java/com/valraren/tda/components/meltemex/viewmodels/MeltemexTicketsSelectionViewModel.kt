/*
 * Drives the ticket selection screen: it loads availability, prices the chosen products, validates
 * the selection and saves it. Every outcome becomes a TicketSelectionUIState posted to one event
 * holder that the screen observes. Interactor calls run through the shared scheduler provider.
 * Each subscription is registered with addDisposable so the base class owns its lifetime.
 * Loading(true) and Loading(false) bracket loading and saving, but the last state comes in a
 * different order for each, as noted below.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TotalPriceConfig
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.helpers.MeltemexProductMatcher
import com.valraren.tda.components.meltemex.interactor.MeltemexTicketSelectionInteractor
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIModel
import com.valraren.tda.components.meltemex.models.TicketSelectionUIState

class MeltemexTicketsSelectionViewModel(
    private val interactor: MeltemexTicketSelectionInteractor,
    private val analytics: MeltemexAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val meltemexProductMatcher: MeltemexProductMatcher
) : DisposableViewModel() {

    /**
     * A single holder carries all states, so each new state replaces the previous value.
     */
    private val uiStateEvent by lazy {
        SingleLiveEvent<TicketSelectionUIState>()
    }

    /**
     * Exposed as read-only LiveData so only this class can post states.
     */
    val uiState: LiveData<TicketSelectionUIState>
        get() = uiStateEvent

    fun trackSelectTickets() {
        analytics.trackScreen("meltemex_select_tickets")
    }

    fun trackPassengers(passengers: String) {
        analytics.trackSummaryBookSelected(passengers)
    }

    fun showTotalPrice(totalPriceConfig: TotalPriceConfig) {
        uiStateEvent.value = TicketSelectionUIState.DisplayTotalPrice(totalPriceConfig)
    }

    fun calculateTotalPrice(
        meltemexId: String,
        selectedProducts: List<ProductUIModel>
    ) {

        // Any pricing failure is shown as a dismissible error, not a full-screen one, so the
        // current selection stays on screen.
        addDisposable(
            interactor.calculateTotalPrice(meltemexId, selectedProducts).scheduleSingleOn(schedulerProvider).subscribe(
                { totalPriceConfig ->
                    showTotalPrice(totalPriceConfig)
                },
                {
                    showError(ErrorState.DismissibleError(R.string.excursions_minBuy_error_subtitle))
                }
            )
        )
    }

    // True when no tickets are selected outside the restricted holder codes, but some are within them.
    fun List<ProductUIModel>.hasOnlyChildTickets(): Boolean {
        // For example, 0 tickets outside the restricted codes and 2 inside gives 0 ≤ 0, then 2 >
        // 0, so true. With 1 ticket outside it returns false at once. An empty list gives 0 then
        // 0, so false.
        if (filter { !meltemexProductMatcher.matchesRestrictedCode(it.holderCode) }
                .sumOf { it.numberOfTickets } <= 0) {
            return filter { meltemexProductMatcher.matchesRestrictedCode(it.holderCode) }
                .sumOf { it.numberOfTickets } > 0
        }
        return false
    }

    fun showSelectionComplete() {
        uiStateEvent.value = TicketSelectionUIState.SelectionComplete
    }

    fun onConfirmSelection(
        meltemexId: String,
        ticketsSelection: List<ProductUIModel>,
        childOnlyTicketsConfirmationNeeded: Boolean
    ) {
        // The empty check runs first, so the child-only warning can appear only when at least one
        // ticket is chosen. Without the flag, a child-only selection is saved directly.
        if (!ticketsSelection.hasAnyTickets()) {
            showError(ErrorState.DismissibleError(R.string.excursions_minBuy_error_subtitle))
        } else if (childOnlyTicketsConfirmationNeeded && ticketsSelection.hasOnlyChildTickets()) {
            showConfirmation(R.string.excursions_child_only_warning_text)
        } else {
            submitTicketSelection(meltemexId, ticketsSelection)
        }
    }

    fun showConfirmation(@StringRes confirmationMessage: Int) {
        uiStateEvent.value = TicketSelectionUIState.ConfirmationNeeded(confirmationMessage)
    }

    private fun showTicketData(uiModel: TicketSelectionUIModel) {
        uiStateEvent.value = TicketSelectionUIState.DisplayData(uiModel)
    }

    private fun showError(errorState: ErrorState) {
        uiStateEvent.value = TicketSelectionUIState.DisplayError(errorState)
    }

    fun List<ProductUIModel>.hasAnyTickets(): Boolean {
        // Adds up numberOfTickets over all products; an empty list sums to 0 and gives false.
        return sumOf { it.numberOfTickets } > 0
    }

    fun loadAvailability(meltemexId: String) {
        addDisposable(
            interactor.buildTicketSelection(meltemexId).scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    showLoading(true)
                }
                .doFinally {
                    // doFinally runs after the success or error callback, so the screen receives
                    // DisplayData or DisplayError first and Loading(false) last.
                    showLoading(false)
                }
                .subscribe(
                    { ticketSelectionUIModel ->
                        showTicketData(ticketSelectionUIModel)
                    },
                    {
                        // A load failure leaves no data to show, so it uses the full-screen error
                        // with retry rather than a dismissible one.
                        showError(ErrorState.FullScreenErrorWithRetry(R.string.excursions_minBuy_error_title))
                    }
                )
        )
    }

    fun submitTicketSelection(
        meltemexId: String,
        tickets: List<ProductUIModel>
    ) {
        // Unlike loadAvailability, doOnTerminate runs before the subscriber callbacks, so
        // Loading(false) is posted before SelectionComplete or the error.
        addDisposable(
            interactor.saveTicketSelection(meltemexId, tickets).scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doOnTerminate { showLoading(false) }
                .subscribe({
                    showSelectionComplete()
                }, {
                    showError(ErrorState.DismissibleError(R.string.excursions_minBuy_error_subtitle))
                })
        )
    }

    private fun showLoading(showLoading: Boolean) {
        // Loading is an ordinary state, so it replaces whatever state was posted before it.
        uiStateEvent.value = TicketSelectionUIState.Loading(showLoading)
    }
}
