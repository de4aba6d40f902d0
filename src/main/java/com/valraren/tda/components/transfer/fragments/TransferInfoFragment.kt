/*
 * Shows transfer route details in a list, with a toolbar, a loading indicator and an error screen
 * that offers a retry. The view model is built from a date argument and exposes two streams. A
 * transient state drives loading and error display, and details feed their content into the list.
 * Behaviors are registered in initialize, and later lookups through getBehavior use safe calls, so
 * a missing behavior just skips that step. The recycler is configured before observing, so data
 * delivered at once on observe already has an adapter.
 */
package com.valraren.tda.components.transfer.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.transfer.TransferInfoModule
import com.valraren.tda.components.transfer.adapter.TransferInformationAdapter
import com.valraren.tda.components.transfer.uimodels.TransferInformationDetailsUiModel
import com.valraren.tda.components.transfer.viewmodels.TransferInfoViewModel
import com.valraren.tda.databinding.TransferInfoFragmentBinding

class TransferInfoFragment : BaseMVVMFragment(R.layout.transfer_info_fragment) {

    // Detaches the adapter when the view binding is released
    private val binding by viewBinding(TransferInfoFragmentBinding::bind, {
        recyclerView.adapter = null
    })

    /**
     * Lazy, so arguments are read on first use. The date is null when none was passed, and the
     * provider keeps the view model scoped to this fragment.
     */
    private val viewModel: TransferInfoViewModel by lazy {
        val vmFactory = TransferInfoModule.createViewModelFactory(arguments?.getString(DATE_ARGUMENT))
        ViewModelProvider(this, vmFactory)[TransferInfoViewModel::class.java]
    }

    /**
     * Created on first use and needs an attached context, since requireContext throws otherwise.
     */
    private val adapter by lazy {
        TransferInformationAdapter(
            context = requireContext()
        )
    }

    private val recyclerView: TuiRecyclerView
        get() = binding.transferDetailsRecycler

    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addEmptyState()
            addLoading()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        observeViewModel()

        setupToolbar(arguments?.getString(TITLE_ARGUMENT))
    }

    private fun setupToolbar(title: String?) {
        behaviorManager.getBehavior<ToolbarBehavior>()?.apply {
            // Falls back to the default details title when no title argument was passed, as with
            // newInstance(date, null).
            toolbar?.title = title ?: stringProvider.getString(R.string.transfer_info_details_title)
            setNavigation(navigationIcon = R.drawable.ic_arrow_back, navigationClickListener = { navigateBack() })
        }
    }

    private fun observeViewModel() = with(viewModel) {
        // Observers are tied to the view lifecycle, so they stop once the view is destroyed and
        // are added again on each onViewCreated.
        uiState.observe(viewLifecycleOwner) { transientUIState ->
            TransientUIState.onTransientState(
                transientUIState,
                onError = ::onError,
                onLoading = ::onLoading
            )
        }
        details.observe(viewLifecycleOwner, ::showDetails)
    }

    private fun setupRecycler() {
        binding.transferDetailsRecycler.configure(
            { adapter },
            LinearLayoutManager(context)
        )
    }

    private fun showDetails(data: TransferInformationDetailsUiModel) {
        binding.transferDetailsRecycler.show()
        adapter.submitList(data.content)
    }

    private fun onLoading(isLoading: Boolean) {
        behaviorManager.getBehavior<LoadingBehavior>()?.setLoading(isLoading)
        // Only the start of loading clears the empty state. A retry removes an error screen that
        // is still showing, while the end of loading leaves the empty state untouched.
        if (isLoading) {
            behaviorManager.getBehavior<EmptyStateBehavior>()?.hideEmptyState()
        }
    }

    private fun onError(errorState: ErrorState) {
        // Every other error state is ignored here, and the screen stays as it was.
        if (errorState is ErrorState.FullScreenNetworkErrorWithRetry) {
            showErrorState()
        }
    }

    private fun showErrorState() {
        behaviorManager.getBehavior<EmptyStateBehavior>()?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_body,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = { loadData() }
        )
    }

    private fun loadData() {
        viewModel.loadDetails()
    }

    companion object {
        private const val DATE_ARGUMENT = "date"
        private const val TITLE_ARGUMENT = "transfer_title"

        /**
         * Both values may be null and are stored in the arguments bundle, which is kept when the
         * fragment is recreated.
         */
        fun newInstance(date: String?, title: String?) = TransferInfoFragment().apply {
            arguments = Bundle().apply {
                putString(DATE_ARGUMENT, date)
                putString(TITLE_ARGUMENT, title)
            }
        }
    }
}
