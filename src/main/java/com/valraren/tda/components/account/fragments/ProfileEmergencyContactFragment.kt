/*
 * Shows a list of view-model items from ProfileEmergencyContactViewModel in a RecyclerView, under
 * a toolbar with a title, an edit menu entry and a back arrow. Once the view exists, the toolbar
 * is configured and the adapter attached, then two LiveData streams are observed. One stream feeds
 * item lists to the adapter. The other decides which of the progress indicator, list and
 * empty-state view is visible. The error state's retry button asks the view model to load contacts
 * again, so the result comes back through the same observers.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.account.ProfileEmergencyContactModule
import com.valraren.tda.components.account.adapters.ProfileAdapter
import com.valraren.tda.components.account.viewmodels.ProfileEmergencyContactViewModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.FragmentProfileEmergencyContactBinding
import io.reactivex.functions.Consumer

class ProfileEmergencyContactFragment : BaseMVVMFragment(R.layout.fragment_profile_emergency_contact) {

    private val binding: FragmentProfileEmergencyContactBinding by viewBinding(FragmentProfileEmergencyContactBinding::bind)

    /**
     * Lazy, so requireContext is first called in setupRecyclerView, when the fragment is already
     * attached.
     */
    private val adapter: ProfileAdapter by lazy {
        ProfileAdapter(requireContext())
    }

    /**
     * Scoped to this fragment and built with the module's factory; it is first created in
     * observeViewModel, since the toolbar and retry lambdas only read it when clicked.
     */
    private val viewModel: ProfileEmergencyContactViewModel by lazy {
        ViewModelProvider(
            this,
            ProfileEmergencyContactModule.provideEmergencyContactViewModelFactory()
        )[ProfileEmergencyContactViewModel::class.java]
    }

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    override fun onBecomeVisible() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar and adapter are set up before observing, so the first list the LiveData
        // delivers already has an adapter to land in.
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
    }

    private fun setupRecyclerView() {
        binding.profileList.initRecyclerView(
            newLayoutManager = { LinearLayoutManager(requireContext()) },
            newAdapter = { adapter },
        )
    }

    /**
     * Only a behavior whose class is exactly ToolbarBehavior matches, not a subclass; if none is
     * registered the block is skipped and no title, menu or back arrow is set.
     */
    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { element ->
            element::class == ToolbarBehavior::class
        } as? ToolbarBehavior)?.also { behavior ->
            val title = stringProvider.getString(R.string.customer_account_emergency_header)
            behavior.setTitleAndDescription(
                title = title,
                resId = R.string.profile_emergency_contact_page_title
            )
            behavior.setMenu(R.menu.profile_edit_menu)
            // This entry's action goes to the view model's navigateBack, while the arrow below
            // calls the fragment's own navigateBack.
            behavior.setMenuEntry(
                menuEntryId = R.id.edit_profile_page,
                title = stringProvider.getString(R.string.customer_account_emergency_edit),
                contentDescription = stringProvider.getString(
                    R.string.profile_emergency_contact_page_edit_menu,
                ),
                consumer = Consumer { viewModel.navigateBack() }
            )
            // The arrow reuses the page title as its content description.
            behavior.setNavigation(
                R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() },
                contentDescriptionString = title
            )
        }
    }

    private fun showErrorState() {
        with(binding) {
            profileList.gone()
            toggleLoading(false)
            // The retry action reloads through the view model, and the new state returns through
            // the uiState observer.
            emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = stringProvider.getString(R.string.core_error_retry),
                    actionButtonClickAction = { viewModel.loadEmergencyContacts() }
                )
            )
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // they do not pile up when the view is recreated.
        viewModel.getLazyItems().observe(viewLifecycleOwner, ::submitList)
        // Three handlers go to onTransientState: the error screen, the loading toggle and the
        // content display.
        viewModel.getUiState().observe(viewLifecycleOwner, Observer<TransientUIState> { state ->
            TransientUIState.onTransientState(
                state,
                { showErrorState() },
                ::toggleLoading,
                ::onDisplayData
            )
        })
    }

    /**
     * Hides the empty-state view that showErrorState may have filled, so a successful retry
     * replaces the error with the list.
     */
    private fun onDisplayData() {
        toggleLoading(false)
        binding.profileList.show()
        binding.emptyStateView.gone()
    }

    private fun toggleLoading(visible: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(visible)
    }

    private fun submitList(viewModels: List<BaseViewModel>) {
        adapter.submitList(viewModels)
    }

    companion object {
        fun newInstance() = ProfileEmergencyContactFragment()
    }
}
