/*
 * Loads the summary for one fixed MeltemexSummaryData through the interactor as soon as the view
 * model is created, and passes the result to showData or the failure to showError. A valid
 * discount code event replaces the shown data and sets a banner message built from a string
 * resource and the code. A promo CTA is tracked first and then navigates with a cart id taken from
 * the given ui model. Every subscription goes to addDisposable.
 */
package com.valraren.tda.components.meltemex.viewmodels

import androidx.annotation.VisibleForTesting
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.analytics.discount.ExcursionConfigDiscountAnalytics
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.navigation.ExcursionPromoCodeNavigationAction
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryViewModel
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountCartIdProvider
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountEvensObserver
import com.valraren.tda.components.excursions.viewmodels.discount.ExcursionDiscountEvent
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.interactor.MeltemexSummaryInteractor
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.core.resources.StringProvider

/**
 * ViewModel for the Meltemex Summary Screen.
 */
class MeltemexSummaryViewModel(
    private val interactor: MeltemexSummaryInteractor,
    private val analytics: MeltemexAnalytics,
    private val promoConfigAnalytics: ExcursionConfigDiscountAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val excursionNavigationHandler: ExcursionNavigationHandler,
    private val cartIdProvider: ExcursionDiscountCartIdProvider,
    private val excursionDiscountEvensObserver: ExcursionDiscountEvensObserver,
    private val excursionSummaryData: MeltemexSummaryData,
    private val stringProvider: StringProvider
) : ExcursionSummaryViewModel<MeltemexSummaryData, MeltemexSummaryUIModel>() {

    /**
     * Holds the promo banner text. Only showPromoBanner sets it, and the screen reads it through
     * getBannerMessage as LiveData.
     */
    private val bannerMessage = SingleLiveEvent<String>()

    /**
     * Runs once per instance. The discount-event subscription is set up first, then onRetry starts
     * the first summary load, so the screen does not need to request a load itself.
     */
    init {
        observeDiscountEvents()
        onRetry()
    }

    /**
     * Also the retry path. Each call starts a fresh load of the same excursionSummaryData, shows
     * loading on subscribe, and passes the ui model or the error to the base class.
     */
    override fun onRetry() {
        val disposable = interactor.loadSummary(excursionSummaryData)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { setLoading(true) }
            .subscribe(
                { uiModel -> showData(uiModel) },
                { error -> showError(error) },
            )

        addDisposable(disposable)
    }

    /**
     * Refresh only records a screen view. Unlike onRetry, it does not reload the summary.
     */
    override fun onRefresh() {
        analytics.trackScreen("meltemex_summary")
    }

    override fun handlePromoCta(
        uiModel: MeltemexSummaryUIModel,
        promoType: PromoCtaType
    ) {
        // The CTA type is tracked before navigation starts.
        promoConfigAnalytics.trackPromoCta(promoType)
        // The cart id comes from the ui model passed in, not from excursionSummaryData.
        excursionNavigationHandler.handleAction(
            ExcursionPromoCodeNavigationAction(cartIdProvider.getCartId(uiModel))
        )
    }

    fun getBannerMessage(): LiveData<String> = bannerMessage

    /**
     * Only ValidDiscountCodeEvent is acted on, and every other event is ignored. For a valid code,
     * the event's ui model replaces the shown data. The banner appears only when both
     * totalDiscount and its discountCodeValue are non-null.
     */
    private fun handleDiscountEvents(discountEvents: ExcursionDiscountEvent) {
        if (discountEvents is ExcursionDiscountEvent.ValidDiscountCodeEvent) {
            showData(discountEvents.uiModel)
            discountEvents.uiModel.totalDiscount?.discountCodeValue?.let { code ->
                showPromoBanner(code)
            }
        }
    }

    /**
     * Public for tests and also called from init. Events are delivered on the scheduler provider's
     * schedulers before reaching handleDiscountEvents.
     */
    @VisibleForTesting
    fun observeDiscountEvents() {
        excursionDiscountEvensObserver.observeEvents()
            .scheduleObservableOn(schedulerProvider)
            .subscribe(this::handleDiscountEvents)
            .also { addDisposable(it) }
    }

    fun showPromoBanner(discountCode: String) {
        // Pairs the literal key with escaped brackets around "code name" with the discount code.
        // getStringWithPairs receives this pair together with the excursions_promocode_banner
        // resource id.
        bannerMessage.value = stringProvider.getStringWithPairs(
            com.valraren.tda.R.string.excursions_promocode_banner,
            Pair("\\[code name\\]", discountCode),
        )
    }

    /**
     * Tracks the "Book Now" action in analytics.
     */
    fun trackSummaryAction() = analytics.trackBookNowSelected()
}
