/*
 * Shows the facilities of one package as a list, or a generic error screen when the view model
 * reports an empty state. newInstance stores the package id in the arguments, and the view model
 * is later built from those arguments through FacilitiesModule. onViewCreated sets up the list and
 * toolbar, then observes the items and the empty-state flag. Row expand and collapse events and
 * screen visibility are passed to the view model for tracking.
 */
package com.valraren.tda.components.holidaydetails.facilities.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.facilities.FacilitiesModule
import com.valraren.tda.components.holidaydetails.facilities.adapters.FacilitiesAdapter
import com.valraren.tda.components.holidaydetails.facilities.viewmodels.FacilitiesViewModel
import com.valraren.tda.components.navigation.navigation.NavigationView
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.FacilitiesFragmentBinding

class FacilitiesFragment : BaseMVVMFragment(R.layout.facilities_fragment) {

    companion object {
        private const val PACKAGE_ID_EXTRA = "PACKAGE_ID_EXTRA"

        fun newInstance(packageId: String): Fragment {
            return FacilitiesFragment().apply {
                arguments = Bundle().apply {
                    putString(PACKAGE_ID_EXTRA, packageId)
                }
            }
        }
    }

    private val binding by viewBinding(
        FacilitiesFragmentBinding::bind
    )

    /**
     * The listener is created with the fragment but only touches viewModel when a row fires the
     * callback, so the lazy view model is not built early.
     */
    private val facilitiesListener =
        object : BaseViewHolder.BaseInteractionListener() {
            override fun onExpandedChanged(expandedViewId: String, isExpanded: Boolean) {
                viewModel.trackExpandedInfo(expandedViewId, isExpanded)
            }
        }

    override fun getScreenName() = ScreenName.HolidayDetailsFacilities.value

    /**
     * This is lazy because requireContext() throws before the fragment is attached.
     */
    private val adapter by lazy {
        FacilitiesAdapter(
            requireContext(),
            facilitiesListener
        )
    }

    /**
     * ViewModelProvider scopes the view model to this fragment, so the factory is only used when
     * no instance exists yet.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            FacilitiesModule.createViewModelFactory(getPackageId())
        )[FacilitiesViewModel::class.java]
    }

    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
    }

    override fun onBecomeVisible() {
        viewModel.trackViewed()
    }

    private val recyclerView: TuiRecyclerView
        get() = binding.facilitiesList

    /**
     * This throws IllegalArgumentException if the fragment was not created through newInstance,
     * because the id is read only from the arguments.
     */
    private fun getPackageId(): String {
        val packageId: String? = arguments?.getString(PACKAGE_ID_EXTRA)
        requireNotNull(packageId) { "packageId must not be null" }
        return packageId
    }

    /**
     * The behavior is matched by exact class, so a subclass would not be found. Nothing happens if
     * addEmptyState was never called.
     */
    private fun hideEmptyState() {
        behaviorManager.getBehaviors().firstOrNull {
            it::class == EmptyStateBehavior::class
        }?.let { command ->
            (command as EmptyStateBehavior).hideEmptyState()
        }
    }

    private fun observeViewModel() {
        viewModel.items.observe(
            viewLifecycleOwner
        ) { items ->
            items?.apply {
                // A null list is skipped, which leaves the current rows in place.
                adapter.replaceAll(this)
            }
        }
        viewModel.emptyState.observe(
            viewLifecycleOwner
        ) { result ->
            result?.apply {
                // A true value shows the error screen and sets up the toolbar again. A false value
                // hides the empty state, and a null value is ignored.
                if (this) {
                    showErrorState()
                    setupToolbar()
                } else {
                    hideEmptyState()
                }
            }
        }
    }

    private fun setupRecyclerView() {
        recyclerView.configure(
            { adapter },
            LinearLayoutManager(context)
        )
    }

    /**
     * This is called from onViewCreated and again each time the error state is shown, and it sets
     * the title and a back action that hides the keyboard first.
     */
    private fun setupToolbar() {
        behaviorManager.getBehaviors().firstOrNull {
            it::class == ToolbarBehavior::class
        }?.let { command ->
            (command as ToolbarBehavior).apply {
                setTitle(
                    stringProvider.getString(R.string.hotel_details_facilities)
                )
                setNavigation(
                    R.drawable.ic_arrow_back,
                    {
                        hideKeyboard()
                        navigateBack()
                    },
                    stringProvider.getString(R.string.checklist_back)
                )
            }
        }
    }

    /**
     * This fills the empty-state behavior with the unknown-error image, title and body, then shows
     * it.
     */
    private fun showErrorState() {
        behaviorManager.getBehaviors().firstOrNull {
            it::class == EmptyStateBehavior::class
        }?.let { command ->
            (command as EmptyStateBehavior).apply {
                setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_body
                )
                showEmptyState()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setupToolbar()
        // The observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are added again for each new view.
        observeViewModel()
    }

    /**
     * The host activity must implement NavigationView, or this cast throws ClassCastException.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (activity as NavigationView).setBottomNavigationVisible(false)
    }

    /**
     * This shows the bottom navigation again after onActivityCreated hid it.
     */
    override fun onDetach() {
        super.onDetach()
        (activity as NavigationView).setBottomNavigationVisible(true)
    }
}
