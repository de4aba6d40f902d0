/*
 * Shows the status screen for a complaint submission. initialize attaches a toolbar and a
 * form-status footer, onViewCreated fills them with the in-progress texts, and the view model's UI
 * state then switches the screen to either a finished state or an error state. The view model is
 * built lazily from the reservation code and the parcelable extras, so the fragment needs the
 * arguments set by newInstance before that first access. Back presses are routed to the footer
 * button, and the view model's error status decides the return value.
 */
package com.valraren.tda.components.complaints.fragments

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FormStatusBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmitViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsSubmitFragmentBinding

internal class ComplaintsSubmitFragment : BaseMVVMFragment(R.layout.complaints_submit_fragment),
    HandlesBackButton {

    private val binding by viewBinding(ComplaintsSubmitFragmentBinding::bind)

    /**
     * The getter reads the arguments again on every access and throws IllegalArgumentException
     * when the bundle or the EXTRAS entry is missing, for example if the fragment was not created
     * through newInstance.
     */
    private val extras: ComplaintsFragmentExtras
        get() = arguments?.getParcelable<ComplaintsFragmentExtras>(EXTRAS)
            ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")

    override fun shouldShowNavigationBar(): Boolean = false

    /**
     * Lazy, so the factory runs on first use, from onBecomeVisible or observeUiState, when the
     * arguments are already attached; ViewModelProvider keeps the same instance across
     * configuration changes for this fragment.
     */
    private val viewModel: ComplaintsSubmitViewModel by lazy {
        val factory = ComplaintsModule.createSubmitViewModelFactory(
            getReservationCode(),
            extras,
            this@ComplaintsSubmitFragment
        )
        ViewModelProvider(this, factory)[ComplaintsSubmitViewModel::class.java]
    }

    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addFormStatus()
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // Automation ids are applied only once the config is available; without a
        // FormStatusBehavior this does nothing.
        findBehavior<FormStatusBehavior>()?.applyAutomationIds()
    }

    override fun onBecomeVisible() {
        viewModel.trackDismiss()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The initial in-progress texts are set before observing, so any state the observer
        // receives replaces them instead of being overwritten.
        setToolbarTitle()
        setFormStatusTexts()
        observeUiState()
    }

    // Returns the attached behavior whose runtime class is exactly T, if any
    private inline fun <reified T : BaseBehavior<*>> findBehavior(): T? =
        behaviorManager.behaviors.firstOrNull { it::class == T::class } as? T

    private fun observeUiState() {
        // The observer is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed, and a recreated view does not collect duplicate observers.
        viewModel.uiState.observe(
            viewLifecycleOwner
        ) { state ->
            with(TransientUIState) {
                // The with block puts onTransientState from TransientUIState in scope.
                onTransientState(
                    state,
                    onError = ::onDisplayError,
                    onDisplayData = ::onDisplayData
                )
            }
        }
    }

    private fun clearBackNavigation() {
        findBehavior<ToolbarBehavior>()
            ?.clearNavigationIcon()
    }

    private fun setBackNavigation() {
        findBehavior<ToolbarBehavior>()
            ?.apply {
                setNavigationDescription(R.string.complaints_screen_back)
                setNavigation(R.drawable.ic_arrow_back, { navigateBack() })
            }
    }

    private fun setToolbarTitle() {
        findBehavior<ToolbarBehavior>()
            ?.setTitleAndDescription(
                title = stringProvider.getString(R.string.complaints_submission_screen_title),
                resId = R.string.complaints_screen_title
            )
    }

    private fun setFormStatusTexts() {
        findBehavior<FormStatusBehavior>()?.setTexts(
            title = stringProvider.getString(R.string.complaints_submit_title),
            progressText = stringProvider.getString(R.string.complaints_submitting_spinner_text),
            progressDescription = stringProvider.getString(R.string.complaints_submitting_spinner_subtext),
            additionalInfo = getConfirmationEmailText(),
            additionalInfoDetail = stringProvider.getString(R.string.complaints_email_updates_message)
        )
    }

    private fun getConfirmationEmailText(): SpannableString {
        val confirmationText = stringProvider.getString(R.string.complaints_send_confirmation_email)
        return SpannableString(
            confirmationText +
                " " + extras.userInfo.email
        ).apply {
            setSpan(
                StyleSpan(Typeface.BOLD),
                confirmationText.length,
                length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * The success state removes the toolbar back icon, so leaving the screen goes through the Done
     * button, which opens the reservation. It also swaps the spinner for the icon.
     */
    private fun onDisplayData() {
        clearBackNavigation()
        findBehavior<FormStatusBehavior>()?.apply {
            setButton(stringProvider.getString(R.string.Action_label_done)) {
                viewModel.openReservation()
            }
            setTexts(
                title = stringProvider.getString(R.string.complaints_submitting_submitted_header),
                progressText = stringProvider.getString(R.string.complaints_submitting_received)
            )
            setProgressVisible(false)
            setIconVisible(true)
        }
    }

    /**
     * Back navigation is restored for every error. Only the full-screen network error with retry
     * changes the content; other errors leave the footer as it is.
     */
    private fun onDisplayError(error: ErrorState) {
        setBackNavigation()
        when (error) {
            is ErrorState.FullScreenNetworkErrorAndRetryWith -> showRetryState(error.retry)
            else -> {}
        }
    }

    /**
     * The click handler hides the empty state before calling retry, so the form-status content is
     * visible again while the next state arrives.
     */
    private fun showRetryState(retry: () -> Unit) {
        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                iconResource = R.drawable.ic_something_went_wrong,
                actionButton = stringProvider.getString(R.string.core_error_retry),
                actionButtonClickAction = {
                    emptyStateView.gone()
                    retry()
                }
            )
        )
    }

    private val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    /**
     * Clicking the footer button applies only if it is enabled; in the success state it opens the
     * reservation. The boolean passed back to the caller comes from the view model's isNotErrored.
     */
    override fun onBackPressed(): Boolean {
        findBehavior<FormStatusBehavior>()?.clickButtonIfEnabled()
        return viewModel.isNotErrored()
    }

    companion object {
        private const val EXTRAS = "key_complaints_fragment_extras"

        fun newInstance(
            reservationCode: String?,
            extras: ComplaintsFragmentExtras
        ) = ComplaintsSubmitFragment().apply {
            // The reservation code may be null and is stored under its own literal key, separate
            // from the EXTRAS key used by the extras getter.
            arguments = Bundle().apply {
                putString("reservationCode", reservationCode)
                putParcelable(EXTRAS, extras)
            }
        }
    }
}
