/*
 * Shows one checklist item's name and description, plus an optional call-to-action button with a
 * divider. onViewCreated builds the view model from the item id in the arguments, then subscribes
 * to its item and call-to-action data, then configures the toolbar. The item observer copies the
 * item's id into the checklistItemId field, and the toolbar's edit entry reads that field. Until
 * the first item arrives, the edit entry does nothing. Button taps and edit requests go through a
 * shared navigation handler, which is created on first use.
 */
package com.valraren.tda.components.checklist.fragments.listitems.item

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.calltoaction.module.CallToActionModule
import com.valraren.tda.components.checklist.modules.ChecklistModule
import com.valraren.tda.components.checklist.navigation.ChecklistItemEdit
import com.valraren.tda.components.checklist.navigation.ChecklistNavigationHandler
import com.valraren.tda.components.checklist.viewmodels.ChecklistItemDetailsFactory
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemDetailsViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.databinding.ChecklistItemDetailsFragmentBinding
import com.jakewharton.rxbinding3.view.clicks
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Part of the Checklist Feature, allows user to view details about a Checklist item.
 */
class ChecklistItemDetailsFragment : BaseMVVMFragment(R.layout.checklist_item_details_fragment) {

    companion object {
        private const val CHECKLIST_ITEM_ID = "CHECKLIST_ITEM_ID"

        fun newInstance(checklistItemId: Long): ChecklistItemDetailsFragment =
            ChecklistItemDetailsFragment().apply {
                arguments = Bundle().apply {
                    putLong(CHECKLIST_ITEM_ID, checklistItemId)
                }
            }
    }

    private val binding: ChecklistItemDetailsFragmentBinding by viewBinding(ChecklistItemDetailsFragmentBinding::bind)
    private lateinit var viewModel: ChecklistItemDetailsViewModel
    /**
     * -1 means no item has loaded yet. Only the item observer replaces it, and the edit menu
     * checks for it.
     */
    private var checklistItemId: Long = -1
    /**
     * Built lazily, so the handler and the module objects it takes are created only when a
     * call-to-action tap or an edit first needs them.
     */
    private val navigationHandler by lazy {
        ChecklistNavigationHandler(RouteModule.provideRouteFactory(), ContextProviderModule.provideContext(), IabModule.provideIabBuilder(), DependencyLocator.logger)
    }
    private val ctaButton: Button
        get() = binding.btnChecklistItemCta.primaryButton

    private val divider: View
        get() = binding.checklistDivider

    private val descriptionView: TextView
        get() = binding.tvChecklistItemDetailsDescription

    private val titleView: TextView
        get() = binding.tvChecklistItemDetailsTitle

    /**
     * Accessibility descriptions are set when the app config is ready, using the fragment's string
     * provider.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        titleView.contentDescription = stringProvider.getString(R.string.checklist_item_details_title)
        descriptionView.contentDescription = stringProvider.getString(R.string.checklist_item_details_description)
        ctaButton.contentDescription = stringProvider.getString(R.string.checklist_item_details_cta)
    }

    override fun initialize() {
        behaviorManager.initBehaviors()
    }

    override fun onBecomeVisible() {
        viewModel.trackScreen()
    }

    /**
     * Observes data flow from the view-model
     */
    private fun observeData() {
        viewModel.getChecklistItem().observe(viewLifecycleOwner) { checklistItem ->
            checklistItem?.let {
                // Storing the id here is what turns on the toolbar's edit action.
                checklistItemId = checklistItem.checklistItemId
                Sydalio.setTextValue(titleView, checklistItem.name)
                Sydalio.setTextValue(descriptionView, checklistItem.description)
            }
        }

        // A non-null call to action shows the button and divider with its title. Null hides both,
        // so the layout collapses when there is nothing to offer.
        viewModel.getCallToAction().observe(viewLifecycleOwner) { cta ->
            cta?.let {
                ctaButton.show()
                divider.show()
                Sydalio.setTextValue(ctaButton, cta.title)
                // Taps are throttled. Only the first tap in each standard_debounce millisecond
                // window passes, and later taps in the same window are dropped, so a quick double
                // tap gives one tracking event and one navigation. Results are delivered on the
                // main scheduler before tracking and navigating.
                ctaButton.clicks()
                    .throttleFirst(resources.getInteger(R.integer.standard_debounce).toLong(), TimeUnit.MILLISECONDS)
                    .observeOn(AppSchedulerProvider().mainScheduler)
                    .subscribe {
                        viewModel.trackCallToAction(cta)
                        navigationHandler.handleAction(BaseNavigationAction.CallToAction(cta))
                    }
            } ?: run {
                ctaButton.gone()
                divider.gone()
            }
        }

    }

    @Suppress("LongMethod")
    private fun setupToolbar() {
        // Only a behavior of exactly this class is taken, not a subclass
        (behaviorManager.behaviors
            .firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)
            ?.apply {
                setTitle(stringProvider.getString(R.string.travel_checklist_item_details_page_title))

                setNavigation(
                    R.drawable.ic_arrow_back,
                    {
                        hideKeyboard()
                        navigateBack()
                    },
                    stringProvider.getString(R.string.checklist_item_details_back)
                )

                setMenu(R.menu.checklist_item_details_menu)
                // The edit label is uppercased with the device's default locale. A separate string
                // serves as its content description.
                setMenuEntry(
                    R.id.checklist_item_details_edit,
                    "${stringProvider.getString(R.string.Action_label_edit)}".uppercase(Locale.getDefault()),
                    stringProvider.getString(R.string.checklist_item_details_edit)
                ) {
                    // Ignores edit taps until the item has loaded and set a real id.
                    if (checklistItemId != -1L) {
                        navigationHandler.handleAction(ChecklistItemEdit(checklistItemId))
                    }
                }
            }
    }

    private fun initViewModel() {
        // The exception is thrown only when the arguments bundle is null. A bundle without the key
        // gives 0 from getLong.
        val checklistItemId = this.arguments?.getLong(CHECKLIST_ITEM_ID) ?: throw IllegalArgumentException("Invalid checklist item id!")
        // The provider is scoped to this fragment, so an existing view model is reused. The
        // factory, with its id and repositories, is used only when none exists yet.
        viewModel = ViewModelProvider(
            this,
            ChecklistItemDetailsFactory(
                ChecklistModule.createItemRepository(),
                CallToActionModule.createRepository(),
                checklistItemId, ChecklistModule.createItemsAnalytics()
            )
        )[ChecklistItemDetailsViewModel::class.java]
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // viewModel is lateinit, so it must be assigned before observeData reads it. Otherwise
        // access throws.
        initViewModel()
        observeData()
        setupToolbar()
    }
}
