/*
 * Shows one room's details in a full-screen dialog. The room is picked by the package id and
 * element id stored in the fragment arguments. onViewCreated sets up the toolbar, the list and the
 * observers, then asks the view model to load. Each model update fills the single-item list, sets
 * the toolbar title and sets the carousel header image. State updates drive the loading, error and
 * content behaviors. All of these behaviors come from the base class's behavior manager.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.rooms.HolidayConfigurationRoomsModule
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.HolidayConfigurationRoomDetailAdapter
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomDetailUiModel
import com.valraren.tda.components.holidayconfiguration.rooms.viewmodels.HolidayConfigurationRoomDetailsViewModel
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.databinding.HolidayConfigRoomDetailDialogFragmentBinding

internal class HolidayConfigurationRoomDetailDialogFragment :
    BaseMVVMDialogFragment() {

    /**
     * Lazy, so requireContext() runs on first use after attach; the adapter belongs to the
     * fragment, not the view, so it outlives a view rebuild.
     */
    private val adapter: HolidayConfigurationRoomDetailAdapter by lazy {
        HolidayConfigurationRoomDetailAdapter(requireContext())
    }

    private val layoutManager by lazy {
        LinearLayoutManager(requireContext())
    }

    private val binding: HolidayConfigRoomDetailDialogFragmentBinding by viewBinding(
        HolidayConfigRoomDetailDialogFragmentBinding::bind
    )

    companion object {

        private const val ELEMENT_ID = "ELEMENT_ID"
        private const val SELECTED_PACKAGE_ID = "SELECTED_PACKAGE_ID"

        // Both ids may be passed as null here, but the getters below throw on a missing value, so
        // loadData fails unless both are set.
        fun newInstance(selectedPackageId: String?, elementId: String?) =
            HolidayConfigurationRoomDetailDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(SELECTED_PACKAGE_ID, selectedPackageId)
                    putString(ELEMENT_ID, elementId)
                }
            }
    }

    /**
     * Scoped to this fragment through ViewModelProvider(this, ...), so the same instance is
     * returned across view recreation while the fragment lives.
     */
    private val viewModel: HolidayConfigurationRoomDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigurationRoomsModule.createRoomDetailsViewModelFactory()
        )[HolidayConfigurationRoomDetailsViewModel::class.java]
    }
    /**
     * Read from arguments on every access; a missing key throws IllegalArgumentException when
     * loadData runs.
     */
    private val elementId: String
        get() = arguments?.getString(ELEMENT_ID) ?: throw IllegalArgumentException(
            "Needed argument key not found: $ELEMENT_ID"
        )

    /**
     * requireNotNull also throws IllegalArgumentException, only with a different message than
     * elementId.
     */
    private val selectedPackageId: String
        get() = requireNotNull(arguments?.getString(SELECTED_PACKAGE_ID)) {
            "packageId must not be null"
        }

    override fun applyDialogWindowDefaults() {
        // Stretches the dialog window to fill the screen in both directions.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupDialogContent() {
        // Registers the toolbar and carousel behaviors that setupToolbar, the model observer and
        // showCarouselHeader later look up; if a behavior is absent, those lookups do nothing.
        behaviorManager.addCollapsibleToolbar()
        behaviorManager.addCarousel()
    }

    override fun onFragmentVisible() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.RoomDetailDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(R.layout.holiday_config_room_detail_dialog_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the observers must be attached before loadData, so the first state and
        // model emitted by the view model are delivered to this view.
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        loadData()
    }

    private fun setupRecyclerView() {
        binding.roomRv.configure(
            newAdapter = { adapter },
            newLayoutManager = layoutManager
        )
    }

    private fun observeViewModel() {
        // Observed with viewLifecycleOwner, so updates stop when the view is destroyed and resume
        // for a new view.
        viewModel.getUiModelLiveData().observe(viewLifecycleOwner) {
            showRoomDetail(it)
            (behaviorManager.behaviors.firstOrNull { behavior ->
                behavior::class == CollapsibleToolbarBehavior::class
            } as? CollapsibleToolbarBehavior)
                ?.setTitle(it.title)
            showCarouselHeader(CarouselImageViewModel(imageUrl = it.imageUrl))
        }
        // The fourth callback dismisses the dialog; error, loading and display each map to the
        // handlers below.
        viewModel.getUiStateLiveData().observe(viewLifecycleOwner) {
            TransientUIState.onTransientState(
                it,
                ::onError,
                ::onLoading,
                ::onDisplayData,
                { dismiss() }
            )
        }
    }

    private fun onDisplayData() {
        hideEmptyState()
        // Turns off the loading indicator before the list is shown.
        onLoading(false)
        binding.roomRv.show()
    }

    private fun onError(errorState: ErrorState) {
        onLoading(false)
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                // Passes loadData as the retry action, so retrying repeats the same request with
                // the same two ids.
                showNetworkError(errorState.networkError, ::loadData)
            }
            is ErrorState.EmptyState -> {
                // Error states other than these two only clear the loading indicator and show
                // nothing else.
                showUnknownError()
            }
            else -> {}
        }
    }

    private fun showRoomDetail(
        uiModel: HolidayConfigurationRoomDetailUiModel
    ) {
        // The list always holds exactly one item, the latest model; notifyDataSetChanged then
        // redraws it.
        adapter.replaceAll(listOf(uiModel))
        adapter.notifyDataSetChanged()
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull {
            // Compares exact runtime classes, so a subclass of CollapsibleToolbarBehavior would
            // not match; the other lookups below follow the same rule.
            it::class == CollapsibleToolbarBehavior::class
        } as? CollapsibleToolbarBehavior)?.apply {
            addOffsetListener()
            setNavigation(
                R.drawable.ic_cross_24dp,
                { dismiss() },
                stringProvider.getString(R.string.checklist_back)
            )
            // Runs after navigation is set, on every view creation, because the behavior is reused
            // across views.
            applyBrandBackground(requireContext())
            showAppBar()
        }
    }

    /**
     * Uses fixed generic title and subtitle strings, not details from the error state.
     */
    private fun showUnknownError() {
        (behaviorManager.behaviors.firstOrNull {
            it::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)?.setResourceState(
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_body_sub_title
        )
    }

    private fun showNetworkError(networkError: NetworkError, onAction: () -> Unit) {
        (behaviorManager.behaviors.firstOrNull {
            it::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)
            ?.showNetworkError(networkError, onAction)
    }

    /**
     * Does nothing when no LoadingBehavior is registered; setupDialogContent here does not add
     * one.
     */
    private fun onLoading(isLoading: Boolean) {
        (behaviorManager.behaviors.firstOrNull {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior)
            ?.setLoading(isLoading)
    }

    /**
     * Each call starts a new load; it runs once per view creation and again on each network-error
     * retry.
     */
    private fun loadData() {
        viewModel.loadDetails(selectedPackageId, elementId)
    }

    private fun showCarouselHeader(viewModel: CarouselImageViewModel) {
        (behaviorManager.behaviors.firstOrNull {
            // The carousel gets a one-element list holding only the room's image URL.
            it::class == CarouselBehaviour::class
        } as? CarouselBehaviour)
            ?.showCarousel(
                listOf(viewModel),
                fragment = this
            )
    }

    private fun hideEmptyState() {
        (behaviorManager.behaviors.firstOrNull {
            // Like the other lookups, this is a no-op if no EmptyStateBehavior is registered.
            it::class == EmptyStateBehavior::class
        } as? EmptyStateBehavior)?.hideEmptyState()
    }
}
