/*
 * Shows the detail screen for one ancillary item and drives it from the view model's uiState.
 * onViewCreated resolves the item id, sets up the list and toolbar, subscribes to uiState and then
 * calls loadDetails. Each state goes to onError, onLoading or onDisplayData. onDisplayData copies
 * viewModel.mappedData into the list, toolbar title, header carousel and CTA, while the error
 * paths hide the list and show an empty-state view. Behaviours are registered in initialize and
 * later found by exact class in behaviorManager.behaviors; every retry reloads through
 * loadDetails(id).
 */
package com.valraren.tda.components.cyrovia.fragments

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.ColorRes
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.system.SystemUtilsProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.CarouselBehaviour
import com.valraren.tda.compkit.base.fragments.behaviors.CollapsibleToolbarBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.cyrovia.CyroviaModule
import com.valraren.tda.components.cyrovia.adapters.CyroviaAdapter
import com.valraren.tda.components.cyrovia.adapters.AncillaryDetailItemDecoration
import com.valraren.tda.components.cyrovia.diff.AncillaryDetailDiffUtil
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryDetailViewModel
import com.valraren.tda.components.cyrovia.viewmodels.AncillaryDetailViewModelFactory
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.errors.ConnectivityError
import com.valraren.tda.core.validation.PhoneNumberValidator
import com.valraren.tda.databinding.AncillaryDetailFragmentBinding

class AncillaryDetailFragment : BaseMVVMFragment(R.layout.ancillary_detail_fragment) {

    // Shows the details of one ancillary item: header images, content rows and an optional CTA,
    // together with loading, empty and error states.
    private var id: String = ""
    /**
     * Bound lazily to the fragment's view, so it is only touched from onViewCreated onwards or
     * from callbacks set up there.
     */
    private val binding by viewBinding(AncillaryDetailFragmentBinding::bind)
    /**
     * Only ever read from arguments or saved state and written back in onSaveInstanceState;
     * nothing else in this class uses its value.
     */
    private var itemType: Int = 0
    /**
     * setupRecyclerView creates this only once per fragment instance, so a recreated view gets the
     * same adapter with the items it already holds.
     */
    lateinit var adapter: CyroviaAdapter
    private val sharingUtils = CyroviaModule.getSharingUtils()
    /**
     * Created on first access, which is observeTransientState in onViewCreated; ViewModelProvider
     * hands back an existing instance for this fragment, and then the factory and its reservation
     * code are not used.
     */
    val viewModel: AncillaryDetailViewModel by lazy {
        ViewModelProvider(
            this,
            AncillaryDetailViewModelFactory(getReservationCode())
        )[AncillaryDetailViewModel::class.java]
    }
    /**
     * Shared by the adapter rows and the CTA button, because bindCta calls it directly, so both
     * follow the same phone-or-link rule.
     */
    val itemListener: BaseItemListener = object : BaseItemListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            // A target that is a valid phone number is dialled, anything else is opened as a link
            if (isPhoneValid(model.target)) {
                sharePhoneFor(model.target)
            } else {
                // Only the link branch clears the cached entry for this id; dialling a number
                // leaves it in place.
                viewModel.clearCachedItem(id)
                viewModel.openLink(
                    model.target,
                    model.title,
                    model.action,
                    model.headers,
                    model.body,
                    model.layoutStyle
                )
            }
        }
    }

    /**
     * Each later lookup matches one of these by exact class and silently does nothing if that
     * behaviour was not added.
     */
    override fun initialize() {
        behaviorManager.addCollapsibleToolbar()
        behaviorManager.addCarousel()
        behaviorManager.addEmptyState()
        behaviorManager.addLoading()
    }

    private fun disableCollapsibleToolbar() {
        (behaviorManager.behaviors
            .firstOrNull { it::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)
            ?.run {
                // Empty and error states have no content to scroll. The header collapses and stays
                // fixed on a white toolbar; onDisplayData restores the brand one.
                setExpanded(false)
                enableCollapsingMenu(false)
                applyWhiteBackground(requireContext())
            }
    }

    private fun hideEmptyState() {
        // Shows the list again, undoing the hide() done by showEmptyState and showNetworkError.
        binding.content.baseRecyclerList.show()
        (behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.hideEmptyState()
    }

    private fun sharePhoneFor(phone: String?) {
        // A null phone does nothing.
        phone?.let {
            sharingUtils.dialPhone(it)
        }
    }

    private fun onDisplayData() {
        // Stops the spinner first, so loading ends even when mappedData is null; in that case only
        // the toolbar is reset.
        onLoading(false)
        (behaviorManager.behaviors
            .firstOrNull { it::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)
            ?.run {
                setExpanded(true)
                enableCollapsingMenu(true)
                applyBrandBackground(requireContext())
            }
        viewModel.mappedData?.let {
            hideEmptyState()
            // A null list becomes empty, so the diff removes every row currently shown.
            val items = it.list ?: emptyList()
            updateList(items)
            setToolbarTitle(it.title)
            updateHeaderImages(it.images)
            bindCta(it.bookCta)
            // Offers a retry snackbar when data arrives while the device reports no network; the
            // isSnackBarShown check stops a second one from stacking on repeated emissions.
            if (SystemUtilsProvider.getSystemUtils().isNetworkConnected(requireContext()).not() &&
                snackBarBuilder.isSnackBarShown().not()
            ) {
                // Runs the snackbar after the current state has been applied; if the view is
                // already gone, nothing is shown.
                view?.post {
                    showConnectionError()
                }
            }
        }
    }

    private fun onError(errorState: ErrorState) {
        onLoading(false)
        // Any other ErrorState only stops the loading indicator.
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                showNetworkError()
            }

            is ErrorState.EmptyState -> {
                showEmptyState()
            }

            else -> {
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            // These keys must match the ones read in onViewCreated and written by newInstance.
            putString("id", id)
            putInt("ITEM_TYPE", itemType)
        }
    }

    // Arguments win over the saved state, so the screen keeps its item after process death.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, newInstance(null, …) stores a null "id". The key exists, but getString
        // falls back to the current id, which is "". With neither arguments nor saved state, id
        // also stays "".
        id = if (arguments?.containsKey("id") == true) {
            arguments?.getString("id", id) ?: ""
        } else {
            savedInstanceState?.getString("id", id) ?: ""
        }
        itemType = if (arguments?.containsKey("ITEM_TYPE") == true) {
            arguments?.getInt("ITEM_TYPE", itemType) ?: itemType
        } else {
            savedInstanceState?.getInt("ITEM_TYPE", itemType) ?: itemType
        }
        // The list and toolbar are wired before observing, so any state that is delivered finds
        // the adapter attached; loadDetails runs last, after the observer is in place.
        setupRecyclerView()
        setupToolbar()
        observeTransientState()
        viewModel.loadDetails(id)
    }

    private fun setupRecyclerView() {
        if (!::adapter.isInitialized) {
            adapter = CyroviaAdapter(
                requireContext(),
                itemListener
            )
        }
        with(binding.content) {
            // These checks keep a reused RecyclerView from getting a second adapter assignment or
            // a duplicate item decoration. The decoration is added only together with a new layout
            // manager.
            if (baseRecyclerList.adapter == null) {
                baseRecyclerList.adapter = this@AncillaryDetailFragment.adapter
            }
            if (baseRecyclerList.layoutManager == null) {
                baseRecyclerList.layoutManager = LinearLayoutManager(requireActivity())
                baseRecyclerList.addItemDecoration(AncillaryDetailItemDecoration(requireContext()))
            }
        }
    }

    private fun bindCta(bookCta: PrimaryButtonViewModel?) {
        // A null CTA hides both the container and the button. bindCta is also what shows the
        // button again after onLoading(true) has hidden it.
        binding.ctaContainer.toggleVisibility(bookCta != null)
        binding.primaryButton.primaryButton.toggleVisibility(bookCta != null)
        bookCta?.let { cta ->
            setButtonText(cta)
            // Passes this same CTA model into itemListener, so a phone target is dialled and
            // anything else is opened as a link.
            binding.primaryButton.primaryButton.setOnClickListener { itemListener.onPrimaryButtonClick(cta) }
            binding.primaryButton.primaryButton.contentDescription = stringProvider.getString(
                R.string.ancillary_book_cta
            )
        }
    }

    private fun updateHeaderImages(headerImages: List<CarouselImageViewModel>) {
        (behaviorManager.behaviors
            .firstOrNull { it::class == CarouselBehaviour::class } as? CarouselBehaviour)
            ?.showCarousel(headerImages, this)
    }

    private fun setButtonText(model: PrimaryButtonViewModel) {
        // A titleId of -1 means there is no resource id, so the plain title is used instead.
        val getTitleKt = if (model.titleId != -1) {
            Sydalio.getText(this, model.titleId)
        } else {
            model.title
        }
        Sydalio.setTextValue(binding.primaryButton.primaryButton, getTitleKt)
    }

    private fun observeTransientState() {
        // Tied to viewLifecycleOwner, so a destroyed view stops receiving states. Each state is
        // handed to TransientUIState.onTransientState along with the three handlers.
        viewModel.uiState.observe(viewLifecycleOwner) { state ->
            TransientUIState.onTransientState(state, ::onError, ::onLoading, ::onDisplayData)
        }
    }

    /**
     * Returns the behaviour, or null when it is absent; the callers here ignore the result.
     */
    private fun setToolbarTitle(title: String): CollapsibleToolbarBehavior? {
        return (behaviorManager.behaviors
            .firstOrNull { it::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)
            ?.also {
                it.setTitle(title)
            }
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors
            .firstOrNull { it::class == CollapsibleToolbarBehavior::class } as? CollapsibleToolbarBehavior)
            ?.run {
                setNavigation(
                    R.drawable.ic_arrow_back,
                    View.OnClickListener {
                        navigateBack()
                    }
                )
                addOffsetListener()
                // Binds the behaviour to the RecyclerView of the current view, which is a new one
                // each time onViewCreated runs.
                bindRecyclerView(this@AncillaryDetailFragment.binding.content.baseRecyclerList)
            }
    }

    private fun showEmptyState() {
        binding.content.baseRecyclerList.hide()
        (behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.run {
                setResourceState(
                    R.drawable.info,
                    R.string.ancillary_no_cyrovia_copy
                )
            }
        // Called after the empty view is set, so the header collapses to white while no list is
        // shown.
        disableCollapsibleToolbar()
    }

    private fun showNetworkError() {
        binding.content.baseRecyclerList.hide()
        (behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.run {
                setResourceState(
                    R.drawable.info,
                    R.string.ancillary_no_cyrovia_copy,
                    actionButton = R.string.core_error_retry,
                    actionButtonClickAction = { viewModel.loadDetails(id) }
                )
            }
        disableCollapsibleToolbar()
    }

    private fun showConnectionError() {
        showNetworkErrorSnackBar(
            ConnectivityError(stringProvider.getString(R.string.core_error_connection_snackbar_body)),
            View.OnClickListener {
                // Dismisses the snackbar before reloading, so the next loading state starts
                // without it.
                snackBarBuilder.dismissSnackBar()
                viewModel.loadDetails(id)
            },
            stringProvider.getString(R.string.core_error_retry)
        )
    }

    private fun onLoading(isLoading: Boolean) {
        (behaviorManager.behaviors
            .firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(isLoading)
        // Only the start of loading hides the snackbar and the CTA button. The button stays hidden
        // until a data state calls bindCta, and the error paths never show it.
        if (isLoading) {
            snackBarBuilder.dismissSnackBar()
            binding.primaryButton.primaryButton.hide()
        }
    }

    @ColorRes
    override fun getStatusBarColorRes(): Int {
        // Gives the status bar a translucent light scrim.
        return R.color.status_bar_scrim_translucent_light
    }

    override fun shouldShowNavigationBar(): Boolean {
        // The bottom navigation bar is not shown on this screen.
        return false
    }

    override fun onBecomeVisible() {
        // not in use
    }

    private fun updateList(cyroviaItems: List<BaseViewModel>) {
        binding.content.baseRecyclerList.show()
        (binding.content.baseRecyclerList.adapter as? CyroviaAdapter)?.run {
            // Diffs the adapter's current items against the incoming list, then setItems stores
            // the new list.
            DiffUtil.calculateDiff(AncillaryDetailDiffUtil(items, cyroviaItems))
                .dispatchUpdatesTo(this)
            setItems(cyroviaItems)
        }
        // Pads the list bottom by the CTA height so the last rows are not covered by it
        view?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Removes itself on the first layout pass, so each updateList call applies the
                    // padding once; every call registers a new one-shot listener.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    binding.content.baseRecyclerList.run {
                        setPadding(
                            paddingStart,
                            paddingTop,
                            paddingEnd,
                            binding.ctaContainer.measuredHeight
                        )
                    }
                }
            }
        )
    }

    private fun isPhoneValid(targetPhoneNumber: String?): Boolean {
        // The length limits come from integer resources, and a new validator is built on each
        // click.
        return PhoneNumberValidator(
            resources.getInteger(R.integer.phone_min_characters),
            resources.getInteger(R.integer.phone_max_characters)
        ).validate(targetPhoneNumber)
    }

    companion object {

        /**
         * Creates a new instance of AncillaryDetailFragment with the given id, type and reservation code.
         *
         * @param id The unique identifier of the ancillary.
         * @param type The type of the ancillary.
         * @param reservationCode reservation code.
         * @return A new instance of AncillaryDetailFragment.
         */
        fun newInstance(id: String?, type: Int, reservationCode: String?): AncillaryDetailFragment {
            return AncillaryDetailFragment().apply {
                // The keys match those read in onViewCreated; a null id or reservationCode is
                // stored as null under its key.
                arguments = Bundle().apply {
                    putString("id", id)
                    putInt("ITEM_TYPE", type)
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }
}
