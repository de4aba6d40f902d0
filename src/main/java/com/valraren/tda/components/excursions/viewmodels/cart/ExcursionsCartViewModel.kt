/*
 * Backs the excursion cart details screen. It loads the cart through the interactor, maps the
 * response into field UI models, and publishes them through LiveData. A separate LiveData carries
 * the transient state: loading, data shown or error. The load starts on the first call to
 * getUiModelsLiveData. On continue, the view's current field list is validated. A valid list is
 * submitted, and the returned deep link drives navigation to payment. An invalid list triggers a
 * scroll to the first bad field and is published again. Button taps and submit failures are
 * reported to analytics, and taps carry a string of completed section names.
 */
package com.valraren.tda.components.excursions.viewmodels.cart

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.interactors.cart.ExcursionsCartInteractor
import com.valraren.tda.components.excursions.mappers.cart.ExcursionCartDetailsResponseMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.navigation.MeltemexPaymentNavigationAction
import com.valraren.tda.components.fields.extensions.isSectionComplete
import com.valraren.tda.components.fields.extensions.validateAll
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.validate.InputField

@SuppressWarnings("LongParameterList")
class ExcursionsCartViewModel(
    private val cartId: String,
    private val interactor: ExcursionsCartInteractor,
    private val responseMapper: ExcursionCartDetailsResponseMapper,
    private val schedulerProvider: SchedulerProvider,
    private val excursionNavigationHandler: ExcursionNavigationHandler,
    private val excursionsAnalytics: ExcursionsAnalytics
) : DisposableViewModel() {

    private val transientUiState = MutableLiveData<TransientUIState>()

    private val uiModelsData = MutableLiveData<List<BaseFieldUIModel>>()

    // The cart is loaded the first time the fields are requested
    private val uiModels by lazy {
        loadExcursionCart()
        uiModelsData
    }

    private fun setUiModels(data: List<BaseFieldUIModel>) {
        uiModelsData.value = data
    }

    private fun setTransientState(uiState: TransientUIState) {
        transientUiState.value = uiState
    }

    /**
     * Models without a section are dropped, and the rest are grouped by fieldsSection. Each group
     * is checked with isSectionComplete. Example: sections A, B and C, where A and C are complete
     * and B is not, give "A|C". If no section is complete, the result is an empty string.
     */
    fun buildAnalyticsSections(uiModels: List<BaseFieldUIModel>): String {
       return uiModels
            .filter { it.section != null }
            .groupBy { it.section?.fieldsSection }
            .map { it.key?.analyticsName to it.isSectionComplete() }
            // Joins the analytics names of the completed sections with "|"
            .fold("") { sections, (sectionName, isComplete) ->
                when {
                    !isComplete -> sections
                    // The first complete section starts the string with no leading separator. A
                    // null analytics name in this position yields an empty string.
                    sections.isBlank() -> sectionName ?: ""
                    else -> "$sections|$sectionName"
                }
            }
    }

    fun getTransientUiState(): LiveData<TransientUIState> = transientUiState

    fun getUiModelsLiveData(): LiveData<List<BaseFieldUIModel>> = uiModels

    private fun navigateToPayment(paymentDeepLink: String) {
        excursionNavigationHandler.handleAction(MeltemexPaymentNavigationAction(paymentDeepLink))
    }

    fun loadExcursionCart() {
            addDisposable(
                interactor.fetchCart(cartId)
                    .map { responseMapper.buildCartFields(it.first, it.second) }
                    .scheduleSingleOn(schedulerProvider)
                    .doOnSubscribe {
                        // Loading is shown as soon as the request is subscribed. Both the success
                        // and error callbacks replace it with another state, so nothing here turns
                        // loading off.
                        setTransientState(TransientUIState.LoadingUIState(true))
                    }.subscribe(
                        {
                            setTransientState(TransientUIState.DisplayDataUIState)
                            setUiModels(it)
                        },
                        {
                            // Any load failure shows the empty error state. Unlike submit
                            // failures, the throwable is neither inspected nor tracked.
                            setTransientState(TransientUIState.ErrorUIState(ErrorState.EmptyState()))
                        }
                    )
            )
        }

    private fun scrollToFirstInvalidField(uiModels: List<BaseFieldUIModel>) {
        // Only InputField entries are checked. indexOfFirst returns -1 when every field is valid,
        // and takeIf drops that value, so no error state is posted.
        uiModels.indexOfFirst { it is InputField && !it.isInputValid }.takeIf { it >= 0 }?.let {
            setTransientState(TransientUIState.ErrorUIState(ErrorState.ScrollToErrorAtPosition(it)))
        }
    }

    fun continueToPayment(cartId: String, currentList: List<BaseFieldUIModel>) {
        // The tap is tracked before validation, so analytics records the attempt whether or not
        // the form is valid. Submission uses the cartId passed here, not the one given to the
        // constructor.
        trackButtonClick(BUTTON_CONTINUE_TO_PAYMENT, currentList)
        if (currentList.validateAll()) {
            submitCartDetails(cartId, currentList)
        } else {
            scrollToFirstInvalidField(currentList)
            // The list is published again after validateAll runs, so observers receive it once
            // more.
            setUiModels(currentList)
        }
    }

    private fun submitCartDetails(cartId: String, uiModels: List<BaseFieldUIModel>) {
        addDisposable(
            interactor.submitCartDetails(cartId, uiModels)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    setTransientState(TransientUIState.LoadingUIState(true))
                }.subscribe(
                    {
                        // Loading is turned off before navigating. The success value is the
                        // payment deep link that is wrapped in the navigation action.
                        setTransientState(TransientUIState.LoadingUIState(false))
                        navigateToPayment(it)
                    },
                    {
                        // The error code is obtained through networkErrorOrDefault and tracked
                        // before the general error state hands the throwable to the view.
                        trackErrorCode(it.networkErrorOrDefault().code)
                        setTransientState(TransientUIState.ErrorUIState(ErrorState.GeneralError(it)))
                    }
                )
        )
    }

    private fun trackErrorCode(errorCode: Int) {
        excursionsAnalytics.trackPaxError(errorCode)
    }

    fun onBackPressed(uiModels: List<BaseFieldUIModel>) {
        trackButtonClick(BUTTON_BACK, uiModels)
    }

    /**
     * Sends the button name together with the completed-sections string built from the given list,
     * for example "continue_to_payment" with "A|C".
     */
    private fun trackButtonClick(
        value: String,
        uiModels: List<BaseFieldUIModel>
    ) {
        excursionsAnalytics.trackPaxProgress(value, buildAnalyticsSections(uiModels))
    }

    fun trackPaxDetailsScreen() {
        excursionsAnalytics.trackScreen(SCREEN_PAX_DETAILS)
    }


    /**
     * Fixed analytics values: the screen name passed to trackScreen and the two button names
     * passed to trackPaxProgress.
     */
    companion object {
        private const val SCREEN_PAX_DETAILS = "meltemex_pax_details"
        private const val BUTTON_CONTINUE_TO_PAYMENT = "continue_to_payment"
        private const val BUTTON_BACK = "back_button"
    }
}
