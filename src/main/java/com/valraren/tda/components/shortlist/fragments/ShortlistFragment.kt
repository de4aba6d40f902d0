/*
 * Shows one shortlist tab as a list with selection mode, swipe-to-remove, an empty state and
 * snackbars, driven by a ShortlistViewModel built from the type and title passed to create(). The
 * fragment observes the view model's items, its transient loading and error states and its one-off
 * events, and pushes changes into ShortlistAdapter and the empty-state behavior. Taps and long
 * presses from the adapter return through the interaction listener to the view model. A plain tap
 * opens a bottom sheet whose result comes back in onActivityResult. The fragment hides its own
 * toolbar and hands a toolbar and delete-confirmation model to the parent fragment on resume and
 * on each item change.
 */
package com.valraren.tda.components.shortlist.fragments

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BaseToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.BaseToolbarFragmentBinding
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.showOrHide
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOptionsDialogFragment
import com.valraren.tda.compkit.ui.bottomsheetoptions.getBottomSheetOption
import com.valraren.tda.compkit.ui.swipe.SwipeBuilder
import com.valraren.tda.compkit.ui.swipe.SwipeHelper
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.ShortlistType
import com.valraren.tda.components.shortlist.adapter.BaseShortlistItemUiModel
import com.valraren.tda.components.shortlist.adapter.ShortlistAdapter
import com.valraren.tda.components.shortlist.adapter.ShortlistDecoration
import com.valraren.tda.components.shortlist.adapter.ShortlistInteractionListener
import com.valraren.tda.components.shortlist.models.ShortlistDeleteConfirmationModel
import com.valraren.tda.components.shortlist.models.ShortlistEmptyStateData
import com.valraren.tda.components.shortlist.models.ShortlistToolbarModel
import com.valraren.tda.components.shortlist.viewmodel.ShortlistViewModel
import com.valraren.tda.core.utils.UtilsModule
import app.system.SystemUtilsImpl

class ShortlistFragment : BaseMVVMFragment(R.layout.base_toolbar_fragment), HandlesBackButton {

    companion object {
        private const val KEY_BUNDLE_SHORTLIST_TYPE = "SHORTLIST_TYPE"
        private const val KEY_BUNDLE_DEFAULT_TOOLBAR_TITLE = "SHORTLIST_TOOLBAR_TYPE"
        private const val KEY_BUNDLE_SELECTED_SHORTLIST_ITEMS_IDS = "SELECTED_SHORTLIST_ITEMS_IDS"
        /**
         * Request code given to the options bottom sheet and matched again in onActivityResult to
         * route its result.
         */
        private const val RC_BSD = 1002

        /**
         * This factory sets both arguments, and shortlistType and defaultToolbarTitle read them
         * lazily and throw if either is absent, so a fragment built without them fails on the
         * first use of the view model.
         */
        fun create(shortlistType: ShortlistType, toolbarTitle: String): ShortlistFragment {
            return ShortlistFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_BUNDLE_SHORTLIST_TYPE, shortlistType.typeName)
                    putString(KEY_BUNDLE_DEFAULT_TOOLBAR_TITLE, toolbarTitle)
                }
            }
        }
    }

    private val binding: BaseToolbarFragmentBinding by viewBinding(BaseToolbarFragmentBinding::bind)
    /**
     * Casts the parent fragment on first use, so this fragment must be the child of a fragment
     * implementing ShortlistTabsFragmentListener, or refreshToolbar throws.
     */
    private val tabsListener by lazy { parentFragment as ShortlistTabsFragmentListener }
    private val shortlistType by lazy {
        val typeName = requireArguments().getString(KEY_BUNDLE_SHORTLIST_TYPE)
            ?: throw IllegalArgumentException("Shortlist type must be provided")

        ShortlistType.fromTypeName(typeName)
    }
    private val defaultToolbarTitle by lazy {
        requireArguments().getString(KEY_BUNDLE_DEFAULT_TOOLBAR_TITLE)
            ?: throw IllegalArgumentException("Default toolbar title must be provided")
    }

    /**
     * Stays null unless setupSwipe builds one, and callers use safe calls, so without it there is
     * simply no swipe action.
     */
    internal var swipeHelper: SwipeHelper? = null

    private val adapter by lazy {
        ShortlistAdapter(requireContext(), listener)
    }

    private val marketResolver by lazy {
        UtilsModule.createMarketResolver()
    }

    /**
     * Refers to viewModel only inside the callbacks, so building this object does not force the
     * lazy view model into existence.
     */
    private val listener = object : ShortlistInteractionListener() {

        override fun onItemLongClicked(model: BaseShortlistItemUiModel): Boolean {
            // The view model decides whether the long press starts selection, and its answer is
            // returned as the handled flag.
            return viewModel.startSelection(model)
        }

        override fun onItemSelected(model: BaseShortlistItemUiModel) {
            viewModel.onItemClicked(model)
        }

        override fun onItemClicked(model: BaseShortlistItemUiModel) {
            // Passes the item itself with RC_BSD so the chosen option returns to onActivityResult
            // together with the same item.
            BottomSheetOptionsDialogFragment
                .newInstance(model, model.options, RC_BSD)
                .show(childFragmentManager, "BottomSheetOpts")
        }

        override fun isMultiSelectMode(): Boolean {
            return viewModel.isSelectionMode
        }
    }

    private val viewModel by lazy {
        // Scoped to this fragment, so each tab gets its own view model, keyed by its shortlist
        // type and default title.
        ViewModelProvider(
            this,
            ShortlistModule.createViewModelFactory(shortlistType, defaultToolbarTitle)
        ).get(ShortlistViewModel::class.java)
    }

    override fun initialize() {
        // Registers the behaviors that configureToolbar, showEmptyState and the items observer
        // later find by exact class; if either is missing, those lookups yield null and their
        // calls are skipped.
        behaviorManager.apply {
            addToolbar()
            addEmptyState()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackScreenView()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are dropped before the request code is even checked.
        if (resultCode != Activity.RESULT_OK) return

        when (requestCode) {
            RC_BSD -> {
                // The model is null when no data or no "resp_model" extra came back, and it is
                // handed to the view model as is along with the chosen option.
                val model = data?.getParcelableExtra<BaseViewModel>("resp_model") as BaseShortlistItemUiModel?
                viewModel.onBottomSheetOption(
                    model,
                    data.getBottomSheetOption()
                )
            }
        }
    }
    override fun onBackPressed(): Boolean {
        // Hands the back press to the view model so that an active selection can be dismissed
        // first.
        return viewModel.dismissSelectionMode()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies this tab's toolbar model to the parent each time the tab resumes.
        refreshToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves only the selected ids, because the list itself is reloaded from the view model
        // after recreation.
        outState.putLongArray(
            KEY_BUNDLE_SELECTED_SHORTLIST_ITEMS_IDS,
            viewModel.selectedIds
        )
    }

    // region LifecycleMethods
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureToolbar()
        // The saved state is passed in so that a restored selection can be reapplied once the
        // first items arrive.
        observeViewModel(savedInstanceState)
        setupRecyclerView()
    }
    // endregion

    private fun setupRecyclerView() {
        binding.baseRecyclerList?.configure(
            newAdapter = { adapter },
            newLayoutManager = LinearLayoutManager(context),
            otherOptions = { recyclerView, _ ->
                recyclerView.addItemDecoration(ShortlistDecoration(recyclerView.context))
            }
        )
        setupSwipe()
    }

    private fun onError(errorState: ErrorState) {
        // Only the empty-state error is acted on. The data cast throws if an EmptyState carries
        // anything other than ShortlistEmptyStateData.
        when (errorState) {
            is ErrorState.EmptyState -> {
                showEmptyState(errorState.data as ShortlistEmptyStateData)
            }
            else -> {
            }
        }
    }

    private fun observeViewModel(savedInstanceState: Bundle?) {
        viewModel.getTransientUiState().observe(viewLifecycleOwner) { t ->
            if (t is TransientUIState.ErrorUIState) {
                TransientUIState.onTransientState(t, ::onError)
            } else if (t is TransientUIState.LoadingUIState) {
                binding.baseProgress?.showOrHide(t.isLoading)
            }
        }

        viewModel.getItems().observe(viewLifecycleOwner) {
            // The lambda captures the bundle, so the saved ids are seen on every emission until
            // the bundle is cleared below.
            val selectedIds = savedInstanceState?.getLongArray(
                KEY_BUNDLE_SELECTED_SHORTLIST_ITEMS_IDS
            ) ?: longArrayOf()

            if (selectedIds.isNotEmpty()) {
                viewModel.setSelectedByIds(selectedIds, true)
                // Clearing makes the restore happen once. That emission skips the list update, and
                // later emissions take the else branch: ids [4, 9] saved before rotation are
                // reselected only on the first list after recreation.
                savedInstanceState?.clear()
            } else {
                // A non-empty list updates the adapter and hides the empty state, while an empty
                // list shows it and leaves the adapter unchanged.
                if (it.isNotEmpty()) {
                    adapter.updateList(it)
                    (behaviorManager.behaviors.firstOrNull { behavior -> behavior::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.hide()
                } else {
                    (behaviorManager.behaviors.firstOrNull { behavior -> behavior::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.show()
                }
                refreshToolbar()
                // Swipe-to-remove is off while selecting and on again once selection ends.
                swipeHelper?.setSwipeEnabled(viewModel.isSelectionMode.not())
            }
        }

        viewModel.getRemovedItemEvent().observe(viewLifecycleOwner) { showNoLongerAvailableSnackbar() }
        // Every error event shows the same share-error message.
        viewModel.getErrorEvent().observe(viewLifecycleOwner) { showSnackBar(stringProvider.getString(R.string.shortlist_share_error), duration = 0) }
    }

    private fun refreshToolbar() {
        val toolbarModel = ShortlistToolbarModel(
            toolbarTitle = viewModel.getToolbarTitle(),
            backButtonContentDescription = viewModel.getNavigationContentDescription(),
            isEditModeEnabled = viewModel.isSelectionMode,
            navigationIcon = viewModel.getNavigationIconRes(),
            backNavigationAction = viewModel.createBackHandler(),
        )

        // The parent runs the delete dialog, and its result flag goes straight to confirmDelete.
        val deleteConfirmationModel = ShortlistDeleteConfirmationModel(
            messageResIdd = viewModel.getDeleteMessageRes(),
            onDeleteDialogResult = { shortlistItemsEmpty -> viewModel.confirmDelete(shortlistItemsEmpty) }
        )

        // The parent owns the visible toolbar, so this tab's title, navigation and edit state
        // reach the screen only through this call.
        tabsListener.applyEditModeToolbar(toolbarModel, deleteConfirmationModel)
    }

    private fun setupSwipe() {
        if (!SystemUtilsImpl.isNetworkConnected(requireContext())) {
            binding.baseRecyclerList?.let { recyclerView ->
                swipeHelper = SwipeBuilder.build(
                    requireContext(),
                    recyclerView,
                    object : SwipeHelper.UnderlayButtonClickListener {
                        override fun onClick(pos: Int) {
                            // The position comes from the swipe helper, and the cast fails if the
                            // adapter holds a different item type there.
                            val model = adapter.getItem(pos) as BaseShortlistItemUiModel
                            viewModel.removeItem(model, true)
                        }
                    })
            }
        }
    }

    private fun configureToolbar() {
        val toolbarBehavior: BaseToolbarBehavior<*>? =
            behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior
        // The fragment's own toolbar is hidden because the parent's toolbar, fed by
        // refreshToolbar, is shown instead.
        toolbarBehavior?.toolbar?.gone()
    }

    private fun showEmptyState(emptyStateData: ShortlistEmptyStateData) {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.apply {
            // Copies every field of the empty-state data into the behavior before showing it,
            // including the action button's click handler.
            setResourceState(
                iconResource = emptyStateData.iconResId,
                titleText = emptyStateData.titleResId,
                subTitleText = emptyStateData.subTitleResId,
                actionButton = emptyStateData.actionButtonResId,
                actionButtonClickAction = emptyStateData.actionButtonClickAction,
                colorConfig = emptyStateData.colorConfig
            )
            show()
        }
    }

    private fun showNoLongerAvailableSnackbar() {
        // The same builder instance is configured first and then shown.
        val builder = snackBarBuilder
        builder.buildSnackBar(
            SnackBarConfig.createForMarket(
                requireActivity(),
                messageText = stringProvider.getString(R.string.shortlist_snackbar_holiday_no_longer_available),
                marketResolver = marketResolver
            )
        )
        builder.showSnackBar()
    }

    fun isDefaultBehaviorEnabled(): Boolean = false

}
