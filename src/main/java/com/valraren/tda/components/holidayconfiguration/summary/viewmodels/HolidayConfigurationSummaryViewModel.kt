/*
 * Loads a holiday configuration summary from the interactor and gives a screen a list of item view
 * models, optional bottom content, a loading or error state, and one-shot deposit and navigation
 * events. observeSummary starts two subscriptions kept by the disposable base class. The first is
 * the summary stream, whose map step pushes any deposit model into a relay. The second reads that
 * relay and posts deposits only after a quiet spell. Summary results go through handleResult,
 * while the other public methods pass clicks to routing, URL rewriting and analytics without
 * touching the loaded state.
 */
package com.valraren.tda.components.holidayconfiguration.summary.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.summary.interactor.HolidayConfigSummaryInteractor
import com.valraren.tda.components.holidayconfiguration.summary.navigation.DiscountCodeAdd
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigSummaryBottomContentUiModel
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.MinimumDepositUIModel
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelper
import com.valraren.tda.data.models.generic.RichCallToAction
import app.system.DependencyLocator
import app.system.Logger
import io.reactivex.BackpressureStrategy
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

@Suppress("LongParameterList")
class HolidayConfigurationSummaryViewModel(
    private val interactor: HolidayConfigSummaryInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val eventHandler: HolidayConfigEventHandler,
    private val analytics: HolidayConfigurationAnalytics,
    private val utmParamsBuilder: UtmParamsBuilder,
    private val urlHelper: UrlHelper
): DisposableViewModel() {
    /**
     * Carries deposit models from the summary stream to the debounced stream. It keeps no value,
     * so a deposit accepted before anything subscribes is lost, which is why observeSummary
     * subscribes to it before the interactor.
     */
    private val minimumDepositRelay = PublishRelay.create<MinimumDepositUIModel>()
    private val minimumDepositEvent = SingleLiveEvent<MinimumDepositUIModel>()
    val minimumDeposit: LiveData<MinimumDepositUIModel>
        get() = minimumDepositEvent
    private val transientState = MutableLiveData<TransientUIState>()
    val uiState: LiveData<TransientUIState>
        get() = transientState
    val navigationEvent = SingleLiveEvent<BaseNavigationAction>()
    /**
     * Stays empty until a result with at least one item arrives, and observeSummary reads its
     * emptiness to decide whether to load.
     */
    var items: List<BaseViewModel> = emptyList()
        private set
    var bottomContent: HolidayConfigSummaryBottomContentUiModel? = null
        private set

    private fun handleResult(
        result: Pair<List<BaseViewModel>, HolidayConfigSummaryBottomContentUiModel?>
    ) {
        // An empty list counts as an error: the state becomes the empty error, and items keep
        // whatever they held before.
        when {
            result.first.isEmpty() -> {
                transientState.postValue(
                    TransientUIState.ErrorUIState(ErrorState.EmptyState())
                )
            }
            else -> {
                transientState.postValue(TransientUIState.DisplayDataUIState)
                items = result.first
            }
        }
        // Set for every result, even an empty one, so the bottom content can change while items do
        // not.
        bottomContent = result.second
    }

    /**
     * The guard checks only items, so after an empty result or an error a second call subscribes
     * again to both the relay and the interactor.
     */
    fun observeSummary() {
        // Summary already loaded
        if (items.isNotEmpty()) return

        // LATEST keeps only the newest deposit if the consumer falls behind. Debounce then posts a
        // deposit only once two seconds pass with no newer one: deposits at 0 s and 1 s give a
        // single post, of the second, at about 3 s.
        minimumDepositRelay.toFlowable(BackpressureStrategy.LATEST)
            .scheduleFlowableOn(schedulerProvider)
            .debounce(2, TimeUnit.SECONDS)
            .subscribe(
                {
                    // postValue lets this update come from the scheduler's thread.
                    minimumDepositEvent.postValue(it)
                },
                ErrorLogger.logErrorConsumer
            )
            .also { addDisposable(it) }

        interactor.observeSummary()
            .scheduleFlowableOn(schedulerProvider)
            .map { summary ->
                summary.minimumDepositUIModel?.let {
                    // A side effect inside map sends the deposit to the relay before the pair
                    // reaches handleResult. A summary without a deposit model sends nothing.
                    minimumDepositRelay.accept(it)
                }
                Pair(summary.list, summary.bottomContentUiModel)
            }
            .doOnSubscribe { setLoading(true) }
            .subscribe(
                { handleResult(it) },
                {
                    // The error goes to the event handler together with transientState, so the
                    // screen's state is updated there.
                    showError(it, ErrorState.FullScreenErrorWithRetry(0))
                }
            )
            .also { addDisposable(it) }
    }

    fun openUrl(url: String) {
        routeFactory.launchIab(
            iabBuilder.buildIab(url)
        )
    }

    fun applyUtmToCallToAction(
        callToAction: RichCallToAction,
        shouldAppendDeposit: Boolean?,
    ) {
        // Only the second and third parts of the built result are used, as the query key and the
        // value to append.
        val (_, utmSource, utmUrl) = utmParamsBuilder.buildUtmParams(
            replace = true,
            requestType = 3,
            appendDeposit = shouldAppendDeposit
        )
        // A null action gives an empty original URL here.
        val target = urlHelper.appendToQueryParam(
            originalUrl = callToAction.action?.target ?: "",
            paramKey = utmSource,
            paramValueToAppend = utmUrl
        )
        // With a null action the safe call skips the assignment, so the computed target is
        // dropped; otherwise the call to action is changed in place.
        callToAction.action?.target = target
    }

    private fun setLoading(loading: Boolean) {
        // Uses setValue, so unlike the postValue calls this must run on the main thread.
        transientState.value = TransientUIState.LoadingUIState(loading)
    }

    private fun showError(throwable: Throwable, errorState: ErrorState) {
        eventHandler.handleError(throwable, errorState, transientState)
    }

    fun onDiscountCallerSelected(discountCaller: HolidayConfigurationDiscountCaller) {
        routeFactory.launchDiscounts(discountCaller.rawValue)
    }

    /**
     * Shared error consumer for the deposit stream. The type parameter plays no part in accept, so
     * one instance typed with Any serves every use.
     */
    private class ErrorLogger<T> : Consumer<Throwable> {
        companion object {
            val logErrorConsumer = ErrorLogger<Any>()
        }

        override fun accept(error: Throwable) {
            // Looks up the logger on each error instead of holding it, and tags entries with the
            // outer class's TAG.
            val logger: Logger = DependencyLocator.logger()
            logger.logError(
                TAG,
                error
            )
        }
    }

    fun onPricingActionClicked(actionType: PricingDetailLinkUiModel.ActionType) {
        when(actionType) {
            PricingDetailLinkUiModel.ActionType.ADD -> {
                // setValue requires the main thread. The navigation event is set before the
                // discount code analytics call.
                navigationEvent.setValue(
                    DiscountCodeAdd
                )
                trackDiscountCodeAdded()
            }
            PricingDetailLinkUiModel.ActionType.REMOVE -> {

            }
        }
    }

    fun trackSummaryViewed() {
        analytics.trackBookNowClick()
    }

    fun trackPriceBreakdownViewed() {
        analytics.trackPriceBreakdownView()
    }

    fun trackDepositViewed() {
        analytics.trackPersonalisedSummary()
    }

    fun trackDiscountCodeAdded() {
        analytics.trackPersonaliseDiscountSummary()
    }

    companion object {
        private const val TAG = "HolidayConfigSummaryVM"
    }
}
