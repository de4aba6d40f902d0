/*
 * Shows a list of cyrovia rows in a RecyclerView, driven by a CyroviaListViewModel. onViewCreated
 * sets up the toolbar and the list, starts observing the view model's uiState, resolves
 * ancillaryId from saved state or arguments, and then asks the view model to load. Each state is
 * routed through TransientUIState.onTransientState to setLoading, onError or onDisplayData. The
 * last of these diffs the adapter's current items against viewModel.uiModels. The toolbar, loading
 * and empty-state views are behaviors registered in initialize and later looked up by their exact
 * class.
 */
package com.valraren.tda.components.cyrovia.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.tda.components.cyrovia.adapters.CyroviaListDecoration
import com.valraren.tda.components.cyrovia.diff.CyroviaListDiffUtil
import com.valraren.tda.components.cyrovia.viewmodels.CyroviaListViewModel
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryListViewModelFactory
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.errors.ConnectivityError
import com.valraren.tda.databinding.CyroviaListFragmentBinding

internal class CyroviaListFragment : BaseMVVMFragment(R.layout.cyrovia_list_fragment) {

    private val binding: CyroviaListFragmentBinding by viewBinding(
        CyroviaListFragmentBinding::bind
    )

    /**
     * Id passed to every load and retry. It is saved under "ancillary_id" so it survives
     * recreation.
     */
    private var ancillaryId: String? = null

    /**
     * Resolved on first access. The factory is given the reservation code, and ViewModelProvider
     * then keeps the same instance across configuration changes.
     */
    private val viewModel: CyroviaListViewModel by lazy {
        ViewModelProvider(this, AncillaryListViewModelFactory(getReservationCode())).get(CyroviaListViewModel::class.java)
    }

    /**
     * Forwards each model the adapter reports through onBindModel to viewModel.onItemClick.
     */
    private val adapterListener = object : BaseItemListener() {
        override fun onBindModel(model: BaseViewModel) {
            viewModel.onItemClick(model)
        }
    }

    companion object {
        /**
         * Stores the id under "id", which onViewCreated reads back; a null id becomes an empty
         * string there.
         */
        fun newInstance(id: String?, reservationCode: String?): CyroviaListFragment {
            return CyroviaListFragment().apply {
                arguments = Bundle().apply {
                    putString("id", id)
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    /**
     * Registers the three behaviors that later lookups find by exact class. For a behavior not
     * added here, those lookups return null and the calls on it are skipped.
     */
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addLoading()
        }
    }

    /**
     * Joins two localized strings with an underscore; for example, prefix "A" and progress "B"
     * give "A_B".
     */
    private val progressTag: String
        get() {
            val content = stringProvider.getString(R.string.cyrovia_prefix) + "_"
            return content + stringProvider.getString(R.string.master_progress)
        }

    /**
     * The lookup matches on exact class, so a subclass of LoadingBehavior would not be found and
     * the description would stay unset.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)

        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setContentDescription(progressTag)
    }

    override fun onBecomeVisible() {
        viewModel.onInfoClicked()
    }

    /**
     * Clears loading and the empty state, then animates the list to viewModel.uiModels. If the
     * adapter is not a CyroviaAdapter, nothing is updated.
     */
    private fun onDisplayData() {
        setLoading(false)

        val items = viewModel.uiModels

        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()
        val adapter = binding.baseRecyclerList.adapter as? CyroviaAdapter

        adapter?.let { cyroviaAdapter ->
            val diffUtil = CyroviaListDiffUtil(
                cyroviaAdapter.getItems(),
                items
            )
            val diffResult = DiffUtil.calculateDiff(diffUtil)
            diffResult.dispatchUpdatesTo(cyroviaAdapter)
            // Replacing the items comes after the diff, because the diff reads the adapter's old
            // list through getItems.
            cyroviaAdapter.setItems(items)
        }
        // After a successful display while offline, a retry snackbar is shown unless one is
        // already visible. Posting defers it until the view's message queue runs.
        if (!libraryWrapper.isNetworkConnected(requireContext())) {
            if (!snackBarBuilder.isSnackBarShown()) {
                view?.post {
                    showConnectionError()
                }
            }
        }
    }

    /**
     * Only the full-screen retry state and the empty state change the screen; any other error
     * state just stops loading.
     */
    private fun onError(errorState: ErrorState) {
        setLoading(false)
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                showNetworkError()
            }

            is ErrorState.EmptyState -> {
                showEmptyState()
            }

            else -> {}
        }
    }

    /**
     * Each part is set only when missing, so repeated calls keep the same adapter and add at most
     * one decoration. Tablets get a two-column grid, phones one column.
     */
    private fun setupRecyclerView() {
        binding.baseRecyclerList.apply {
            if (layoutManager == null) {
                val totalColumn =
                    if (libraryWrapper.isTablet(requireContext())) 2 else 1
                layoutManager = GridLayoutManager(this@CyroviaListFragment.context, totalColumn)
            }

            if (this.adapter == null) {
                this.adapter = CyroviaAdapter(requireContext(), adapterListener)
            }

            if (itemDecorationCount == 0) addItemDecoration(CyroviaListDecoration(requireContext()))
        }
    }

    private fun setLoading(isLoading: Boolean) {
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading)
    }

    /**
     * States arrive only while viewLifecycleOwner is at least started, and observation stops when
     * the view is destroyed.
     */
    private fun observeTransientState() {
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                ::onError,
                ::setLoading,
                ::onDisplayData
            )
        }
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.menu_label_holiday_extras_title))
            setNavigation(R.drawable.ic_arrow_back, {
                navigateBack()
            })
        }
    }

    private fun showEmptyState() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.setResourceState(
            titleText = R.string.ancillary_no_cyrovia_title,
            subTitleText = R.string.ancillary_no_cyrovia_copy
        )
    }

    /**
     * Retry reloads with the current ancillaryId through the empty state's action button.
     */
    private fun showNetworkError() {
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_body,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = {
                viewModel.loadCyrovia(ancillaryId)
            }
        )
    }

    /**
     * The snackbar's retry first dismisses the snackbar, then reloads with the current
     * ancillaryId.
     */
    private fun showConnectionError() {
        val errorState = ConnectivityError(
            message = stringProvider.getString(R.string.core_error_connection_snackbar_body)
        )
        val errorClickListener = View.OnClickListener {
            snackBarBuilder.dismissSnackBar()
            viewModel.loadCyrovia(ancillaryId)
        }
        showNetworkErrorSnackBar(
            networkError = errorState,
            listener = errorClickListener,
            actionText = stringProvider.getString(R.string.core_error_retry),
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ancillary_id", ancillaryId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeTransientState()

        // A saved id wins over the one passed in the arguments
        ancillaryId = if (savedInstanceState != null && savedInstanceState.containsKey("ancillary_id")) {
            savedInstanceState.getString("ancillary_id")
        } else {
            // Missing arguments or a missing "id" key give an empty string rather than null.
            arguments?.getString("id") ?: ""
        }

        // Runs on every view creation, including after recreation, so the data is reloaded rather
        // than reused.
        viewModel.loadCyrovia(ancillaryId)
    }
}
