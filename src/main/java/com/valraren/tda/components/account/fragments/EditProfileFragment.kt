/*
 * onViewCreated wires the toolbar and the save button, attaches the observers, and only then
 * starts loadProfile, so the loading state and its result reach this view. editProfileModel fills
 * the four detail views. transientUiState is routed by TransientUIState.onTransientState to the
 * loading, error, data-shown or dismiss handlers, which switch the progress indicator, banner,
 * empty state and content. Saving validates the form through ValidationHelper and either submits
 * the four values or scrolls to the first view with an error. When the binding is released, its
 * callback hands the same four values to saveState.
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
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.scrollVerticallyToFirstView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.validation.ValidationHelper
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.compkit.utils.hasError
import com.valraren.tda.components.account.EditProfileModule
import com.valraren.tda.components.account.viewmodels.EditProfileViewModel
import com.valraren.tda.components.account.viewmodels.edit.profile.EditProfileModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.FragmentEditProfileBinding
import io.reactivex.functions.Predicate

/**
 * Edit screen of the customer account's own details (name, date of birth, address, phone). The
 * entered values are kept as a draft in the view model's saved state when the view is torn down,
 * and a successful save closes the dialog.
 */
class EditProfileFragment : BaseMVVMDialogFragment() {

    companion object {
        fun newInstance() = EditProfileFragment()
    }

    /**
     * Lazy, so it is created on first use; the factory is given this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            EditProfileModule.createEditProfileViewModelFactory(this)
        ).get(EditProfileViewModel::class.java)
    }

    /**
     * One provider, reused each time the profile is rendered.
     */
    private val dobConfigProvider by lazy { EditProfileModule.createProfileDobDatePickerConfigProvider() }

    /**
     * The second argument gets the binding as it is released, while its views still hold the
     * entered values.
     */
    private val binding by viewBinding(
        FragmentEditProfileBinding::bind,
        {
            // Same four values, in the same order, that submitProfile sends.
            viewModel.saveState(
                it.personalDetailsView.getUserDetails(),
                it.dobView.DOB,
                it.addressView.getUserAddress(),
                it.phoneNumberView.getUserPhone()
            )
        }
    )

    /**
     * A getter, not a stored field, so it always refers to the button of the current binding.
     */
    private val submitButton: MaterialButton
        get() = binding.primaryButton.primaryButton

    /**
     * The layout is inflated here; viewBinding then binds from this view.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_edit_profile, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupSubmitButton()
        observeViewModel()
        viewModel.loadProfile()
    }

    override fun setupDialogContent() {
        // setupToolbar finds this behavior by its exact class; without it, the title and close
        // action are never set.
        behaviorManagerInstance().addToolbar()
    }

    override fun onFragmentVisible() {
        viewModel.trackEditProfileView()
    }

    private fun setupToolbar() {
        (behaviorManagerInstance().behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.customer_account_mydetails_cta_edit))
            // Closing hides the keyboard and dismisses the dialog without submitting anything.
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = {
                    hideKeyboard()
                    dismiss()
                }
            )
        }
    }

    private fun setupSubmitButton() {
        submitButton.apply {
            text = stringProvider.getString(R.string.customer_account_details_edit_save)
            setThrottledClickListener {
                hideKeyboard()
                submitProfile()
            }
        }
    }

    private fun observeViewModel() {
        viewModel.editProfileModel.observe(viewLifecycleOwner) { renderProfile(it) }
        viewModel.transientUiState.observe(viewLifecycleOwner) { uiState ->
            TransientUIState.onTransientState(
                transientUIState = uiState,
                onError = { handleErrorState(it) },
                onLoading = ::toggleLoading,
                onDisplayData = ::onDisplayData,
                onDismiss = ::dismiss
            )
        }
    }

    private fun renderProfile(model: EditProfileModel) {
        with(binding) {
            personalDetailsView.bindProfileName(model.profileName)
            // Each render passes the date picker the same provider instance.
            dobView.showDatePicker(model.profileDOB, configProvider = dobConfigProvider)
            addressView.bindProfileAddress(model.profileAddress)
            phoneNumberView.bind(model.profilePhone)
        }
    }

    private fun onDisplayData() {
        // Data shown: the loading indicator and any banner or empty state go, and the form with
        // its save button appears.
        toggleLoading(false)
        setContentVisible(true)
    }

    /**
     * Every call, with true or false, also hides the banner and the empty state. So a new load or
     * retry clears an earlier error, and handleErrorState must call this first and show its own
     * error after.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(isLoading)
        binding.alertBannerView.gone()
        binding.emptyStateView.gone()
    }

    /**
     * A failed save (PostErrorState) keeps the form and shows a banner; a failed load shows the
     * empty state with a retry.
     */
    private fun handleErrorState(errorState: ErrorState) {
        toggleLoading(false)
        if (errorState is ErrorState.PostErrorState) {
            binding.alertBannerView.applyConfig(
                AlertBannerViewConfig.create(
                    titleText = stringProvider.getString(R.string.customer_account_error_general_title),
                    messageText = stringProvider.getString(R.string.customer_account_error_general_subtitle),
                    actionButtonText = stringProvider.getString(R.string.core_dismiss),
                    actionTextClickAction = { binding.alertBannerView.gone() }
                )
            )
        } else {
            // Content and save button are hidden so the empty state stands alone; its retry calls
            // loadProfile again, which runs the same load as the first one.
            setContentVisible(false)
            binding.emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = stringProvider.getString(R.string.core_error_retry),
                    actionButtonClickAction = { viewModel.loadProfile() }
                )
            )
        }
    }

    private fun setContentVisible(isVisible: Boolean) {
        // The save button is shown and hidden with the form, so it can't be pressed while there is
        // nothing to save.
        binding.contentContainer.toggleVisibility(isVisible)
        submitButton.toggleVisibility(isVisible)
    }

    private fun submitProfile() {
        // Only the three views listed here are checked. The first lambda runs when all are valid,
        // the second when any is not.
        ValidationHelper.validate(
            {
                // On success the current values of all four views are submitted, including the
                // date of birth.
                viewModel.submitProfile(
                    binding.personalDetailsView.getUserDetails(),
                    binding.dobView.DOB,
                    binding.addressView.getUserAddress(),
                    binding.phoneNumberView.getUserPhone()
                )
            },
            { binding.contentContainer.scrollVerticallyToFirstView(Predicate<View> { hasError(it) }) },
            binding.personalDetailsView,
            binding.addressView,
            binding.phoneNumberView
        )
    }
}
