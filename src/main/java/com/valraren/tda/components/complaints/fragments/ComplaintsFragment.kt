/*
 * Shows a form where the user enters their details for a complaint tied to a reservation code,
 * then sends them to a ViewModel. onViewCreated sets up the toolbar, the texts and the submit
 * button, then subscribes to two LiveData streams. One stream fills the user info view. The other
 * is passed to TransientUIState.onTransientState, which calls the error, loading or data callback.
 * Submitting hides the banner and the keyboard, then validates the form, and only a valid form
 * reaches the ViewModel.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setSoftInputMode2
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.validation.ValidationHelper
import com.valraren.tda.compkit.ui.views.AlertBannerView
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.complaints.viewmodels.ComplaintsViewModel
import com.valraren.tda.components.complaints.views.ComplaintsUserInfoView
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsFragmentBinding

class ComplaintsFragment : BaseMVVMFragment(R.layout.complaints_fragment), HandlesBackButton {

    /**
     * The view getters at the bottom of the class all read through this binding, so they are only
     * usable while the fragment's view exists.
     */
    private val binding: ComplaintsFragmentBinding by viewBinding(ComplaintsFragmentBinding::bind)
    /**
     * Lazy, so the factory receives the reservation code only on first use (in observeData or
     * onBecomeVisible). ViewModelProvider then returns the same instance for this fragment
     * afterwards.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, ComplaintsModule.createViewModelFactory(getReservationCode()))[ComplaintsViewModel::class.java]
    }

    override fun shouldShowNavigationBar(): Boolean {
        return false
    }

    /**
     * Content descriptions are set here, when the app config is ready, rather than in
     * onViewCreated.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        titleView.buildContentDescription(R.string.complaints_user_info_title)
        descriptionView.buildContentDescription(R.string.complaints_user_info_description)
        submitButton.buildContentDescription(R.string.primary_button_view_description)
    }

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    override fun onBecomeVisible() {
        viewModel.trackSecondaryAction()
    }

    /**
     * Returns false after tracking, so this fragment does not claim the back press for itself.
     */
    override fun onBackPressed(): Boolean {
        viewModel.trackPrimaryAction()
        return false
    }

    /**
     * While the screen is started, the window resizes for the keyboard so the form and the submit
     * button stay reachable.
     */
    override fun onStart() {
        super.onStart()
        requireActivity().setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onStop() {
        super.onStop()
        // Pan mode is set back on stop, so screens shown afterwards do not inherit the resize
        // behaviour.
        requireActivity().setSoftInputMode2(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindTexts()
        observeData()
    }

    private fun bindTexts() {
        Sydalio.setText(titleView, stringProvider.getString(R.string.complaints_details_title))
        Sydalio.setText(descriptionView, stringProvider.getString(R.string.complaints_details_description))
        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        Sydalio.setText(submitButton, stringProvider.getString(R.string.button_continue))
        // The banner is hidden first so that a validation error from an earlier attempt does not
        // stay on screen during a new one.
        submitButton.setThrottledClickListener {
            alertBannerView.gone()
            hideKeyboard()
            validateForm()
        }
    }

    private fun observeData() {
        viewModel.getUserInfoEvent.observe(viewLifecycleOwner) { userInfo ->
            showUserInfo(userInfo)
        }
        // Each UI state is routed to exactly one of three callbacks: showError, toggleLoading or
        // onDisplayData.
        viewModel.getUiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, ::showError, ::toggleLoading, ::onDisplayData)
        }
    }

    /**
     * This only clears the spinner; the user data itself arrives through getUserInfoEvent.
     */
    private fun onDisplayData() {
        toggleLoading(false)
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                stringProvider.getString(R.string.complaints_screen_title_raise_complaint),
                R.string.complaints_screen_title
            )
            setNavigationDescription(R.string.complaints_screen_back)
            setNavigation(R.drawable.ic_arrow_back, { navigateBack() })
        }
    }

    private fun showUserInfo(userInfo: ComplaintsUserInfo) {
        userInfoView.userInfo = userInfo
    }

    private fun showValidationBanner() {
        // The dismiss button only hides the banner; the form keeps its entered values.
        alertBannerView.applyConfig(
            AlertBannerViewConfig.create(
                titleText = stringProvider.getString(R.string.complaints_details_validation_error_title),
                messageText = stringProvider.getString(R.string.complaints_details_validation_error_message),
                actionButtonText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = {
                    alertBannerView.gone()
                },
                Int.MAX_VALUE
            ))
    }

    private fun showError(errorState: ErrorState) {
        // Loading is cleared before branching, so the spinner also goes away for error kinds that
        // are otherwise ignored.
        toggleLoading(false)
        when (errorState) {
            is ErrorState.PostErrorState -> {
                showValidationBanner()
            }
            is ErrorState.FullScreenNetworkErrorAndRetryWith -> {
                // The retry lambda carried by the error state becomes the empty state's button
                // action unchanged.
                showFullScreenError(errorState.retry)
            }
            else -> {
                //no op
            }
        }
    }

    private fun showFullScreenError(retry: () -> Unit) {
        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                iconResource = R.drawable.ic_something_went_wrong,
                actionButton = stringProvider.getString(R.string.core_error_retry),
                actionButtonClickAction = retry,
            )
        )
    }

    private fun toggleLoading(isLoading: Boolean) {
        loadingProgress.setLoadingVisible(isLoading)
    }

    private fun validateForm() {
        // The ViewModel only receives the user info when validation passes; nothing extra runs
        // here when it fails.
        ValidationHelper.validate(
            onValidAction = { viewModel.validateUserInfo(userInfoView.userInfo) },
            onInvalidAction = null,
            userInfoView
        )
    }
    private val descriptionView: TextView
        get() = binding.description

    private val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    private val alertBannerView: AlertBannerView
        get() = binding.alertBanner

    private val loadingProgress: ContentLoadingProgressWithOverlay
        get() = binding.loadingProgress

    /**
     * The button lives inside a nested binding, hence the extra primaryButton step.
     */
    private val submitButton: Button
        get() = binding.submitButton.primaryButton

    private val titleView: TextView
        get() = binding.title

    private val userInfoView: ComplaintsUserInfoView
        get() = binding.userInfoView

    companion object {
        /**
         * The code is stored under the "reservationCode" key and may be null; creating the
         * fragment through this method is what puts arguments in place for the lazy ViewModel.
         */
        fun newInstance(reservationCode: String?): ComplaintsFragment {
            return ComplaintsFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

}
