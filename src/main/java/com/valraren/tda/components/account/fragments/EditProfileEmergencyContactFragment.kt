/*
 * Edits one emergency contact in a dialog. It fills two form sections from the view model's
 * contact, checks those sections before submitting their current values, and turns the view
 * model's transient UI state into a loading indicator, an empty state or an error banner. Setup in
 * onViewCreated runs toolbar, then submit button, then the observers, all tied to the view
 * lifecycle. The second lambda given to viewBinding receives the binding and passes both sections'
 * current values to saveDraftState.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.scrollVerticallyToFirstView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.validation.ValidationHelper
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.compkit.utils.hasError
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EditEmergencyContactModule
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EditEmergencyContactViewModel
import com.valraren.tda.components.account.viewmodels.edit.emergency.contact.EmergencyContactViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FragmentEditProfileEmergencyContactBinding
import io.reactivex.functions.Predicate

class EditProfileEmergencyContactFragment : BaseMVVMDialogFragment() {

    companion object {
        fun newInstance() = EditProfileEmergencyContactFragment()
    }

    /**
     * Created lazily on first use and scoped to this fragment through ViewModelProvider, using the
     * factory from EditEmergencyContactModule, so every access in this class sees the same view
     * model.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            EditEmergencyContactModule
                .createViewModelFactory(this)
        ).get(EditEmergencyContactViewModel::class.java)
    }

    private val binding by viewBinding(
        FragmentEditProfileEmergencyContactBinding::bind,
        {
            viewModel.saveDraftState(
                emergencyContactPersonalDetails = it.personalDetailsView.emergencyContactPersonalDetails,
                emergencyContactExtraInformation = it.extraInformationView.emergencyContactExtraInformation
            )
        }
    )

    /**
     * Reads through binding on every access, so it is only usable while the fragment's view
     * exists.
     */
    private val submitButton: MaterialButton
        get() = binding.primaryButton.primaryButton

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(
        R.layout.fragment_edit_profile_emergency_contact,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSubmitButton()
        observeViewModel()
    }

    private fun setupToolbar() {
        // Only a behavior of exactly the ToolbarBehavior class is used, not a subclass
        val toolbarBehavior = behaviorManagerInstance().behaviors.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior

        // If no exact ToolbarBehavior is registered, the safe cast yields null and the toolbar is
        // left unconfigured without failing.
        toolbarBehavior?.apply {
            setTitleAndDescription(
                title = stringProvider.getString(R.string.customer_account_emergency_edit_header),
                resId = R.string.profile_emergency_contact_edit_page_title
            )
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = {
                    hideKeyboard()
                    dismiss()
                },
                contentDescriptionString = stringProvider.getString(R.string.profile_emergency_contact_edit_page_navigation)
            )
        }
    }

    private fun setupSubmitButton() {
        submitButton.apply {
            text = stringProvider.getString(R.string.customer_account_emergency_edit_save)
            setThrottledClickListener {
                hideKeyboard()
                submitContact()
            }
        }
    }

    private fun observeViewModel() {
        // Each emission re-binds both form sections, replacing whatever is currently in the
        // fields.
        viewModel.getContact().observe(viewLifecycleOwner) {
            renderContact(it)
        }

        // The state is routed to one callback: errors to handleErrorState, loading to
        // toggleLoading with a flag, displayed data to onDisplayData, and dismiss closes the
        // dialog.
        viewModel.uiState.observe(viewLifecycleOwner) { uiState ->
            TransientUIState.onTransientState(
                transientUIState = uiState,
                onError = { handleErrorState(it) },
                onLoading = ::toggleLoading,
                onDisplayData = ::onDisplayData,
                onDismiss = ::dismiss
            )
        }
    }

    /**
     * Tracking runs each time the fragment becomes visible, not once per view creation.
     */
    override fun onFragmentVisible() {
        viewModel.trackEditScreen()
    }

    private fun renderContact(contact: EmergencyContactViewModel) {
        with(binding) {
            personalDetailsView.bindPersonalDetails(contact.emergencyContactPersonalDetails)
            extraInformationView.bindExtraInformation(contact.emergencyContactExtraInformation)
        }
    }

    private fun onDisplayData() {
        toggleLoading(false)
        setContentVisible(true)
    }

    /**
     * Both banner and empty state are cleared whether loading starts or stops, so a previous
     * message never lingers; error handling calls this first and then shows the new message.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(isLoading)
        hideMessages()
    }

    /**
     * For example, a PostErrorState keeps the form and submit button visible and adds a banner, so
     * the entered data stays available. Any other error hides the content and shows the empty
     * state, whose retry calls refreshContact.
     */
    private fun handleErrorState(errorState: ErrorState) {
        toggleLoading(false)

        when (errorState) {
            is ErrorState.PostErrorState -> showGenericError()
            else -> showEmptyState()
        }
    }

    private fun showEmptyState() {
        setContentVisible(false)
        binding.emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                iconResource = R.drawable.ic_something_went_wrong,
                actionButton = stringProvider.getString(R.string.core_error_retry),
                actionButtonClickAction = { viewModel.refreshContact() }
            )
        )
    }

    private fun showGenericError() {
        with(binding) {
            alertBannerView.applyConfig(
                AlertBannerViewConfig.create(
                    titleText = stringProvider.getString(R.string.customer_account_error_general_title),
                    messageText = stringProvider.getString(R.string.customer_account_error_general_subtitle),
                    actionButtonText = stringProvider.getString(R.string.core_dismiss),
                    actionTextClickAction = { alertBannerView.gone() }
                )
            )
        }
    }

    private fun hideMessages() {
        binding.apply {
            alertBannerView.gone()
            emptyStateView.gone()
        }
    }

    /**
     * The submit button is shown and hidden together with the content, so it is not available
     * while the empty state is displayed.
     */
    private fun setContentVisible(isVisible: Boolean) {
        binding.contentContainer.toggleVisibility(isVisible)
        submitButton.toggleVisibility(isVisible)
    }

    private fun submitContact() {
        // Passes a submit lambda, a scroll lambda and the two section views; the submit lambda
        // reads the sections' current values when it runs, not when this call is made.
        ValidationHelper.validate(
            {
                viewModel.submitContact(
                    binding.personalDetailsView.emergencyContactPersonalDetails,
                    binding.extraInformationView.emergencyContactExtraInformation
                )
            },
            { scrollContentToTop() },
            binding.personalDetailsView,
            binding.extraInformationView
        )
    }

    private fun scrollContentToTop() {
        // Picks the first view inside contentContainer for which hasError is true, so the scroll
        // lands on the first field in error.
        val errorFieldSelector = Predicate<View> { hasError(it) }
        binding.contentContainer.scrollVerticallyToFirstView(errorFieldSelector)
    }

    /**
     * The submit button's content description is built here, after the app config is ready, rather
     * than in setupSubmitButton.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        submitButton.buildContentDescription(R.string.profile_emergency_contact_edit_page_submit)
    }

    /**
     * Registers the toolbar and empty-state behaviors; setupToolbar later finds the toolbar one by
     * its exact class in the behavior manager.
     */
    override fun setupDialogContent() {
        with(behaviorManagerInstance()) {
            addToolbar()
            addEmptyState()
        }
    }

}
