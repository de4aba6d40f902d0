/*
 * Abstract base screen that shows an excursion summary, with subclasses supplying the view model,
 * string resources and CTA handling. initialize registers toolbar, empty-state, loading and
 * footer-price behaviours. onViewCreated wires the back arrow and starts observing the view
 * model's ui model and transient states. Each ui model emission rebinds the whole screen: image,
 * texts, cost rows, footer price, toolbar title and promo section. Transient states switch between
 * loading, an error empty state whose retry calls viewModel.onRetry, and shown content. Behaviours
 * are looked up by exact class at each use, so a lookup yields nothing if initialize did not add
 * that behaviour.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.StringRes

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.footer.FooterPriceBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.footer.PriceWithIndicatorFooterConfig
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.components.excursions.ExcursionConfigModule
import com.valraren.tda.components.excursions.analytics.discount.PromoCtaType
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.models.ExcursionSummaryData
import com.valraren.tda.components.excursions.models.ExcursionSummaryUIModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.Companion.onTransientState
import com.valraren.tda.components.excursions.navigation.ExcursionNavigationHandler
import com.valraren.tda.components.excursions.viewmodels.ExcursionSummaryViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.ExcursionSummaryFragmentBinding

/**
 * Request and UiModel tie the subclass's view model to the type that bindSummary and onCtaClicked
 * receive.
 */
internal abstract class
ExcursionSummaryFragment<Request : ExcursionSummaryData, UiModel : ExcursionSummaryUIModel> :
    BaseMVVMFragment(R.layout.excursion_summary_fragment) {

    // Typed with the same Request and UiModel as the fragment, so uiModel emissions arrive as
    // UiModel without casts.
    abstract val viewModel: ExcursionSummaryViewModel<Request, UiModel>

    @StringRes
    abstract fun getToolbarTitleRes(): Int

    // Combined with each cost row's index to build that row's name content description.
    @StringRes
    abstract fun getItemNameAutomationRes(): Int

    // Counterpart of getItemNameAutomationRes for each cost row's value view.
    @StringRes
    abstract fun getItemValueAutomationRes(): Int
    // Invoked from the footer CTA with the ui model captured when that footer was last rendered.
    abstract fun onCtaClicked(uiModel: UiModel)

    // The handler is obtained from ExcursionConfigModule on first access of navigationHandler and
    // reused afterwards.
    private val navigationHandlerLazy = lazy {
        ExcursionConfigModule.provideNavigationHandler()
    }

    val navigationHandler: ExcursionNavigationHandler
        get() = navigationHandlerLazy.value

    // The view getters below read through this binding on every access instead of holding their
    // own view references.
    private val binding by viewBinding(ExcursionSummaryFragmentBinding::bind)

    val excursionTotalDescription: TextView
        get() = binding.excursionTotalDescription

    val excursionCosts: LinearLayout
        get() = binding.excursionCosts

    val excursionDate: TextView
        get() = binding.excursionDate

    val excursionDescription: TextView
        get() = binding.excursionDescription

    val excursionImage: ImageView
        get() = binding.excursionImage

    val excursionTitle: TextView
        get() = binding.excursionTitle

    val excursionTotalTitle: TextView
        get() = binding.excursionTotalTitle

    val excursionTotalValue: TextView
        get() = binding.excursionTotalValue

    // If no LoadingBehavior was registered, the call is silently skipped.
    private fun setLoading(isLoading: Boolean) {
        // behaviors are matched by their exact class, subclasses are not picked
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading)
    }

    private fun handleTransientState(uiState: TransientUIState) {
        // Passes three handlers: an error handler that shows the error state, a loading handler
        // that forwards its flag to setLoading, and the display-data handler.
        onTransientState(uiState, { showErrorState() }, { setLoading(it) }, ::handleDisplayDataState)
    }

    // Clears loading and hides any error empty state, so content becomes visible again after a
    // successful retry.
    private fun handleDisplayDataState() {
        setLoading(false)
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()
    }

    private fun showErrorState() {
        // Loading is cleared first so the spinner does not stay over the error view.
        setLoading(false)
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.let {
            // The icon, title and retry button are configured before showEmptyState, so the state
            // appears already filled in.
            it.setResourceState(
                iconResource = com.valraren.tda.R.drawable.ic_something_went_wrong,
                titleText = com.valraren.tda.R.string.core_error_unknown_title,
                actionButton = com.valraren.tda.R.string.core_error_retry,
                actionButtonClickAction = { viewModel.onRetry() }
            )
            it.showEmptyState()
        }
    }

    // Rebuilds every cost row on each call. removeAllViews keeps repeated emissions from stacking
    // duplicate rows, and an empty list leaves the container empty.
    private fun renderCosts(costs: List<Pair<String, String>>) {
        val inflater = LayoutInflater.from(context)
        val container = binding.excursionCosts
        container.removeAllViews()

        // Each row is inflated without attaching and added explicitly at the end. For two pairs,
        // rows get indices 0 and 1 for their content descriptions.
        costs.forEachIndexed { index, (name, value) ->
            val row = inflater.inflate(
                R.layout.excursion_summary_item,
                container,
                false
            )

            // The safe call skips the text when the row layout lacks the id.
            row.findViewById<TextView>(R.id.item_name)?.apply {
                Sydalio.setTextValue(this, name)
                buildPositionContentDescription(getItemNameAutomationRes(), index)
            }
            row.findViewById<TextView>(R.id.item_value)?.apply {
                Sydalio.setTextValue(this, value)
                buildPositionContentDescription(getItemValueAutomationRes(), index)
            }

            container.addView(row)
        }
    }

    // The back arrow hides the keyboard before navigating back.
    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.setNavigation(
            navigationIcon = R.drawable.ic_arrow_back,
            navigationClickListener = {
                hideKeyboard()
                navigateBack()
            }
        )
    }

    private fun observeSummary() {
        // Observing with viewLifecycleOwner ties the observer to the view, so a recreated view
        // does not keep an older observer.
        viewModel.uiModel.observe(viewLifecycleOwner) { summary ->
            bindSummary(summary)
        }
    }

    private fun observeTransientState() {
        viewModel.getTransientStates().observe(viewLifecycleOwner) { uiState ->
            handleTransientState(uiState)
        }
    }

    fun getExcursionCode(): String {
        // The !! throws a NullPointerException when the extras carry no excursionId.
        return getFragmentExtras().excursionId!!
    }

    fun getFragmentExtras(): ExcursionsFragmentExtras {
        // Throws when arguments are absent or lack this key, so subclasses must be created with
        // these extras.
        return (arguments?.getParcelable<ExcursionsFragmentExtras>(
            "excursion_fragment_extras"
        )) ?: throw IllegalArgumentException("Missing required excursion fragment extras in Excursion Summary screen!")
    }

    // Every promo view's visibility depends on whether its text is blank. A null totalDiscount
    // hides everything except the add-promo link and also hides the divider.
    private fun bindPromoSection(uiModel: UiModel) {
        binding.promoCodeSectionOriginalPriceTitle.apply {
            toggleVisibility(!uiModel.totalDiscount?.originalPriceTitle.isNullOrBlank())
            Sydalio.setTextValue(this, uiModel.totalDiscount?.originalPriceTitle)
        }

        binding.promoCodeSectionOriginalPriceValue.apply {
            toggleVisibility(!uiModel.totalDiscount?.originalPriceValue.isNullOrBlank())
            Sydalio.setTextValue(this, uiModel.totalDiscount?.originalPriceValue)
        }

        binding.promoCodeSectionOnlineDiscountValue.apply {
            toggleVisibility(!uiModel.totalDiscount?.discountValue.isNullOrBlank())
            Sydalio.setTextValue(this, uiModel.totalDiscount?.discountValue)
        }

        binding.promoCodeSectionAppliedCode.apply {
            toggleVisibility(!uiModel.totalDiscount?.discountCodeTitle.isNullOrBlank())
            Sydalio.setTextValue(this, uiModel.totalDiscount?.discountCodeTitle)
        }

        // The change link shows only when a code title is present, and excursionPromoCodeTitle
        // shows only when it is blank, so exactly one of the two links is visible.
        binding.promoCodeSectionChangeCode.apply {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.excursions_promocode_change_link))
            toggleVisibility(!uiModel.totalDiscount?.discountCodeTitle.isNullOrBlank())
            // The listener is replaced on every bind, so it always acts on the latest ui model.
            setThrottledClickListener {
                viewModel.handlePromoCta(
                    uiModel,
                    PromoCtaType.CHANGE_PROMO
                )
            }
        }

        binding.excursionPromoCodeTitle.apply {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.excursions_promocode_link))
            toggleVisibility(uiModel.totalDiscount?.discountCodeTitle.isNullOrBlank())
            setThrottledClickListener { viewModel.handlePromoCta(uiModel, PromoCtaType.ADD_PROMO) }
        }

        // Example: a discount value with no code title still shows the divider, because either
        // field being present is enough.
        binding.excursionPromoSectionDivider.toggleVisibility(
            !uiModel.totalDiscount?.discountCodeTitle.isNullOrBlank() || !uiModel.totalDiscount?.discountValue.isNullOrBlank()
        )
    }

    // Content descriptions for the promo views are set once the app config is ready, independently
    // of when data is bound.
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        binding.excursionPromoCodeTitle.buildContentDescription(R.string.excursion_summary_promo_code_value)
        binding.promoCodeSectionOriginalPriceTitle.buildContentDescription(R.string.excursion_summary_promo_original_price_title_value)
        binding.promoCodeSectionOriginalPriceValue.buildContentDescription(R.string.excursion_summary_promo_original_price_value)
        binding.promoCodeSectionOnlineDiscountValue.buildContentDescription(R.string.excursion_summary_promo_online_discount_value)
        binding.promoCodeSectionAppliedCode.buildContentDescription(R.string.excursion_summary_promo_applied_code_value)
        binding.promoCodeSectionChangeCode.buildContentDescription(R.string.excursion_summary_promo_change_code_value)
    }

    // Every behaviour that is looked up by class elsewhere in this fragment is registered here.
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addLoading()
            addFooterPrice()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar is set up before the observers start, so a later title update finds the
        // toolbar already configured.
        setupToolbar()
        observeSummary()
        observeTransientState()
    }

    // getToolbarTitleRes is passed alongside the ui model's title text.
    private fun setToolbarTitle(title: String) {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.setTitleAndDescription(
            title = title,
            resId = getToolbarTitleRes()
        )
    }

    // Triggers a view-model refresh each time the screen becomes visible, not only on first
    // creation.
    override fun onBecomeVisible() {
        viewModel.onRefresh()
    }

    override fun getScreenName(): String = ScreenName.ExcursionConfigurationSummary.value

    override fun shouldShowNavigationBar(): Boolean = false

    private fun bindSummary(uiModel: UiModel) = uiModel.run {
        // A new image loader is created per bind. It shows a grey placeholder while loading and a
        // struck-through camera icon on error.
        val imageLoader = ImageLoader.create(context = requireContext())
        with(imageLoader) {
            withImageView(binding.excursionImage)
            withPlaceHolder(com.valraren.tda.R.drawable.grey_placeholder)
            withUrl(uiModel.imageUrl)
            withErrorPlaceHolder(com.valraren.tda.R.drawable.ic_camera_strike_through)
            load()
        }

        Sydalio.setTextValue(binding.excursionTitle, title)
        Sydalio.setTextValue(binding.excursionDate, date)
        // An empty description hides its view, and the divider below applies the same blankness
        // test.
        binding.excursionDescription.setTextHtmlOrHide(text = uiModel.description)
        binding.excursionDescriptionDivider.toggleVisibility(uiModel.description.isNotBlank())
        renderCosts(uiModel.costs)
        // The divider is hidden when there are no cost rows.
        binding.excursionCostsDivider.toggleVisibility(uiModel.costs.isNotEmpty())
        Sydalio.setTextValue(binding.excursionTotalTitle, uiModel.totalPriceText)
        Sydalio.setTextValue(binding.excursionTotalValue, uiModel.totalPriceValue)
        (behaviorManager.behaviors.firstOrNull { it::class == FooterPriceBehaviour::class } as? FooterPriceBehaviour)?.render(
            PriceWithIndicatorFooterConfig(
                topContent = uiModel.totalTitle,
                bottomContent = uiModel.totalPriceValue,
                ctaText = uiModel.ctaText,
                bookCtaListener = { onCtaClicked(uiModel) }
            )
        )
        // Hidden when totalDescription has no text.
        binding.excursionTotalDescription.setTextOrHide(text = uiModel.totalDescription)
        setToolbarTitle(uiModel.toolbarTitle)
        // The promo section binds last, after the footer and totals are set.
        bindPromoSection(uiModel)
    }
}
