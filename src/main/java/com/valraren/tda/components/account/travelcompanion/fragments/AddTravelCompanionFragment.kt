/*
 * Shows a dialog form for adding or editing a travel companion's title, first name, surname and
 * date of birth, prefilled from parcelable extras passed through newInstance. onViewCreated sets
 * up the toolbar, fills the fields, attaches name validation, wires the save button and then
 * starts observing the view model's UI state. On save, the current entries and the values the
 * screen opened with become two TravelCompanionData objects. A DataConfig with the validation
 * result, connectivity and edit mode goes with them to saveCompanion. The observed state then
 * drives the loading overlay, the error banners and closing the dialog.
 */
package com.valraren.tda.components.account.travelcompanion.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import androidx.appcompat.widget.AppCompatSpinner
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.validation.TextValidationModel
import com.valraren.tda.compkit.ui.views.AlertBannerView
import com.valraren.tda.compkit.ui.views.DateOfBirthView
import com.valraren.tda.compkit.ui.views.DateOfBirthViewConfig
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.account.travelcompanion.TravelCompanionModule
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.modules.AddTravelCompanionModule
import com.valraren.tda.components.account.travelcompanion.viewmodels.AddTravelCompanionViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.utils.ContentLoadingProgressWithOverlay
import com.valraren.tda.components.utils.DefaultSpinnerAdapter
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.validation.NameValidator
import com.valraren.tda.databinding.FragmentAddTravelCompanionBinding
import com.valraren.utils.date.TuiDateFormat
import app.system.SystemUtilsProvider
import app.util.date.DateUtilsHolder
import java.util.Date

class AddTravelCompanionFragment : BaseMVVMDialogFragment() {

    companion object {
        /**
         * The only shown way to supply extras; the "fragment_extras" key must match the one the
         * extras delegate reads back.
         */
        fun newInstance(extras: TravelCompanionExtras) = AddTravelCompanionFragment().apply {
            arguments = Bundle().apply { putParcelable("fragment_extras", extras) }
        }
    }

    private val binding by viewBinding(FragmentAddTravelCompanionBinding::bind)
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this, ...), so
     * the same instance is returned while the fragment's ViewModelStore lives.
     */
    private val viewModel: AddTravelCompanionViewModel by lazy {
        ViewModelProvider(this, AddTravelCompanionModule.getViewModelFactory())
            .get(AddTravelCompanionViewModel::class.java)
    }

    /**
     * Index into adapter used by submitData; it starts at 0 so the first salutation is used if the
     * spinner listener never reports a selection.
     */
    private var selectedPosition = 0

    /**
     * Throws IllegalArgumentException when the fragment has no arguments or no parcelable under
     * the key, so any access fails fast if the fragment was not built with newInstance.
     */
    private val extras: TravelCompanionExtras by lazy {
        arguments?.getParcelable<TravelCompanionExtras>(
            "fragment_extras"
        )
            ?: throw IllegalArgumentException("Fragment's arguments cannot be null")
    }

    /**
     * One string resource split on "|", so a value like "A|B|C" gives three spinner entries; a
     * resource with no "|" gives a single entry.
     */
    private val salutations: Array<String> by lazy {
        getString(R.string.customer_account_register_salutation)
            .split("|").toTypedArray()
    }

    private val adapter: DefaultSpinnerAdapter by lazy {
        DefaultSpinnerAdapter(
            requireContext(),
            R.layout.input_field_dropdown_item,
            salutations
        ).apply {
            setDropDownViewResource(R.layout.input_field_dropdown_item)
        }
    }

    /**
     * Parses extras.dateOfBirth again on every read. It is read once to prefill the picker and
     * once to build the original data on save.
     */
    internal val dateOfBirth: Date?
        get() = DateUtilsHolder.getDefault().parse(
            extras.dateOfBirth, TuiDateFormat.FORMAT_SIMPLE_DATE
        )
    /**
     * These accessors read the binding each time, so they are only usable while the fragment's
     * view exists.
     */
    internal val aboutHeader: MaterialTextView get() = binding.aboutHeader
    private val alertBannerView: AlertBannerView get() = binding.alertBanner
    internal val dateOfBirthView: DateOfBirthView get() = binding.dateField
    internal val nameInput: TextInputEditText get() = binding.nameInput
    internal val nameHeader: MaterialTextView get() = binding.nameHeader
    internal val nameLayout: ValidatableTextInputLayout get() = binding.nameLayout
    internal val loadingProgress: ContentLoadingProgressWithOverlay get() = binding.contentLoadingProgress
    internal val saveButton: MaterialButton get() = binding.primaryButton.primaryButton
    internal val surnameInput: TextInputEditText get() = binding.surnameInput
    internal val surnameLayout: ValidatableTextInputLayout get() = binding.surnameLayout
    internal val titleSpinner: AppCompatSpinner get() = binding.titleSpinner
    internal val titleLabel: MaterialTextView get() = binding.titleText

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_add_travel_companion, container, false)

    /**
     * Fields and the spinner adapter are set up before the save button is wired, so submitData
     * always reads populated views. The UI state is observed only after the views it touches are
     * ready.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindFields()
        setupValidation()
        setupSaveButton()
        observeTransientState()
    }

    override fun setupDialogContent() {
        // Adds the toolbar behavior that setupToolbar looks up; if it is absent at that point,
        // setupToolbar does nothing.
        behaviorManagerInstance().addToolbar()
    }

    override fun onFragmentVisible() {
        // Reports the screen view together with whether the dialog is in edit mode.
        viewModel.trackScreen(extras.isEditMode)
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        saveButton.buildContentDescription(R.string.customer_account_add_companion_save_cta)
        nameHeader.buildContentDescription(R.string.customer_account_add_companion_name_header)
        titleLabel.buildContentDescription(R.string.customer_account_add_companion_title_label)
        titleSpinner.buildContentDescription(R.string.customer_account_add_companion_title_spinner)
        nameInput.buildContentDescription(R.string.customer_account_add_companion_name_edit_text)
        surnameInput.buildContentDescription(R.string.customer_account_add_companion_surname_edit_text)
        aboutHeader.buildContentDescription(R.string.customer_account_add_companion_about_header)
    }

    private fun observeTransientState() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed. Errors and
        // loading are routed to handleError and toggleLoading.
        viewModel.uiState.observe(viewLifecycleOwner) {
            TransientUIState.onTransientState(
                it,
                onError = ::handleError,
                onLoading = ::toggleLoading,
                onDismiss = {
                    alertBannerView.gone()
                    dismiss()
                }
            )
        }
    }

    private fun bindFields() {
        nameHeader.setText(stringProvider.getString(R.string.customer_account_add_companion_section_name))
        titleLabel.setText(stringProvider.getString(R.string.customer_account_add_companion_title))
        nameLayout.hint = stringProvider.getString(R.string.customer_account_add_companion_name)
        // Missing names prefill as empty text rather than "null".
        nameLayout.editText?.setText(extras.firstName.orEmpty())
        surnameLayout.hint = stringProvider.getString(R.string.customer_account_add_companion_surname)
        surnameLayout.editText?.setText(extras.lastName.orEmpty())
        aboutHeader.setText(stringProvider.getString(R.string.customer_account_add_companion_section_about))
        // Starts the date picker at the parsed extras date.
        dateOfBirthView.showDatePicker(
            profileDOB = dateOfBirth,
            config = DateOfBirthViewConfig(
                false,
                dobHintId = R.string.customer_account_add_companion_dob
            ),
            configProvider = TravelCompanionModule.provideDobDatePickerConfigProvider()
        )
        setupTitleSpinner()
    }

    private fun submitData() {
        // Built from what is on screen now: the title at selectedPosition, the trimmed-free raw
        // text of both inputs and the picker's current DOB.
        val data = TravelCompanionData(
            adapter.getItem(selectedPosition),
            nameInput.text.toString(),
            surnameInput.text.toString(),
            dateOfBirthView.DOB
        )

        viewModel.saveCompanion(
            data = data,
            originalData = TravelCompanionData(
                extras.title,
                extras.firstName.orEmpty(),
                extras.lastName.orEmpty(),
                dateOfBirth
            ),
            config = DataConfig(
                isValidData = validateForm(),
                hasConnection = SystemUtilsProvider.getSystemUtils().isNetworkConnected(requireContext()),
                isEditMode = extras.isEditMode,
            )
        )
    }

    private fun setupSaveButton() {
        saveButton.setText(stringProvider.getString(R.string.customer_account_add_companion_cta))
        // Each click goes through the throttled listener before it reaches submitData.
        saveButton.setThrottledClickListener {
            submitData()
        }
    }

    private fun setupToolbar() {
        (behaviorManagerInstance().behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                title = stringProvider.getString(extras.titleScreenId),
                resId = R.string.add_travel_companion_screen_title
            )
            setNavigation(
                navigationIcon = R.drawable.ic_close_white,
                navigationClickListener = {
                    hideKeyboard()
                    dismiss()
                },
                contentDescriptionString = stringProvider.getString(R.string.add_travel_companion_close_screen_cta)
            )
        }
    }

    /**
     * The adapter is attached before the initial selection is applied, because setSelection needs
     * the items in place.
     */
    private fun setupTitleSpinner() {
        titleSpinner.adapter = adapter
        titleSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                adapterView: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // -1 is AdapterView's invalid position; it is ignored so selectedPosition always
                // stays a usable index.
                if (position != -1) {
                    selectedPosition = position

                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>?) {}
        }
        // Falls back to the first salutation when the saved title is not in the list
        titleSpinner.setSelection(salutations.indexOfFirst { salutation ->
            salutation.equals(extras.title, true)
        }.coerceAtLeast(0), false)
    }

    private fun setupValidation() {
        // Each call builds its own TextValidationModel and NameValidator, so the two layouts do
        // not share validator instances. Both fields are mandatory, and they share the
        // required-field message and minimum length.
        val configureLayout = { layout: ValidatableTextInputLayout ->
            layout.setValidationModel(
                validationModel = TextValidationModel(
                    errorMessage = stringProvider.getString(R.string.customer_account_add_companion_required),
                    minLength = resources.getInteger(R.integer.name_min_characters),
                    validator = createNameValidator(),
                    isMandatory = true,
                ),
                enableFocusListener = true
            )
        }

        configureLayout(nameLayout)
        configureLayout(surnameLayout)
    }

    private fun createNameValidator(): NameValidator {
        // The length limits come from the same integer resources that set the model's minLength,
        // so both checks agree.
        return NameValidator(
            regex = stringProvider.getString(R.string.name_validator_allow_numbers_regex),
            minCharacters = resources.getInteger(R.integer.name_min_characters),
            maxCharacters = resources.getInteger(R.integer.name_max_characters)
        )
    }

    internal fun validateForm(): Boolean {
        // Both validate calls run before the results are combined. An inline && would skip the
        // surname check whenever the name failed.
        val isValidName = nameLayout.validate()
        val isValidSurname = surnameLayout.validate()
        return isValidName && isValidSurname
    }

    private fun toggleLoading(isLoading: Boolean) {
        loadingProgress.setLoadingVisible(isLoading)
    }

    private fun handleError(errorState: ErrorState) {
        // The overlay is hidden for every error state. Only PostErrorState and DismissibleError
        // also show a banner; any other state just stops loading.
        toggleLoading(false)
        if (errorState is ErrorState.PostErrorState) {
            showNoInternetError()
        } else if (errorState is ErrorState.DismissibleError) {
            showErrorBanner(errorState.errorMessage)
        }
    }

    /**
     * errorMessage is a string resource id, resolved through stringProvider; the dismiss action
     * only hides the banner.
     */
    private fun showErrorBanner(errorMessage: Int) {
        alertBannerView.applyConfig(
            AlertBannerViewConfig.create(
                titleText = stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                messageText = stringProvider.getString(errorMessage),
                actionButtonText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = {
                    alertBannerView.gone()
                }
            )
        )
    }

    /**
     * Uses fixed no-connection texts and ignores any message carried by the error state.
     */
    private fun showNoInternetError() {
        alertBannerView.applyConfig(
            AlertBannerViewConfig.create(
                titleText = stringProvider.getString(R.string.core_error_no_internet_connection),
                messageText = stringProvider.getString(R.string.core_error_no_internet_connection_detail),
                actionButtonText = stringProvider.getString(R.string.core_dismiss),
                actionTextClickAction = { alertBannerView.gone() }
            )
        )
    }
}
