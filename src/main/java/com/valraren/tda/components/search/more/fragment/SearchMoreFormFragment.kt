/*
 * Shows a vertical list of search "more" items from a view model, with a loading overlay and an
 * error state that offers a retry. When the view is created, the list is set up, the view model's
 * UI state is observed for the view's lifecycle, and loading starts. Each state goes through
 * render: item lists go to the adapter, errors set up and show the empty-state behavior, and
 * loading states toggle the overlay. Item clicks pass the target and title from the adapter
 * listener to the view model. Retry hides the error and loads again.
 */
package com.valraren.tda.components.search.more.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BookHolidayEmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.FragmentViewBindingDelegate
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.components.excursions.adapters.ItemMarginDecoration
import com.valraren.tda.components.search.more.SearchMoreModule
import com.valraren.tda.components.search.more.adapter.SearchMoreFormAdapter
import com.valraren.tda.components.search.more.uimodel.SearchMoreUIState
import com.valraren.tda.components.search.more.viewmodel.SearchMoreFormViewModel
import com.valraren.tda.databinding.SearchMoreFormFragmentFragmentBinding

class SearchMoreFormFragment : BaseMVVMFragment(R.layout.search_more_form_fragment_fragment) {


    /**
     * binding, contentLoading and recyclerView all read through this delegate, so they are touched
     * only from onViewCreated onward.
     */
    private val bindingDelegate: FragmentViewBindingDelegate<SearchMoreFormFragmentFragmentBinding> =
        viewBinding(SearchMoreFormFragmentFragmentBinding::bind)

    private val binding by bindingDelegate

    companion object {

        fun newInstance() = SearchMoreFormFragment()
    }

    /**
     * Lazy, so requireContext() runs only on first use in setupRecyclerView; adapterListener,
     * declared below, is initialised by then because this lambda runs later.
     */
    private val adapterLazy = lazy {
        SearchMoreFormAdapter(
            requireContext(),
            adapterListener,
        )
    }

    private val adapterListener: SearchMoreFormAdapter.SearchMoreItemListener =
        object : SearchMoreFormAdapter.SearchMoreItemListener() {
            // viewModel resolves lazily here if nothing has touched it yet.
            override fun onMoreItemClick(target: String, title: String) {
                viewModel.onItemClick(target, title)
            }
        }
    private val adapter by adapterLazy

    /**
     * Scoped to this fragment and built with the module's factory, so the provider returns the
     * same instance while this fragment's ViewModel store lives.
     */
    private val viewModelLazy: Lazy<SearchMoreFormViewModel> = lazy {
        ViewModelProvider(
            this,
            SearchMoreModule.provideViewModelFactory(),
        )[SearchMoreFormViewModel::class.java]
    }
    private val viewModel: SearchMoreFormViewModel by viewModelLazy
    /**
     * Registers the empty-state behavior that hideEmptyState and showErrorState later find by
     * exact class.
     */
    override fun initialize() {
        behaviorManager.addBookHolidayEmptyState()
    }

    override fun onBecomeVisible() {
        viewModel.onClose()
    }

    private val contentLoading
        get() = binding.contentLoading

    private val recyclerView get() = binding.searchMoreRecyclerView

    /**
     * The exact class match skips subclasses; if no such behavior is registered, nothing happens.
     */
    private fun hideEmptyState() {
        (behaviorManager.getBehaviors()
            .firstOrNull { it::class == BookHolidayEmptyStateBehavior::class } as? BookHolidayEmptyStateBehavior)
            ?.hideEmptyState()
    }

    private fun setupRecyclerView() {
        // The same dimen_8 offset is passed for all four margin arguments of the decoration.
        recyclerView.initRecyclerView(
            { LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) },
            { adapter },
            { _ ->
                addItemDecoration(
                    ItemMarginDecoration(
                        resources.getDimensionPixelOffset(R.dimen.dimen_8),
                        resources.getDimensionPixelOffset(R.dimen.dimen_8),
                        resources.getDimensionPixelOffset(R.dimen.dimen_8),
                        resources.getDimensionPixelOffset(R.dimen.dimen_8),
                    ),
                )
            },
        )
    }

    private fun showLoading(loading: Boolean) {
        contentLoading.setLoadingVisible(loading)
    }

    /**
     * New states from this load reach render through the observer set in onViewCreated.
     */
    private fun retry() {
        hideEmptyState()
        viewModel.loadItems()
    }

    private fun showErrorState() {
        (behaviorManager.getBehaviors()
            .firstOrNull { it::class == BookHolidayEmptyStateBehavior::class } as? BookHolidayEmptyStateBehavior)
            ?.apply {
                configureEmptyState(
                    headingText = R.string.core_error_unknown_title,
                    descriptionText = R.string.core_error_unknown_body,
                    linkLabelText = R.string.core_error_retry,
                ) {
                    // Qualified because inside apply, this refers to the behavior, not the
                    // fragment.
                    this@SearchMoreFormFragment.retry()
                }
                showEmptyState()
            }
    }

    /**
     * Only Loading touches the overlay, so it hides only when a Loading state with isLoading false
     * arrives; MoreItems and Error leave it as it was.
     */
    private fun render(searchMoreUIState: SearchMoreUIState) {
        when (searchMoreUIState) {
            is SearchMoreUIState.MoreItems -> adapter.setItems2(searchMoreUIState.items)
            is SearchMoreUIState.Error -> showErrorState()
            is SearchMoreUIState.Loading -> {
                showLoading(searchMoreUIState.isLoading)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        contentLoading.setOverlayBackgroundColour(com.valraren.tda.R.color.transparent)
        viewModel.run {
            // Bound to viewLifecycleOwner, so the observer stops when the view is destroyed and a
            // fresh one is added if the view is recreated; it is registered before loadItems is
            // called.
            getUiState().observe(viewLifecycleOwner, Observer { render(it) })
            loadItems()
        }
    }
}
