/*
 * Shows the user's profile as a list of view models supplied by ProfileViewModel, with a toolbar
 * offering back navigation and an edit entry, and an error screen offering retry and logout. The
 * fragment subscribes to profile events once in onCreate; on each view creation it sets up the
 * toolbar, list and observers before asking the view model to load the profile. The state LiveData
 * switches between the progress indicator, the list and the empty-state view, while item lists go
 * straight to the adapter. Logout can be reached from a tertiary button in the list and from the
 * error screen.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.account.ProfileModule
import com.valraren.tda.components.account.adapters.ProfileAdapter
import com.valraren.tda.components.account.viewmodels.ProfileViewModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.preferences.views.PreferenceCategoryItemDecoration
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.locale.LocaleConfig
import com.valraren.tda.databinding.ProfileFragmentBinding

class ProfileFragment : BaseMVVMFragment(R.layout.profile_fragment) {

    companion object {

        fun newInstance() = ProfileFragment()
    }

    private val binding by viewBinding(ProfileFragmentBinding::bind)

    /**
     * Lazy so that it is built on first use in setupRecyclerView, after listener (declared below)
     * has been initialised; an eager initializer here would read listener before its own
     * initializer ran.
     */
    private val adapter: ProfileAdapter by lazy {
        ProfileAdapter(requireContext(), listener)
    }

    /**
     * Scoped to this fragment and first touched in onCreate, so the view model is created there
     * and survives view recreation.
     */
    private val viewModel: ProfileViewModel by lazy {
        ViewModelProvider(this, ProfileModule.provideProfileViewModelFactory())[ProfileViewModel::class.java]
    }

    private val localeConfig: LocaleConfig = TuiConfig.instance.localeConfig

    private val listener: BaseViewHolder.BaseInteractionListener =
        object : BaseViewHolder.BaseInteractionListener() {
            // Every tertiary button in the list triggers logout; the model argument is ignored.
            override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
                viewModel.logout()
            }
        }

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, whereas loadProfile runs on every view creation, so
        // returning to this screen from the back stack reloads the profile without subscribing
        // again.
        viewModel.subscribeToProfileEvents()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        viewModel.loadProfile()
    }

    override fun onBecomeVisible() {
        viewModel.trackMyDetailsClick()
    }

    // Dividers are drawn only for the items six and three positions from the end of the list.
    private val strategy = object : PreferenceCategoryItemDecoration.DividerStrategy() {
        override fun isDividerVisible(child: View, parent: RecyclerView): Boolean {
            // With 10 items the dividers fall on positions 4 and 7. NO_POSITION covers views no
            // longer bound to the adapter, intOrZero turns a missing adapter into 0, and with
            // fewer than 3 items both targets are negative, so no divider is drawn.
            val position = parent.getChildAdapterPosition(child)
            val itemCount = parent.adapter?.itemCount.intOrZero()
            return position != RecyclerView.NO_POSITION && itemCount != 0 && (position == itemCount - 6 ||
                    position == itemCount - 3)
        }
    }

    private fun setupRecyclerView() {
        binding.profileList.initRecyclerView(
            { LinearLayoutManager(requireContext()) },
            ::adapter
        ) {
            addItemDecoration(
                PreferenceCategoryItemDecoration(
                    dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.preference_category_divider),
                    dividerHeight = resources.getDimensionPixelOffset(R.dimen.dimen_12),
                    viewMaxWidth = resources.getDimensionPixelOffset(R.dimen.dimen_672),
                    strategy = strategy
                )
            )
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner drops these observers when the view is destroyed, so
        // registering again in the next onViewCreated does not stack duplicates.
        viewModel.profileItems.observe(viewLifecycleOwner, ::submitItems)
        viewModel.state.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(
                state,
                onError = {
                    showErrorState()
                },
                onLoading = ::toggleLoading,
                onDisplayData = ::onDisplayData
            )
        }
    }

    /**
     * Retry re-enters the normal load path, so a successful reload reaches onDisplayData, which
     * shows the list and hides the empty state again.
     */
    private fun showErrorState() {
        with(binding) {
            profileList.gone()
            toggleLoading(isLoading = false)
            emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = stringProvider.getString(R.string.core_error_retry),
                    actionButtonClickAction = { viewModel.loadProfile() },
                    actionText = stringProvider.getString(R.string.customer_account_mydetails_logout),
                    actionTextClickAction = { viewModel.logout() },
                    colorConfig = ColorConfig(
                        actionTextColor = R.color.tui_dark_blue
                    )
                )
            )
        }
    }

    private fun setupToolbar() {
        // Matches the exact class only, so a subclass of ToolbarBehavior would not be found; if
        // none matches, the whole toolbar setup is skipped.
        val toolbarBehavior = behaviorManager.behaviors
            .find { it.javaClass == ToolbarBehavior::class.java } as? ToolbarBehavior

        toolbarBehavior?.run {
            // The same string serves as the header description and as the back button's content
            // description.
            val backNavigationDescription = stringProvider.getString(R.string.customer_account_mydetails_header)
            setTitleAndDescription(backNavigationDescription, R.string.profile_page_title)

            setMenu(R.menu.profile_edit_menu)
            setMenuEntry(
                menuEntryId = R.id.edit_profile_page,
                title = stringProvider.getString(R.string.customer_account_mydetails_cta_edit).uppercase(localeConfig.locale),
                contentDescription = stringProvider.getString(R.string.profile_page_edit_menu)) {
                    viewModel.navigateForward()
            }

            setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() },
                contentDescriptionString = backNavigationDescription)
        }
    }

    /**
     * The only place that changes progress visibility; the state observer passes true while
     * loading, and both the error and display paths pass false.
     */
    private fun toggleLoading(isLoading: Boolean) {
        binding.contentLoadingProgress.setLoadingVisible(isLoading)
    }

    private fun onDisplayData() {
        with(binding) {
            toggleLoading(isLoading = false)
            profileList.show()
            emptyStateView.gone()
        }
    }

    private fun submitItems(viewModels: List<BaseViewModel>) {
        adapter.submitList(viewModels)
    }
}
