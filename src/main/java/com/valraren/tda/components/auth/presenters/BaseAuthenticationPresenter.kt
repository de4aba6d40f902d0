/*
 * Shared base for authentication screen presenters, typed by its View and its interactor. It reads
 * the form's view models back from the view, both to build analytics parameters and to enable or
 * disable primary buttons. Link clicks go either to a help email or to an in-app browser page. The
 * AuthenticationErrorHandler is held for subclasses and drives the same View interface.
 */
package com.valraren.tda.components.auth.presenters

import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.BaseAuthenticationInteractor
import com.valraren.tda.components.auth.viewmodels.AuthBaseViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthPrimaryButtonViewModel
import com.valraren.tda.components.utils.EmailHelper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

abstract class BaseAuthenticationPresenter<V : BaseAuthenticationPresenter.View, K : BaseAuthenticationInteractor>(
    @JvmField protected val interactor: K,
    @JvmField protected val authenticationErrorHandler: AuthenticationErrorHandler,
    protected val stringProvider: StringProvider,
    val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    protected val authenticationAnalytics: AuthenticationAnalytics,
    protected val emailHelper: EmailHelper
) : BasePresenterImpl<V>() {

    /**
     * Takes each AuthBaseViewModel the view returns and lets the interactor turn them into a
     * name-to-value map.
     */
    fun getAnalyticsParams(): Map<String, String> {
        val authViewModels = view.getViewModels(AuthBaseViewModel::class.java)
        return interactor.collectFormFields(authViewModels)
    }

    /**
     * Called by the screen when its list is empty; screens that load their fields themselves keep
     * this default.
     */
    open fun loadContent() {}

    // Primary buttons are enabled only when every edit text in the form is valid.
    fun updateButtonsState(isRecyclerViewComputingLayout: Boolean) {
        // Skipped while the list is computing layout, so no view model is re-shown in the middle
        // of a layout pass.
        if (isRecyclerViewComputingLayout) return
        // The enabled flag of each edit text stands for its validity. With no edit texts at all,
        // all returns true and the buttons are enabled.
        val isFormValid = view.getViewModels(AuthBaseViewModel::class.java)
            .filterIsInstance<AuthEditTextViewModel>()
            .all { item -> item.isEnabled }
        view.getViewModels(AuthPrimaryButtonViewModel::class.java)
            .filterIsInstance<AuthPrimaryButtonViewModel>()
            .forEach { viewModel ->
                viewModel.isEnabled = isFormValid
                // Each button is re-shown so the view picks up the new flag.
                view.showViewModel(viewModel)
            }
    }

    protected open fun handleLinkClick(linkUrl: String) {
        // Case-sensitive substring match against the configured email route.
        if (linkUrl.contains(
                stringProvider.getString(R.string.module_config_route_email),
                false
            )
        ) {
            // The login event is tracked before the help email is opened.
            authenticationAnalytics.trackLogin(AnalyticNames.EVENT_NEED_HELP, "need_help")
            emailHelper.sendEmail(
                EmailHelper.EmailType.HELP_LOGIN, stringProvider.getString(R.string.emailcopy_helplogin_recipient), null
            )
        } else {
            // Any other link opens in the in-app browser, with an empty second argument to
            // buildIab.
            val iabParams = iabBuilder.buildIab(linkUrl, "")
            routeFactory.launchIabPage(iabParams)
        }
    }

    /**
     * Contract shared by the presenters and AuthenticationErrorHandler. getViewModels is how
     * updateButtonsState and getAnalyticsParams read form state back.
     */
    interface View : BaseFragmentView {
        fun showGenericError()
        fun showViewModel(viewModel: BaseViewModel?)
        override fun hideProgress()
        fun hideKeyboard()
        fun showViewModels(viewModels: List<BaseViewModel>)
        fun getViewModels(viewModelType: Class<*>): List<BaseViewModel>
        fun showUserFriendlyError(errorViewModel: UserFriendlyErrorDescription)
        fun dismissModalScreen()
        fun showErrorMessage(errorMessage: String)
        fun clearErrorState()
        fun setTitle(title: String)
    }
}
