/*
 * Shows a country-selection screen, fills its texts from stringProvider and passes taps to
 * CountrySelectionViewModel. onViewCreated sets the texts and click listeners, then subscribes to
 * two LiveData streams: one fills the country label and the other can open a confirm or cancel
 * dialog. Content descriptions are set separately, once the base class delivers the app config.
 * The ViewModel is created lazily with a factory from OneAppModule, and the view getters read
 * through the binding, so they need a live view.
 */
package com.valraren.tda.components.oneapp.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.oneapp.OneAppModule
import com.valraren.tda.components.oneapp.data.OneAppScreenState
import com.valraren.tda.components.oneapp.viewmodels.CountrySelectionViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.OneAppCountrySelectionFragmentBinding

/**
 * Fragment used to select a country.
 */
class CountrySelectionFragment : BaseMVVMFragment(R.layout.one_app_country_selection_fragment) {

    companion object {
        fun newInstance() : CountrySelectionFragment {
            return CountrySelectionFragment()
        }
    }

    /**
     * Backing binding for the getters below; each getter reads it again on every access instead of
     * holding a view reference.
     */
    private val binding by viewBinding(OneAppCountrySelectionFragmentBinding::bind)

    /**
     * Built on first access, from onBecomeVisible or observeViewModel; with this fragment as
     * owner, ViewModelProvider returns the same instance for as long as the fragment's ViewModel
     * store lasts.
     */
    private val viewModel: CountrySelectionViewModel by lazy {
        ViewModelProvider(
            this,
            OneAppModule.createCountrySelectionViewModelFactory(this)
        )[CountrySelectionViewModel::class.java]
    }

    private val countryName: MaterialTextView
        get() = binding.countryName

    private val countrySelectionBox: MaterialCardView
        get() = binding.countrySelectionBox

    private val countrySelectionBoxCta: MaterialTextView
        get() = binding.countrySelectionBoxCta

    private val countrySelectionBoxTitle: MaterialTextView
        get() = binding.countrySelectionBoxTitle

    private val description: MaterialTextView
        get() = binding.description

    /**
     * The done button is the primaryButton inside an included layout, not a top-level view of the
     * binding.
     */
    private val doneButton: MaterialButton
        get() = binding.doneButton.primaryButton

    private val image: AppCompatImageView
        get() = binding.image

    private val title: MaterialTextView
        get() = binding.title

    override fun shouldShowNavigationBar() = false

    @ColorRes
    override fun getStatusBarColorRes() = R.color.status_bar_scrim_translucent_light

    /**
     * The base class handles the config first, then the accessibility descriptions are set.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        applyAccessibility()
    }

        /**
         * Each element gets its description from its own string resource, independent of the
         * visible text set in bindTexts.
         */
        private fun applyAccessibility() {
            image.buildContentDescription(R.string.on_app_country_selection_image)
            title.buildContentDescription(R.string.on_app_country_selection_title)
            description.buildContentDescription(R.string.on_app_country_selection_description)
            countrySelectionBoxTitle.buildContentDescription(R.string.on_app_country_selection_box_title)
            countryName.buildContentDescription(R.string.on_app_country_selection_country_name)
            countrySelectionBoxCta.buildContentDescription(R.string.on_app_country_selection_box_cta)
            countrySelectionBox.buildContentDescription(R.string.on_app_country_selection_box)
            doneButton.buildContentDescription(R.string.on_app_country_selection_done_button)
        }

    /**
     * Records an impression each time the base class reports the fragment visible, so repeated
     * visibility records repeated impressions.
     */
    override fun onBecomeVisible() {
        viewModel.trackImpression()
    }

    override fun initialize() {
        // stub
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(
            view,
            savedInstanceState
        )
        // Static texts and click listeners are set before the observers subscribe.
        bindTexts()
        observeViewModel()
    }

    private fun bindTexts() {
        title.text = stringProvider.getString(R.string.country_selection_screen_title)
        description.text = stringProvider.getString(R.string.country_selection_screen_explained)
        setupSelectionBox()
        setupDoneButton()
    }

    private fun setupSelectionBox() {
        countrySelectionBoxTitle.text = stringProvider.getString(R.string.country_selection_screen_country_selection_box_title)
        countrySelectionBoxCta.text = stringProvider.getString(R.string.country_selection_screen_country_selection_box_cta)
        // A tap on the box calls onContinue, and the throttled listener limits how often rapid
        // repeated taps reach the ViewModel.
        countrySelectionBox.setThrottledClickListener {
            viewModel.onContinue()
        }
    }

    private fun setupDoneButton() {
        // The label reuses the market-selection done string.
        doneButton.text = stringProvider.getString(R.string.market_selection_screen_done)
        // Nothing is saved here; the confirmation dialog opens only if the screen state later
        // becomes ShowConfirmationDialog.
        doneButton.setThrottledClickListener {
            viewModel.onSaveClicked()
        }
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment lives on; each emitted name replaces the label text.
        viewModel.getCountryName().observe(viewLifecycleOwner) {
            countryName.text = it
        }
        viewModel.getScreenState().observe(viewLifecycleOwner) {
            // Only ShowConfirmationDialog is acted on; every other state is ignored by this
            // fragment.
            when (it) {
                OneAppScreenState.ShowConfirmationDialog -> {
                    showWarningDialog()
                }
                else -> {
                    // Not handled here
                }
            }
        }
    }

    private fun showWarningDialog() {
        // Held in a local so both click actions can dismiss the same dialog they belong to.
        val builder = dialogBuilder
        // Confirm applies the selection and then reports "confirm" through onSearch; cancel
        // reports "cancel" only and applies nothing; both then dismiss.
        builder.configure(
            DialogConfig.createFromText(

                title = stringProvider.getString(R.string.country_selection_warning_message_title),
                message = stringProvider.getString(R.string.country_selection_warning_message_content),
                positiveButton = stringProvider.getString(R.string.country_selection_warning_message_confirm),
                negativeButton = stringProvider.getString(R.string.country_selection_warning_message_cancel),
                positiveClickAction = { _, _ ->
                    viewModel.applyCountrySelection()
                    viewModel.onSearch("confirm")
                    builder.dismiss()
                },
                negativeClickAction = { _, _ ->
                    viewModel.onSearch("cancel")
                    builder.dismiss()
                }
            )
        )
        // The dialog appears only after configure has set its texts and actions.
        builder.show()
    }
}
