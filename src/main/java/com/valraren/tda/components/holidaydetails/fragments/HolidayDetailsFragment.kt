/*
 * Shows one holiday's details from the arguments given to newInstance. The extras and the search
 * type feed the ViewModel factory and the navigation handler. Each HolidayDetailsUiModel the
 * ViewModel emits is spread over the main adapter, the toolbar, header and footer behaviors and
 * the price breakdown adapter. User actions come back through one listener object and the footer
 * callbacks, which either call the ViewModel or hand a navigation action to the handler. Behaviors
 * are looked up with null-safe calls, so a behavior not added in initialize silently skips its
 * part.
 */
package com.valraren.tda.components.holidaydetails.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BehaviorManager
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarUiModel
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.ChevronButtonUiModel
import com.valraren.tda.components.holidaydetails.HolidayDetailsModule
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsAdapter
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsDecoration
import com.valraren.tda.components.holidaydetails.adapters.HolidayDetailsListener
import com.valraren.tda.components.holidaydetails.adapters.PriceBreakdownAdapter
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.fragments.behaviors.HolidayDetailsBehaviourManager
import com.valraren.tda.components.holidaydetails.fragments.behaviors.HolidayDetailsFooterBehavior
import com.valraren.tda.components.holidaydetails.fragments.behaviors.HolidayDetailsHeaderBehavior
import com.valraren.tda.components.holidaydetails.navigation.Facilities
import com.valraren.tda.components.holidaydetails.navigation.ImageUrl
import com.valraren.tda.components.holidaydetails.navigation.LocationAndMap
import com.valraren.tda.components.holidaydetails.uimodels.ExcursionCardUiModel
import com.valraren.tda.components.holidaydetails.uimodels.HolidayDetailsUiModel
import com.valraren.tda.components.holidaydetails.uimodels.PriceFooterUIModel
import com.valraren.tda.components.holidaydetails.viewmodels.HolidayDetailsViewModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.databinding.HolidayDetailsFragmentBinding

/**
 * Holiday details: the hotel's header carousel, its sections (overview, facilities, location,
 * rooms, board, weather, excursions, legal images), a price footer whose call to action opens the
 * package configuration, and a price breakdown panel over the list.
 */
class HolidayDetailsFragment : BaseMVVMFragment(R.layout.holiday_details_fragment) {

    companion object {
        private const val ARG_SEARCH_TYPE = "holiday_details_search_type"
        private const val ARG_EXTRAS = "holiday_details_extras"

        /**
         * [searchType] is the search the holiday came from (the route's "item_type"), -1 when
         * unknown.
         */
        fun newInstance(searchType: Int, extras: HolidayDetailsExtras): HolidayDetailsFragment =
            HolidayDetailsFragment().apply {
                // Both values travel in the arguments bundle, which the system keeps when it
                // recreates the fragment. The getters below read them back on every access.
                arguments = Bundle().apply {
                    putInt(ARG_SEARCH_TYPE, searchType)
                    putParcelable(ARG_EXTRAS, extras)
                }
            }
    }

    private val binding by viewBinding(HolidayDetailsFragmentBinding::bind)

    /**
     * Throws IllegalArgumentException when the extras are missing, so a fragment not made through
     * newInstance fails on first use.
     */
    private val extras: HolidayDetailsExtras
        get() = requireNotNull(arguments?.getParcelable<HolidayDetailsExtras>(ARG_EXTRAS)) { "extras must not be null" }

    /**
     * Falls back to -1 both when there are no arguments and when the key is absent.
     */
    private val searchType: Int
        get() = arguments?.getInt(ARG_SEARCH_TYPE, -1) ?: -1

    /**
     * The recently viewed entry is looked up by hotel id first and package id after, so the hotel
     * id names it when there is one.
     */
    private val viewModel: HolidayDetailsViewModel by lazy {
        // The factory is used only when this fragment's ViewModel store has no
        // HolidayDetailsViewModel yet, so a recreated fragment keeps the existing instance.
        // Example: hotelId "" with packageId "P7" gives the id "P7", while hotelId "H3" gives "H3"
        // whatever the package id.
        ViewModelProvider(
            this,
            HolidayDetailsModule.createViewModelFactory(
                extras,
                searchType,
                extras.hotelId.ifEmpty { extras.packageId }
            )
        )[HolidayDetailsViewModel::class.java]
    }

    private val navigationHandler by lazy { HolidayDetailsModule.createNavigationHandler(searchType) }

    /**
     * Created with the fragment but touches the lazy viewModel and navigationHandler only when a
     * callback fires, so the adapters can hold it from the start.
     */
    private val listener = object : HolidayDetailsListener() {
        override fun onRoomDetailsRequested(roomType: String, imageUrl: String, description: String, features: List<String>) {
            viewModel.openRoomType(roomType, imageUrl, description, features)
        }

        override fun onUrlClick(url: String) {
            // Plain URLs and link targets both open through the same ImageUrl action.
            navigationHandler.handleAction(ImageUrl(url))
        }

        override fun onLinkClick(linkTarget: String) {
            navigationHandler.handleAction(ImageUrl(linkTarget))
        }

        override fun onExcursionClick(excursionUiModel: ExcursionCardUiModel) {
            viewModel.openExcursion(excursionUiModel)
        }

        override fun onShortlistClick(shortlistId: Long) {
            // Shortlists by the id the row supplies, unlike the toolbar checkbox, which calls
            // updateShortlist without an id.
            viewModel.updateShortlist(shortlistId)
        }

        override fun onExpandedChange(expanded: Boolean) {
            viewModel.trackExpandedState(expanded)
        }

        override fun onExpandedChanged(expandedViewId: String, expanded: Boolean) {
            viewModel.trackInfoExpanded(expandedViewId, expanded)
        }

        override fun onModelClick(model: BaseViewModel) {
            openChevron(model)
        }
    }

    /**
     * Lazy because requireContext needs the fragment to be attached; both adapters share the one
     * listener.
     */
    private val adapter by lazy { HolidayDetailsAdapter(requireContext(), listener) }

    private val priceBreakdownAdapter by lazy { PriceBreakdownAdapter(requireContext(), listener) }

    /**
     * Set by the scroll listener and never cleared in this class, so the scroll end event fires at
     * most once while this fragment instance lives.
     */
    private var scrollEndTracked = false

    override fun createBehaviorManager(): BehaviorManager = HolidayDetailsBehaviourManager()

    /**
     * Registers the behaviors that the getBehavior lookups in this class depend on; the cast
     * matches the type createBehaviorManager returns.
     */
    override fun initialize() {
        (behaviorManager as HolidayDetailsBehaviourManager).apply {
            addCollapsibleToolbar()
            addCarousel()
            addHeaderBehavior()
            addFooterPrice()
            addEmptyState()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackPageView()
    }

    override fun getScreenName(): String = ScreenName.HolidayDetails.value

    override fun shouldShowNavigationBar(): Boolean = false

    @ColorRes
    override fun getStatusBarColorRes() = R.color.status_bar_scrim_translucent_light

    /**
     * The order matters here. The lists get their adapters before the observers can deliver a
     * model. The toolbar shows the extras title until a model replaces it, and the price breakdown
     * starts hidden. Shortlist observation starts in the ViewModel before its LiveData are
     * observed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLists()
        applyToolbar(ToolbarUiModel(extras.title))
        binding.priceBreakdownToolbar.setNavigationIcon(R.drawable.ic_cross_24dp)
        binding.priceBreakdownToolbar.setNavigationOnClickListener { showPriceBreakdown(false) }
        showPriceBreakdown(false)
        viewModel.observeShortlist()
        observeViewModel()
    }

    private fun setupLists() {
        binding.holidayDetailsItemsRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@HolidayDetailsFragment.adapter
            addItemDecoration(HolidayDetailsDecoration(requireContext()))
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) returning
                // false means the list is at its bottom. For example, a scroll of dy 24 that
                // reaches the last row sets the flag, while a list too short to scroll never
                // fires.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The end of the details is tracked once per view.
                    if (!scrollEndTracked && dy > 0 && !recyclerView.canScrollVertically(1)) {
                        scrollEndTracked = true
                        viewModel.trackScrollEnd()
                    }
                }
            })
        }
        binding.priceBreakdownRv.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = priceBreakdownAdapter
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they stop with the view. A null model is
        // ignored, and null loading or error values count as false.
        viewModel.getUiModel().observe(viewLifecycleOwner) { model ->
            model?.let { showDetails(it) }
        }
        viewModel.getLoading().observe(viewLifecycleOwner) { loading ->
            if (loading == true) binding.progressBar.show() else binding.progressBar.hide()
        }
        viewModel.getErrorVisible().observe(viewLifecycleOwner) { error ->
            showError(error == true)
        }
        viewModel.getShortlistId().observe(viewLifecycleOwner) { id ->
            behaviorManager.getBehavior<CollapsibleToolbarBehavior>()?.setChecked(id != null && id != -1L)
        }
        // The emitted value is not read; every emission shows the snackbar, whose action tracks
        // the event before going back.
        viewModel.getSnackbarShortlistId().observe(viewLifecycleOwner) {
            showSnackBar(
                messageText = stringProvider.getString(R.string.shortlist_snackbar_description),
                actionText = stringProvider.getString(R.string.shortlist_snackbar_action_text),
                listener = View.OnClickListener {
                    viewModel.trackShortlistOpened()
                    viewModel.goBack()
                }
            )
        }
    }

    private fun showDetails(model: HolidayDetailsUiModel) {
        // The model's toolbar replaces the one built from the extras title.
        applyToolbar(model.toolbar)
        adapter.submitList(model.content)
        behaviorManager.getBehavior<CarouselBehaviour>()?.showCarousel(model.header.images, this)
        behaviorManager.getBehavior<HolidayDetailsHeaderBehavior>()?.bind(model.header)
        bindFooter(model.footer)
        Sydalio.setTextValue(binding.priceBreakdownToolbarTitle, model.priceBreakdown.title)
        priceBreakdownAdapter.submitList(model.priceBreakdown.items)
    }

    private fun bindFooter(footer: PriceFooterUIModel) {
        // The price breakdown callback records the reviews-opened event and then shows the panel,
        // which the cross on its toolbar hides again.
        behaviorManager.getBehavior<HolidayDetailsFooterBehavior>()?.bind(
            footer,
            onPersonaliseHoliday = {
                viewModel.trackPersonalise()
                val cta = footer.ctaData
                // Without a call to action the holiday is booked on the web.
                if (cta != null) {
                    // Passes the deposit flag and the current shortlist state along with the call
                    // to action.
                    navigationHandler.appendUtmToAction(cta, footer.showDeposit, viewModel.isShortlisted())
                } else {
                    viewModel.openBookingUrl()
                }
            },
            onPriceBreakdown = {
                viewModel.trackReviewsOpened()
                showPriceBreakdown(true)
            }
        )
    }

    private fun applyToolbar(toolbar: ToolbarUiModel) {
        // Reapplied on every model, so the navigation, the checkbox and the share icon follow the
        // latest toolbar flags. The checkbox shortlists the whole holiday through updateShortlist
        // without arguments.
        behaviorManager.getBehavior<CollapsibleToolbarBehavior>()?.apply {
            setTitle(toolbar.title)
            setNavigation(
                R.drawable.ic_arrow_back,
                View.OnClickListener { navigateBack() },
                stringProvider.getString(R.string.checklist_back)
            )
            setCheckBoxVisibility(toolbar.shortlistable) { viewModel.updateShortlist() }
            setImageVisibility(toolbar.shareable) { viewModel.shareHoliday() }
        }
    }

    private fun showPriceBreakdown(visible: Boolean) {
        // The container and its list are always set to the same visibility.
        binding.holidayDetailsPriceBreakdown.visibility = if (visible) View.VISIBLE else View.GONE
        binding.priceBreakdownRv.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun showError(visible: Boolean) {
        val emptyState = behaviorManager.getBehavior<EmptyStateBehavior>()
        // An error hides the list and the footer and shows a generic unknown error with no retry
        // action. Clearing the error shows the list again and hides the empty state but leaves the
        // footer as it is.
        if (visible) {
            binding.holidayDetailsItemsRv.visibility = View.GONE
            behaviorManager.getBehavior<HolidayDetailsFooterBehavior>()?.setVisible(false)
            emptyState?.setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_body
            )
            emptyState?.showEmptyState()
        } else {
            binding.holidayDetailsItemsRv.visibility = View.VISIBLE
            emptyState?.hideEmptyState()
        }
    }

    /**
     * The location and facilities rows are chevron buttons of types 4 and 5; each opens its page
     * of the package.
     */
    private fun openChevron(model: BaseViewModel) {
        // Any model that is not a ChevronButtonUiModel is ignored. Other types open their action
        // target as a URL, and a null or empty target does nothing; for example, type 2 with
        // target "" has no effect.
        val chevron = model as? ChevronButtonUiModel ?: return
        when (chevron.type) {
            4 -> {
                viewModel.trackGalleryOpened()
                navigationHandler.handleAction(LocationAndMap(extras.packageId))
            }
            5 -> {
                viewModel.trackInfoTap()
                navigationHandler.handleAction(Facilities(extras.packageId))
            }
            else -> chevron.actionTarget?.takeIf { it.isNotEmpty() }?.let {
                navigationHandler.handleAction(ImageUrl(it))
            }
        }
    }
}
