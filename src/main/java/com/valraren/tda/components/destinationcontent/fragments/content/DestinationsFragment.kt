/*
 * Shows a destination guide: it builds a view model from the fragment arguments, observes two
 * LiveData streams and renders a page title, toolbar, image carousel and header tabs, where the
 * selected tab's items fill the recycler list. The behaviors registered in initialize are looked
 * up again from behaviorManager by exact class each time one is needed, and a missing behavior
 * turns the call into a silent no-op. Tab selection maps the TabLayout tab's Int tag to a
 * TabViewModel key of HeaderTabsBehaviour.tabModels and swaps the adapter contents for that key's
 * list. Full-screen errors hide the list and show an empty state with retry, and clicks on list
 * items are forwarded by the listener object to view model navigation and tracking calls.
 */
package com.valraren.tda.components.destinationcontent.fragments.content

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.material.tabs.TabLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.HeaderTabsBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.DestinationAdapter
import com.valraren.tda.components.destinationcontent.modules.DestinationModule
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWhatToDoItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationsUiModel
import com.valraren.tda.components.destinationcontent.viewmodels.DestinationViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.DestinationFragmentBinding

class DestinationsFragment :
    BaseMVVMFragment(R.layout.destination_fragment),
    TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * Stores both values in the arguments Bundle; the "destination_fragment_extras" key must
         * match the read in the lazy extras property below.
         */
        fun newInstance(reservationCode: String?, extras: DestinationFragmentExtras?) =
            DestinationsFragment()
                .apply {
                    arguments = Bundle().apply {
                        putString("reservationCode", reservationCode)
                        putParcelable("destination_fragment_extras", extras)
                    }
                }
    }

    /**
     * The second lambda detaches the adapter from the list on binding teardown, because the lazy
     * adapter is held by the fragment, not the view.
     */
    private val binding by viewBinding({ DestinationFragmentBinding.bind(it) }) {
        recyclerView.adapter = null
    }

    /**
     * Re-reads binding on each access, so it is usable only while the view exists.
     */
    private val recyclerView: TuiRecyclerView get()= binding.content.baseRecyclerList

    private val extras: DestinationFragmentExtras? by lazy {
        arguments?.getParcelable("destination_fragment_extras")
    }

    /**
     * Built on first access; a null extras or destinationId gives an empty string id, and later
     * accesses get the same instance from ViewModelProvider without using the factory arguments
     * again.
     */
    private val viewModel: DestinationViewModel by lazy {
        ViewModelProvider(
            this,
            DestinationModule.createDestinationViewModelFactory(
                extras?.destinationId.orEmpty(),
                getReservationCode()
            )
        )[DestinationViewModel::class.java]
    }

    @ColorRes
    override fun getStatusBarColorRes() = R.color.status_bar_scrim_translucent_light

    fun clearAdapter() {
        adapter.clear()
    }

    /**
     * Behaviors added here are the only ones the class lookups below can find.
     */
    override fun initialize() {
        with(behaviorManager) {
            addCarousel()
            addEmptyState()
            addCollapsibleToolbar()
            addLoading()
            addHeaderTabs()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackView()
    }

    /**
     * Collapsible mode uses the brand background with collapsing enabled; otherwise the bar is
     * forced collapsed on a white background. Both modes get a back arrow and a shown app bar.
     */
    fun setupToolbar(title: String, isCollapsible: Boolean) {
        (behaviorManager.behaviors.find {
            // Exact class comparison, so a subclass of CollapsibleToolbarBehavior would not match.
            it::class == CollapsibleToolbarBehavior::class
        } as? CollapsibleToolbarBehavior)?.apply {
            if (isCollapsible) {
                applyBrandBackground(requireContext())
                enableCollapsingMenu(true)
                setTitle(title)
            } else {
                setTitle(title)
                enableCollapsingMenu(false)
                setExpanded(false)
                applyWhiteBackground(requireContext())
            }
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
                navigateBack()
            })
            showAppBar()
        }
    }

    private val destinationContentListener = object : DestinationListener() {

        override fun onInfoBannerClick(model: InfoBannerUiModel) {
            viewModel.navigateToTarget(model.actionTarget.orEmpty())
        }

        // Only ImageTitleSubtitleUiModel long clicks open a recommendation; other models are
        // ignored.
        override fun onModelLongClick(model: BaseViewModel) {
            if (model is ImageTitleSubtitleUiModel) {
                viewModel.openRecommendation(model.target, model.title)
            }
        }

        // A null model or null target is passed on as an empty string.
        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            viewModel.openTargetUrl(model?.target.orEmpty())
        }

        override fun onCarouselItemClick(model: DestinationCarouselItemUiModel) {
            viewModel.openExcursion(model.target, model.title)
        }

        override fun onWhatToDoItemClick(model: DestinationWhatToDoItemUiModel) {
            viewModel.openCategory(model.target, model.name)
        }
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            viewModel.openAndTrack(model.target)
        }
    }

    private fun renderDestinations(uiModel: DestinationsUiModel) {
        // Makes the list visible again, since showFullScreenError sets it gone.
        recyclerView.visibility = View.VISIBLE
        Sydalio.setText(binding.content.pageTitle, uiModel.title)
        setupToolbar(uiModel.title, true)
        renderCarousel(uiModel.carouselImages)

        (behaviorManager.behaviors.find {
            it::class == HeaderTabsBehaviour::class
        } as? HeaderTabsBehaviour)?.let {
             // The map must be stored before bindTabs, since onTabSelected reads tabModels;
             // passing this routes TabLayout callbacks to this fragment.
             it.tabModels = uiModel.tabs
            it.bindTabs(it.tabModels, this)
        }
    }

    private fun onError(errorState: ErrorState) {
        // Only full-screen network errors change the UI; any other ErrorState is ignored here.
        if (errorState is ErrorState.FullScreenNetworkErrorAndRetryWith) {
            showFullScreenError(errorState.retry)
        }
    }

    private fun onLoading(isLoading: Boolean) {
        (behaviorManager.behaviors.find {
            it::class == LoadingBehavior::class
        } as? LoadingBehavior)?.setLoading(isLoading)
    }

    private fun trackTabSelected(selectedTabType: String?) {
        viewModel.trackTypeSelected(selectedTabType.orEmpty())
    }

    private fun resetTabScroll() {
        (behaviorManager.behaviors.find {
            it::class == HeaderTabsBehaviour::class
        } as? HeaderTabsBehaviour)?.let {
            it.resetScroll()
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        (behaviorManager.behaviors.find {
            it::class == HeaderTabsBehaviour::class
        } as? HeaderTabsBehaviour)?.let {
            if (tab == null) return@let
            // Each tab's tag must be a non-null Int, or this cast throws. Example: tag 2 selects
            // the key whose tag is 2, fills the list with its items and tracks its tabType; when
            // no key has that tag, nothing happens.
            val positionTag = tab.tag as Int
            val selected = it.tabModels.keys.find { tabViewModel ->
                tabViewModel.tag == positionTag
            }
            if (selected != null) {
                selectTab(selected)
                trackTabSelected(selected.tabType)
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Leaving a tab resets the header tabs' scroll.
        resetTabScroll()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        // no-op
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The recycler is configured before observing, so the first render already has the adapter
        // attached.
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        observeViewModel()
    }

    private fun selectTab(tabViewModel: TabViewModel) {
        // Clearing first means the list shows only the newly selected tab's items; getValue cannot
        // miss because the key was taken from the same map.
        clearAdapter()
        (behaviorManager.behaviors.find {
            it::class == HeaderTabsBehaviour::class
        } as? HeaderTabsBehaviour)?.let {
            adapter.addAllItems(
                it.tabModels.getValue(tabViewModel)
            )
        }
    }

    private fun setupRecyclerView() {
        // The adapter is supplied through a lambda, so the lazy property is created here at the
        // latest.
        recyclerView.configure(
            {
                adapter
            },
            LinearLayoutManager(context)
        )
    }

    /**
     * requireContext means the first access must happen while the fragment is attached.
     */
    private val adapter by lazy {
        DestinationAdapter(
            requireContext(),
            listener = destinationContentListener
        )
    }

    private fun renderCarousel(headerImages: List<CarouselImageViewModel>) {
        (behaviorManager.behaviors.find { it::class == CarouselBehaviour::class } as? CarouselBehaviour)
            ?.showCarousel(headerImages, this)
    }

    private fun observeViewModel() {
        // uiState carries transient loading and error state, while uiState2 carries the content
        // model; both stop with the view lifecycle.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, ::onError, ::onLoading)
        }

        viewModel.uiState2.observe(viewLifecycleOwner) { uiModel ->
            renderDestinations(uiModel)
        }
    }

    private fun showFullScreenError(retry: () -> Unit) {
        // The list is hidden and the empty state's retry button invokes the callback carried by
        // the error.
        recyclerView.gone()
        (
            behaviorManager.behaviors.find {
                it::class == EmptyStateBehavior::class
            } as? EmptyStateBehavior
            )?.setResourceState(
            R.drawable.ic_something_went_wrong,
            R.string.core_error_unknown_title,
            R.string.core_error_unknown_body,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = {
                retry()
            }
        )
        // The error screen uses a fixed, non-collapsible toolbar title, because the content title
        // never arrived.
        setupToolbar(stringProvider.getString(R.string.menu_label_destination_guides_title), false)
    }
}
