/*
 * Shows a web-search tab that replaces an empty-state placeholder with a description and a search
 * button once the view model reports data, or fills the placeholder with a generic error. Setup
 * values come from the creation arguments, or from saved state after recreation, and are written
 * back under the same keys on save. After the view exists, the fragment observes the view model's
 * UI state and then asks it to update for the stored target. A button tap records the tab icon for
 * this tab index and then opens the target in the in-app browser.
 */
package com.valraren.tda.components.bookholiday.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BookHolidayEmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.viewmodels.WebSearchViewModel
import com.valraren.tda.components.bookholiday.viewmodels.WebSearchViewModelFactory
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.databinding.WebSearchFragmentBinding
import com.valraren.tda.R

class WebSearchFragment : BaseMVVMFragment(R.layout.web_search_fragment) {

    private val binding: WebSearchFragmentBinding by viewBinding({ WebSearchFragmentBinding.bind(it) })

    /**
     * Set in onCreate and never null, because a missing or null description is read as an empty
     * string.
     */
    private lateinit var descriptionText: String

    /**
     * Stays null if no target was supplied; it is passed as-is to updateForTarget but turned into
     * an empty string before the browser is opened.
     */
    private var buttonAction: String? = null

    private var tabIconId: Int = 0

    private var tabIndex: Int = 0

    /**
     * Built on first use and scoped to this fragment, so it survives configuration changes; the
     * factory supplies the route factory, in-app browser builder and analytics.
     */
    private val viewModel: WebSearchViewModel by lazy {
        ViewModelProvider(
            this,
            WebSearchViewModelFactory(
                routeFactory = RouteModule.provideRouteFactory(),
                iabBuilder = IabModule.provideIabBuilder(),
                analytics = BookHolidayAnalytics(),
            )
        )[WebSearchViewModel::class.java]
    }

    companion object {
        private const val KEY_DESCRIPTION = "descriptionText"
        private const val KEY_BUTTON_TARGET = "buttonAction"
        private const val KEY_TAB_ICON_ID = "tabIconId"
        private const val KEY_TAB_INDEX = "tabIndex"

        /**
         * Description may be null; a null value is stored, and onCreate turns it into an empty
         * string.
         */
        fun newInstance(
            description: String?, target: String, tabIconId: Int, tabIndex: Int,
        ): Fragment = WebSearchFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_DESCRIPTION, description)
                putString(KEY_BUTTON_TARGET, target)
                putInt(KEY_TAB_ICON_ID, tabIconId)
                putInt(KEY_TAB_INDEX, tabIndex)
            }
        }
    }

    /**
     * Registers the empty-state behavior that dismissEmptyState and showError later find in
     * behaviorManager.behaviors.
     */
    override fun initialize() {
        behaviorManager.addBookHolidayEmptyState()
    }

    /**
     * The description is passed through getTranslation before display, so it is treated as a
     * lookup value and not as final text.
     */
    private fun displayData() {
        dismissEmptyState()
        Sydalio.setTextValue(getDescriptionView(), stringProvider.getTranslation(descriptionText))
        Sydalio.setTextValue(
            getPrimaryButton(),
            stringProvider.getString(R.string.search_panel_search_CTA)
        )
        // The click listener is throttled, so a quick second tap does not set the tab icon or open
        // the browser again.
        getPrimaryButton().setThrottledClickListener {
            viewModel.setTabIcon(tabIndex, tabIconId)
            viewModel.openInAppBrowser(buttonAction.orEmpty())
        }
        getDescriptionView().show()
        getPrimaryButton().show()
    }

    private fun getPrimaryButton(): MaterialButton =
        binding.primaryButton.primaryButton

    private fun getDescriptionView(): TextView =
        binding.webSearchDescription

    /**
     * Matches the behavior by exact class, so a subclass of BookHolidayEmptyStateBehavior is not
     * found; if none is registered, nothing happens.
     */
    private fun dismissEmptyState() {
        (behaviorManager.behaviors
            .firstOrNull { it::class == BookHolidayEmptyStateBehavior::class } as? BookHolidayEmptyStateBehavior)
            ?.hideEmptyState()
    }

    private fun observeUiState() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed even if the
        // fragment remains.
        viewModel.getUiState().observe(viewLifecycleOwner) {
            handleTransientState(it)
        }
    }

    private fun showError(errorState: ErrorState) {
        (behaviorManager.behaviors
            .firstOrNull { it::class == BookHolidayEmptyStateBehavior::class } as? BookHolidayEmptyStateBehavior)
            ?.also {
                // The texts are fixed resources; the fields of errorState are not read.
                it.configureEmptyState(
                    headingText = R.string.core_error_unknown_title,
                    descriptionText = R.string.core_error_unknown_flightsearch_subtitle,
                    linkLabelText = null,
                    textClickAction = null
                )
                it.showEmptyState()
            }
    }

    private fun handleTransientState(transientUIState: TransientUIState) {
        // Sends an error state to showError and a data state to displayData.
        TransientUIState.onTransientState(
            transientUIState,
            ::showError,
            onDisplayData = ::displayData,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (savedInstanceState ?: arguments)?.run {
            // getString with a default also returns the empty string when the key maps to null,
            // for example when newInstance was given a null description.
            descriptionText = getString(KEY_DESCRIPTION, "")!!
            buttonAction = getString(KEY_BUTTON_TARGET)
            // Missing int keys read as 0.
            tabIconId = getInt(KEY_TAB_ICON_ID)
            tabIndex = getInt(KEY_TAB_INDEX)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_DESCRIPTION, descriptionText)
        outState.putString(KEY_BUTTON_TARGET, buttonAction)
        outState.putInt(KEY_TAB_ICON_ID, tabIconId)
        outState.putInt(KEY_TAB_INDEX, tabIndex)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is registered before the update request, so the state produced for the
        // target reaches handleTransientState.
        observeUiState()
        viewModel.updateForTarget(buttonAction)
    }

    override fun onBecomeVisible() = Unit
}
