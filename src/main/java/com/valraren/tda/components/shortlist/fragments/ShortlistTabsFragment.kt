/*
 * Hosts a tabbed pager of shortlist pages whose tabs and header come from ShortlistTabsViewModel,
 * built from the Parcelable extras in the arguments. The observed tab list fills the pager adapter
 * only once, and each pager re-initialisation restores the saved page, then attaches a
 * TabLayoutMediator. Tab selection writes the position back to the view model so recreation can
 * restore it. The view model drives an edit-mode toolbar through the listener, whose delete entry
 * opens a confirmation dialog.
 */
package com.valraren.tda.components.shortlist.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.attachAdapterAndLayout
import com.valraren.tda.compkit.extensions.initViewPager
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.adapter.ShortlistTabModel
import com.valraren.tda.components.shortlist.adapter.ShortlistTabsPagerAdapter
import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel
import com.valraren.tda.components.shortlist.viewmodel.tabs.ShortlistTabsViewModel
import com.valraren.tda.databinding.FragmentShortlistTabsBinding
import com.valraren.tda.utils.IdlingViewPager2PageChangeCallback
import java.util.Locale

class ShortlistTabsFragment : BaseMVVMFragment(R.layout.fragment_shortlist_tabs),
    ShortlistTabsFragmentListener {

    /**
     * The second lambda, given the binding, releases the mediator, adapters and idling callback
     * set up by attachTabMediator and setupPageCallbacks.
     */
    private val binding by viewBinding(FragmentShortlistTabsBinding::bind, { viewBinding ->
        tabMediator?.detach()
        tabMediator = null
        viewBinding.shortlistViewPager.adapter = null
        viewBinding.shortlistViewPager.unregisterOnPageChangeCallback(IdlingViewPager2PageChangeCallback)
        viewBinding.shortlistTabs.clearAdapter()
    })

    /**
     * Requires arguments, as set by newInstance; getParcelable yields null if the key was never
     * stored.
     */
    private val fragmentExtras by lazy {
        requireArguments().getParcelable<ShortListFragmentExtras>(FRAGMENT_EXTRAS)
    }

    /**
     * ViewModelProvider keeps one ShortlistTabsViewModel per fragment owner, so the factory only
     * matters the first time.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            ShortlistModule.createTabsViewModelFactory(this, fragmentExtras)
        )[ShortlistTabsViewModel::class.java]
    }

    /**
     * Kept so the binding cleanup can detach the mediator attached last.
     */
    private var tabMediator: TabLayoutMediator? = null

    override fun shouldShowNavigationBar(): Boolean = false

    override fun initialize() {
        behaviorManager.initBehaviors()
    }

    override fun onBecomeVisible() = Unit

    /**
     * Created on first use, which also creates the view model; the header title is read only at
     * that moment.
     */
    private val pagerAdapter by lazy {
        ShortlistTabsPagerAdapter(this, viewModel.getHeaderTitle())
    }

    /**
     * The toolbar behaviour is matched by exact class, so a subclass of ToolbarBehavior is not
     * found; with no match every call below is skipped. The delete entry is shown only while
     * toolbarModel.isEditModeEnabled is true.
     */
    override fun applyEditModeToolbar(
        toolbarModel: ShortlistToolbarModel,
        deleteConfirmationModel: ShortlistDeleteConfirmationModel,
    ) {
        val toolbarBehavior = behaviorManager.behaviors.firstOrNull {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior
        toolbarBehavior?.setTitleAndDescription(
            toolbarModel.toolbarTitle,
            R.string.centralised_shortlist_toolbar_title
        )
        toolbarBehavior?.setNavigation(
            navigationIcon = toolbarModel.navigationIcon,
            navigationClickListener = {
                toolbarModel.backNavigationAction.invoke {
                    navigateBack()
                }
            },
            contentDescriptionString = toolbarModel.backButtonContentDescription
        )
        toolbarBehavior?.setMenu(R.menu.shortlist_items_list_edit_mode_menu)
        toolbarBehavior?.setMenuEntry(
            menuEntryId = R.id.delete_shortlist_items,
            title = stringProvider.getString(R.string.Action_label_delete).uppercase(Locale.getDefault()),
            consumer = {
                showDeleteDialog(deleteConfirmationModel)
            }
        )
        toolbarBehavior?.setMenuItemVisible(R.id.delete_shortlist_items, toolbarModel.isEditModeEnabled)
    }

    /**
     * Each call builds and attaches a fresh mediator over the current tab layout and pager.
     */
    private fun attachTabMediator() {
        val mediator = TabLayoutMediator(
            binding.shortlistTabs,
            binding.shortlistViewPager
        ) { tab, position ->
            tab.text = pagerAdapter.getPageTitle(position)
        }
        mediator.attach()
        tabMediator = mediator

        binding.shortlistTabs.setupTabs(pagerAdapter, R.layout.shortlist_tab) { tab, isSelected ->
            tab?.let {
                val textAppearance = if (isSelected) {
                    // Storing the selected position here is what restoreCurrentPage later reads,
                    // e.g. selecting the third tab saves 2.
                    viewModel.setSelectedTabPosition(tab.position)
                    R.style.Body17DarkBlueBold
                } else {
                    R.style.Body17GreyBold
                }
                it.customView?.findViewById<TextView>(R.id.tab_title)?.apply {
                    // Gives each tab a description of the localised tab label plus "_" and its
                    // index, e.g. "_0" for the first tab.
                    contentDescription = stringProvider.getString(R.string.tab_Item) + "_" + tab.position
                    textAppearance?.let { TextViewCompat.setTextAppearance(this, it) }
                }
            }
        }
    }

    private fun submitTabs(tabItems: List<ShortlistTabModel>) {
        // Avoid multiple initializations
        if (!pagerAdapter.hasTabs()) {
            pagerAdapter.addTabs(tabItems)
            binding.shortlistViewPager.attachAdapterAndLayout(pagerAdapter) {
                reinitializeTabs()
            }
        }
    }

    private fun setupPageCallbacks() {
        // The pager calls reinitializeTabs through this callback whenever initViewPager decides
        // to.
        binding.shortlistViewPager.initViewPager(pagerAdapter) {
            reinitializeTabs()
        }

        // Unregistered again in the binding cleanup.
        binding.shortlistViewPager.registerOnPageChangeCallback(IdlingViewPager2PageChangeCallback)
    }

    private fun observeTabs() {
        viewModel.tabs.observe(viewLifecycleOwner) {
            submitTabs(it)
        }
    }

    /**
     * The page is restored before attaching the mediator, because attaching builds tabs and
     * selects the one matching the pager's current item.
     */
    private fun reinitializeTabs() {
        restoreCurrentPage()
        attachTabMediator()
    }

    /**
     * Keep the selected tab position when recreating the fragment.
     */
    private fun restoreCurrentPage() {
        // Jumps without animation so no intermediate pages are shown.
        binding.shortlistViewPager.setCurrentItem(viewModel.getSelectedTabPosition(), false)
    }

    /**
     * Positive reports true to the model; negative reports false and dismisses the dialog
     * explicitly.
     */
    private fun showDeleteDialog(model: ShortlistDeleteConfirmationModel) {
        val dialog = dialogBuilder
        dialog.configure(
            DialogConfig.createFromResources(
                message = model.messageResIdd,
                positiveButton = R.string.Action_label_delete,
                negativeButton = R.string.Action_label_cancel,
                positiveClickAction = { _, _ -> model.onDeleteDialogResult(true) },
                negativeClickAction = { _, _ ->
                    model.onDeleteDialogResult(false)
                    dialog.dismiss()
                }
            )
        )
        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pager callbacks are set before observing tabs, so the first tab list already meets a
        // configured pager.
        setupPageCallbacks()
        observeTabs()
        // Tab strip visibility comes once from the view model, not from later tab emissions.
        binding.shortlistTabs.toggleVisibility(visible = viewModel.showTabs())
    }

    companion object {
        private const val FRAGMENT_EXTRAS = "fragment_extras"

        /**
         * Stores the extras under FRAGMENT_EXTRAS, the key fragmentExtras reads back.
         */
        fun newInstance(fragmentExtras: ShortListFragmentExtras): ShortlistTabsFragment {
            return ShortlistTabsFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(FRAGMENT_EXTRAS, fragmentExtras)
                }
            }
        }
    }
}
