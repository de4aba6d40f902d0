/*
 * Shows the summary of a Meltemex excursion booking and starts payment from it. The view model is
 * created on first access from a factory fed with booking reference, hotel, pickup and excursion
 * code taken from the fragment's extras. Once the view exists, banner messages from the view model
 * are shown as market-specific snack bars. When the app config is ready the inherited views and
 * behaviors get their accessibility descriptions. Tapping the call to action records the action
 * and then hands the payment link and total to the navigation handler.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.ExcursionSummaryFragment
import com.valraren.tda.components.excursions.navigation.MeltemexPaymentNavigationAction
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.models.MeltemexSummaryData
import com.valraren.tda.components.meltemex.models.MeltemexSummaryUIModel
import com.valraren.tda.components.meltemex.viewmodels.MeltemexSummaryViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.core.utils.UtilsModule

internal class MeltemexSummaryFragment : ExcursionSummaryFragment<MeltemexSummaryData, MeltemexSummaryUIModel>() {

    /**
     * ViewModelProvider reuses an existing MeltemexSummaryViewModel for this owner, so the factory
     * and buildSummaryData only matter the first time; a retained model keeps the summary data it
     * was created with.
     */
    private val viewModelLazy = lazy {
        ViewModelProvider(
            this,
            MeltemexConfigModule.provideSummaryViewModelFactory(
                buildSummaryData()
            )
        ).get(MeltemexSummaryViewModel::class.java)
    }

    /**
     * Resolved once, on the first banner message, and reused for every later snack bar.
     */
    private val marketResolverLazy: Lazy<MarketResolver> = lazy {
        UtilsModule.createMarketResolver()
    }

    override fun getItemNameAutomationRes(): Int = R.string.meltemex_summary_item_name

    override fun getToolbarTitleRes(): Int = R.string.meltemex_summary_toolbar_title

    override fun getItemValueAutomationRes(): Int = R.string.meltemex_summary_item_value

    /**
     * Backed by viewModelLazy, so the first read of this property, from here or the base class,
     * builds the model and needs the fragment extras to be present.
     */
    override val viewModel: MeltemexSummaryViewModel
        get() = viewModelLazy.value

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        excursionImage.buildContentDescription(R.string.meltemex_summary_image)
        excursionTitle.buildContentDescription(R.string.meltemex_summary_title)
        excursionDate.buildContentDescription(R.string.meltemex_summary_date)
        excursionDescription.buildContentDescription(R.string.meltemex_summary_description)
        excursionTotalTitle.buildContentDescription(R.string.meltemex_summary_total_price)
        excursionTotalValue.buildContentDescription(R.string.meltemex_summary_total_value)
        excursionCosts.buildContentDescription(R.string.meltemex_summary_excursion_cost)
        excursionTotalDescription.buildContentDescription(R.string.meltemex_summary_bottom_total_description)

        // Behaviors are matched by their exact class, not by subtype
        (behaviorManager.behaviors.find { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.let {
                it.emptyStateView()?.buildContentDescription(R.string.meltemex_summary_error_state)
            }

        (behaviorManager.behaviors.find { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.setNavigationDescription(R.string.meltemex_summary_toolbar_navigation)
    }

    /**
     * Each field comes from the fragment extras or the excursion code at the moment the view model
     * is first built; later changes to the extras do not reach an existing model.
     */
    fun buildSummaryData() = MeltemexSummaryData(
        bookingReference = getFragmentExtras().bookingRef,
        hotelId = getFragmentExtras().hotelId,
        pickupId = getFragmentExtras().pickupId,
        excursionId = getExcursionCode()
    )

    override fun onCtaClicked(uiModel: MeltemexSummaryUIModel) {
        // Tracking runs before navigation, so the action is recorded even if the handler leaves
        // this screen.
        viewModel.trackSummaryAction()
        navigationHandler.handleAction(
            MeltemexPaymentNavigationAction(
                meltemexPaymentLink = uiModel.paymentDeepLink,
                totalPriceValue = uiModel.totalPriceValue
            )
        )
    }

    companion object {
        /**
         * A null extras object is stored under the key as is; this fragment does not check it.
         */
        fun newInstance(
            excursionsFragmentExtras: ExcursionsFragmentExtras?
        ) = MeltemexSummaryFragment().apply {
            arguments = Bundle().apply {
                putParcelable("excursion_fragment_extras", excursionsFragmentExtras)
            }
        }
    }

    private fun observeSnackBarMessages() {
        // Tied to viewLifecycleOwner, so the observer is dropped with the view and a recreated
        // view registers a fresh one instead of stacking duplicates.
        viewModel.getBannerMessage().observe(viewLifecycleOwner) { message ->
            with(snackBarBuilder) {
                // Every message builds a new snack bar from the current activity and market
                // resolver before it is shown.
                buildSnackBar(
                    SnackBarConfig.createForMarket(
                        activity = requireActivity(),
                        messageText = message,
                        marketResolver = marketResolverLazy.value
                    )
                )
                showSnackBar()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Called after super so viewLifecycleOwner is available; observing it before onViewCreated
        // would throw.
        observeSnackBarMessages()
    }
}
