/*
 * Shows the details of a booked excursion in a list, under a header carousel and a collapsible
 * toolbar. The order UUID, excursion id and item list go in as arguments through newInstance. On
 * view creation they are read back and passed to a module-built view model factory. The fragment
 * then observes that view model's LiveData to show details, loading, errors, the trip switcher and
 * a cancelled label, and to dial or email. The carousel, empty-state and toolbar behaviors are
 * added in initialize and later looked up by exact class. If one was not added, the matching call
 * is skipped. Storage permissions gate the document action, which ends in downloadOrOpenDocument
 * on the view model.
 */
package com.valraren.tda.components.excursionbooked.fragments

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.components.excursionbooked.ExcursionBookedModule
import com.valraren.tda.components.excursionbooked.adapters.ExcursionBookedAdapter
import com.valraren.tda.components.excursionbooked.adapters.ExcursionBookedItemDecoration
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedComposeEmailUiModel
import com.valraren.tda.components.excursionbooked.uimodels.ExcursionBookedDetailsUiModel
import com.valraren.tda.components.excursionbooked.viewmodel.ExcursionBookedViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.databinding.ExcursionBookedDetailsFragmentBinding

class ExcursionBookedFragment : BaseMVVMFragment(R.layout.excursion_booked_details_fragment) {

    /**
     * The getters below go through this binding on every access rather than caching views, so they
     * are only usable while the fragment's view exists.
     */
    private val binding by viewBinding(ExcursionBookedDetailsFragmentBinding::bind)
    private val sharingUtils by lazy { ExcursionBookedModule.createSharingUtils() }
    /**
     * The same lazy handler is used both to request storage permissions and to process their
     * result, so both go through one instance.
     */
    private val permissionHandler by lazy { PermissionHandler(SharedPreferencesModule.providePreferenceHelper()) }
    private val itemDecorationWidth by lazy { requireContext().resources.getDimension(R.dimen.dimen_672).toInt() }

    // Half of the space left on the screen beside the item width, never negative
    private val sideInset get() = ((screenWidth - itemDecorationWidth) / 2).coerceAtLeast(0)
    /**
     * For example, a screen width of 1080 px and an item width of 900 px give a side inset of 90
     * px; an item width of 1200 px gives a negative half, which is clamped to 0.
     */
    private val screenWidth get() = libraryWrapper.getScreenSize(requireContext()).x
    private val overlay: View
        get() = binding.overlay
    /**
     * This has to be lazy: interactionListener is declared further down and is only assigned after
     * this line during construction, so an eager adapter would receive null.
     */
    private val adapter by lazy { ExcursionBookedAdapter(requireContext(), interactionListener) }
    private lateinit var orderUuid: String
    private lateinit var excursionId: String
    private lateinit var items: List<String>
    private lateinit var viewModel: ExcursionBookedViewModel

    private val progressBar: ContentLoadingProgressBar
        get() = binding.progressBar
    private val recyclerView: TuiRecyclerView
        get() = binding.detailsRecyclerList
    private val cancelledLabel: TextView
        get() = binding.appBarLayout.headerBookingCancelledLabel
    private val tripSwitcherView: View
        get() = binding.appBarLayout.tripSwitcher
    private val tripSwitcherTitleView: TextView
        get() = binding.appBarLayout.tripSwitcherTitle

    companion object {

        private const val ARG_ORDER_UUID = "orderUuid"
        private const val ARG_EXCURSION_ID = "excursionId"
        private const val ARG_ITEMS = "items"

        /**
         * A null list is stored as an empty ArrayList, and null ids are stored as null strings,
         * which onViewCreated later turns into empty strings.
         */
        fun newInstance(orderUuid: String?, excursionId: String?, items: List<String>?) =
            ExcursionBookedFragment().apply {
                val bundle = Bundle()
                bundle.putString(ARG_ORDER_UUID, orderUuid)
                bundle.putString(ARG_EXCURSION_ID, excursionId)
                bundle.putStringArrayList(ARG_ITEMS, ArrayList(items.orEmpty()))
                arguments = bundle
            }
    }

    /**
     * This is the translucent light scrim colour the base fragment applies to the status bar.
     */
    @ColorRes
    override fun getStatusBarColorRes(): Int = R.color.status_bar_scrim_translucent_light

    /**
     * The behaviors added here are the only ones the find-by-class lookups below can match. A
     * lookup compares the exact class, so a subclass of a behavior would not be found.
     */
    override fun initialize() {
        with(behaviorManager) {
            addCarousel()
            addEmptyState()
            addCollapsibleToolbar()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments give empty ids and an empty list rather than an exception, so these
        // lateinit fields are always set once this method has run.
        orderUuid = arguments?.getString(ARG_ORDER_UUID).orEmpty()
        excursionId = arguments?.getString(ARG_EXCURSION_ID).orEmpty()
        items = arguments?.getStringArrayList(ARG_ITEMS)?.toList().orEmpty()
        // ViewModelProvider returns the instance already scoped to this fragment if there is one,
        // so the factory's arguments only take effect the first time the view model is created.
        viewModel = ExcursionBookedModule.createViewModelFactory(orderUuid, excursionId, items)
            .let { ViewModelProvider(this, it)[ExcursionBookedViewModel::class.java] }
        setupRecycler()
        observeViewModel()
    }

    override fun onBecomeVisible() {
        // The view model's close tracking runs each time the base fragment reports this fragment
        // as visible.
        viewModel.trackClose()
    }

    private fun setupRecycler() {
        val layoutManager = LinearLayoutManager(context)
        recyclerView.configure({ adapter }, layoutManager)
        // The decoration gets one inset value, computed from the screen width at setup time.
        recyclerView.addItemDecoration(ExcursionBookedItemDecoration(sideInset))
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Transient states are routed through onError, which handles only the full-screen and
            // transient error types.
            getTransientState().observe(viewLifecycleOwner) { state ->
                TransientUIState.onTransientState(state, ::onError)
            }
            // Each details emission hides any shown empty state before rendering, so a successful
            // reload after a full-screen error brings the list back.
            getDetailsLiveData().observe(viewLifecycleOwner) { uiModel ->
                hideEmptyState()
                renderDetails(uiModel)
            }
            // The booleans map straight onto visibility: loading shows or hides the progress bar,
            // and download-enabled shows or hides the overlay.
            getLoading().observe(viewLifecycleOwner, progressBar::toggleVisibility)
            getDownloadEnabled().observe(viewLifecycleOwner, overlay::toggleVisibility)
            getDetailsLoaded().observe(viewLifecycleOwner, ::updateTripSwitcher)
            getComposeEmailEvent().observe(viewLifecycleOwner, ::composeEmail)
            getPhoneCallEvent().observe(viewLifecycleOwner, ::callPhone)
            // Whatever getVoucherAvailable emits decides whether the cancelled label is shown.
            getVoucherAvailable().observe(viewLifecycleOwner, ::showCancelledBanner)
        }
    }

    private fun hideEmptyState() = behaviorManager.behaviors.find { behavior ->
        behavior.javaClass == EmptyStateBehavior::class.java
    }?.let { behavior -> behavior as? EmptyStateBehavior }?.hideEmptyState()

    /**
     * Called with true and the header title when details render, and with false and an empty title
     * on a full-screen error. In both cases the back navigation is set and the app bar is shown.
     */
    private fun setupToolbar(title: String, isCollapsible: Boolean) {
        behaviorManager.behaviors.find { behavior ->
            behavior.javaClass == CollapsibleToolbarBehavior::class.java
        }?.let { behavior -> behavior as? CollapsibleToolbarBehavior }?.apply {
            if (isCollapsible) {
                applyBrandBackground(requireContext())
                enableCollapsingMenu(true)
                setTitle(title)
            } else {
                setExpanded(false)
                enableCollapsingMenu(false)
                applyWhiteBackground(requireContext())
            }
            setNavigation(navigationClickListener = { navigateBack() })
            showAppBar()
        }
    }

    private fun showCarousel(headerImages: List<CarouselImageViewModel>) =
        behaviorManager.behaviors.find { behavior ->
            behavior.javaClass == CarouselBehaviour::class.java
        }?.let { behavior -> behavior as? CarouselBehaviour }?.showCarousel(headerImages, this)

    private fun showCancelledBanner(showBanner: Boolean) {
        cancelledLabel.toggleVisibility(showBanner)
        // The text is set on every emission, even when the label is being hidden.
        cancelledLabel.text = stringProvider.getString(R.string.excursions_booking_details_cancelled)
    }

    private fun callPhone(phoneNumber: String) = sharingUtils.dialPhone(phoneNumber)

    private fun composeEmail(model: ExcursionBookedComposeEmailUiModel) =
        sharingUtils.sendEmail(model.emailAddress, model.emailSubject, model.emailBody)

    /**
     * The list is made visible before its items are replaced, which undoes the gone state left by
     * showFullScreenError.
     */
    private fun renderDetails(uiModel: ExcursionBookedDetailsUiModel) {
        recyclerView.show()
        adapter.replaceItems(uiModel.sectionItems)
        setupToolbar(uiModel.headerTitle.orEmpty(), true)
        showCarousel(uiModel.carouselImages)
    }

    private fun onError(errorState: ErrorState) {
        // Error types other than these two are ignored.
        if (errorState is ErrorState.FullScreenNetworkErrorWithRetry) {
            showFullScreenError()
        } else if (errorState is ErrorState.TransientError) {
            showTransientError()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The result is checked against the storage permissions. When all are granted it leads to
        // refresh; when they are denied with never-ask-again, the denied-permissions callback runs
        // instead.
        permissionHandler.handleRequestResult(
            PermissionHandler.PermissionsData(
                requestCode = requestCode,
                permissionsToCheck = PermissionHandler.StoragePermissions,
                permissions = permissions,
                grantResults = grantResults,
            ),
            handleAllPermissionsGranted = ::handlePermissionGranted,
            handleAllPermissionsDeniedWithNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale,
        )
    }

    private fun handlePermissionGranted() = refresh()

    private fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        // This builds a second PermissionHandler rather than reusing the lazy one, and passes it
        // the permissions array supplied by the result callback.
        PermissionHandler(SharedPreferencesModule.providePreferenceHelper()).runIfAllPermissionsGranted(permissions) {
            showDownloadOptOutDialog()
        }
    }

    /**
     * Every retry and permission grant ends here, handing the document action to the view model.
     */
    private fun refresh() = viewModel.downloadOrOpenDocument()

    /**
     * The list is hidden and the toolbar is flattened to white with no title.
     */
    private fun showFullScreenError() {
        recyclerView.gone()
        behaviorManager.behaviors.find { behavior ->
            behavior.javaClass == EmptyStateBehavior::class.java
        }?.let { behavior -> behavior as? EmptyStateBehavior }?.let { behavior ->
            behavior.setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_body,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = { viewModel.switchTrip(TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER) }
            )
            // The resources are set before the state is shown. Its retry button switches trip with
            // the error-screen source rather than reloading the current details.
            behavior.showEmptyState()
        }
        setupToolbar("", false)
    }

    private fun showTransientError() {
        // The snackbar's retry dismisses the snackbar first, then repeats the document action
        // through refresh.
        showSnackBar(
            messageText = stringProvider.getString(R.string.excursions_booking_details_doc_error),
            actionText = stringProvider.getString(R.string.core_error_retry),
            listener = {
                snackBarBuilder.dismissSnackBar()
                refresh()
            }
        )
    }

    /**
     * The positive button opens this app's system settings page, identified by the activity's
     * package name, so the permission can be granted there. The negative button just closes the
     * dialog.
     */
    private fun showDownloadOptOutDialog() = dialogBuilder.let { dialog ->
        dialog.configure(
            DialogConfig.createFromResources(
                R.string.excursions_download_opted_out_title,
                R.string.excursions_download_opted_out_subtitle,
                R.string.excursions_opted_out_yes,
                R.string.excursions_opted_out_no,
                { _, _ ->
                    libraryWrapper.openAppSettings(
                        requireActivity(), requireActivity().packageName
                    )
                },
                { _, _ -> dialog.dismiss() },
            )
        )
        dialog.show()
    }

    /**
     * The click listener, title text and content description are set on every emission, including
     * when the switcher is being hidden.
     */
    private fun updateTripSwitcher(showSwitcher: Boolean) {
        tripSwitcherView.run {
            toggleVisibility(showSwitcher)
            setThrottledClickListener {
                viewModel.switchTrip(TripSwitcherSource.HEADER_TRIP_SWITCHER)
            }
        }
        tripSwitcherTitleView.run {
            text = stringProvider.getString(R.string.excursions_booking_details_switch_add_cta)
            buildContentDescription(R.string.trip_switcher_title)
        }
    }

    /**
     * Clicks on a model in the list switch trips with the footer source. Contact clicks are passed
     * to the view model unchanged.
     */
    private val interactionListener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelClick(model: BaseViewModel) {
            viewModel.switchTrip(TripSwitcherSource.FOOTER_TRIP_SWITCHER)
        }

        override fun onContactClick(contactType: Int, contact: String) {
            viewModel.onContactClick(contactType, contact)
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            // The trailing block calls refresh, the same path the permission result takes on a
            // grant.
            permissionHandler.requestFragmentPermissions(
                fragment = this@ExcursionBookedFragment,
                permissions = PermissionHandler.StoragePermissions,
            ) {
                refresh()
            }
        }

        override fun onTertiaryButtonClick(model: TertiaryButtonViewModel?) {
            // The ids are the ones read from the arguments, so they are empty when the arguments
            // were missing; the items are the order's, as the view model loaded it.
            viewModel.openExcursionDetails(orderUuid, excursionId, viewModel.items)
        }
    }
}
