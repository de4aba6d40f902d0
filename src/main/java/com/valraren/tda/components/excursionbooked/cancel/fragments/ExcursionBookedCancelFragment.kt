/*
 * Hosts the booking cancellation screen: a list of rows from ExcursionBookedCancelViewModel, a
 * progress bar, a blocking overlay while cancelling, and error handling. onCreate builds the view
 * model from the fragment arguments that newInstance writes. onViewCreated then sets up the
 * toolbar, starts observing the view model's LiveData, configures the list and triggers loadItems.
 * A primary button click in the list and the snackbar retry both call cancelBooking, while the
 * full-screen error's retry calls loadItems.
 */
package com.valraren.tda.components.excursionbooked.cancel.fragments

import android.os.Bundle
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.excursionbooked.ExcursionBookedModule
import com.valraren.tda.components.excursionbooked.cancel.adapters.ExcursionBookedCancelAdapter
import com.valraren.tda.components.excursionbooked.cancel.viewmodel.ExcursionBookedCancelViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.ExcursionCancellationFragmentBinding

class ExcursionBookedCancelFragment : BaseMVVMFragment(R.layout.excursion_cancellation_fragment) {

    private val binding by viewBinding(ExcursionCancellationFragmentBinding::bind)

    private lateinit var viewModel: ExcursionBookedCancelViewModel
    /**
     * Reads viewModel only when a click arrives, which is after onCreate has set the lateinit
     * field.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            viewModel.cancelBooking()
        }
    }
    /**
     * Lazy because requireContext only works once the fragment is attached, and the adapter must
     * stay one instance for replaceItems to update what the list shows.
     */
    private val adapter by lazy {
        ExcursionBookedCancelAdapter(requireContext(), listener)
    }
    /**
     * These getters read binding on every access, so they only work while the fragment's view
     * exists.
     */
    private val overlay: View get() = binding.overlay
    private val progressBar: ContentLoadingProgressBar get() = binding.baseProgress
    private val recyclerView: TuiRecyclerView get() = binding.baseRecyclerList

    /**
     * Registers the toolbar, empty state and loading behaviors, which setupToolbar and
     * showFullScreenError later look up in behaviorManager.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
        behaviorManager.addEmptyState()
        behaviorManager.addLoading()
    }

    override fun onBecomeVisible() {
    }

    private fun setupRecyclerView() {
        recyclerView.configure({ adapter }, LinearLayoutManager(context))
    }

    private fun observeViewModel() {
        // Transient states are passed to onError through TransientUIState.onTransientState.
        viewModel.transientUiStateLiveData.observe(viewLifecycleOwner) {
            TransientUIState.onTransientState(it, ::onError)
        }
        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            progressBar.toggleVisibility(it)
        }
        // The overlay follows cancellingLiveData, separate from the progress bar driven by
        // loadingLiveData.
        viewModel.cancellingLiveData.observe(viewLifecycleOwner) {
            overlay.toggleVisibility(it)
        }
        viewModel.itemsLiveData.observe(viewLifecycleOwner) {
            showUiModels(it)
        }
    }

    private fun setupToolbar() {
        // Only a behavior of exactly this class matches, subclasses are skipped
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(
                stringProvider.getString(
                    R.string.excursions_booking_details_cancel_page
                )
            )
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener { navigateBack() })
        }
    }


    /**
     * Shows the list again, because showFullScreenError hides it, so items arriving after a
     * successful retry become visible.
     */
    fun showUiModels(uiModels: List<BaseViewModel>) {
        recyclerView.show()
        adapter.replaceItems(uiModels)
    }

    fun onError(errorState: ErrorState) {
        // Only the full-screen network error and the transient error change the UI; other error
        // states leave the screen unchanged.
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                showFullScreenError()
            }

            is ErrorState.TransientError -> {
                showTransientError(errorState.errorMessage)
            }

            else -> {

            }
        }
    }

    /**
     * The list is hidden and the empty state's retry button reloads the items through loadItems,
     * not cancelBooking.
     */
    fun showFullScreenError() {
        recyclerView.gone()
        // Only a behavior of exactly this class matches, subclasses are skipped
        (behaviorManager.behaviors.firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior)
            ?.run {
                setResourceState(
                    R.drawable.ic_something_went_wrong,
                    R.string.core_error_unknown_title,
                    R.string.core_error_unknown_body,
                    actionButton = R.string.core_error_retry,
                    actionButtonClickAction = viewModel::loadItems
                )
                showEmptyState()
            }
    }

    /**
     * errorMessage is a string resource id. Retry dismisses the snackbar and then repeats the
     * cancellation request, not the item load.
     */
    fun showTransientError(errorMessage: Int) {
        showSnackBar(
            stringProvider.getString(errorMessage),
            stringProvider.getString(R.string.core_error_retry),
            View.OnClickListener {
                snackBarBuilder.dismissSnackBar()
                viewModel.cancelBooking()
            }
        )
    }

    companion object {

        fun newInstance(
            orderUuid: String?,
            excursionId: String?,
            items: List<String>?,
        ): ExcursionBookedCancelFragment {
            return ExcursionBookedCancelFragment().apply {
                arguments =
                    Bundle().apply {
                        // Null ids are stored as null here and become empty strings when onCreate
                        // reads them back.
                        putString("orderUuid", orderUuid)
                        putString("excursionId", excursionId)
                        // A null items list is stored as an empty list, so onCreate never gets
                        // null from this key for a fragment built here.
                        putStringArrayList("items", ArrayList(items ?: emptyList()))
                    }
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val orderUuid = arguments?.getString("orderUuid") ?: ""
        val excursionId = arguments?.getString("excursionId") ?: ""
        val items = arguments?.getStringArrayList("items") ?: emptyList()

        // ViewModelProvider scopes the view model to this fragment, so the factory with these
        // arguments is only used when no instance exists yet, for example not after a
        // configuration change.
        viewModel =
            ViewModelProvider(
                this, ExcursionBookedModule
                    .createCancelViewModelFactory(
                        orderUuid, excursionId, items
                    )
            ).get(ExcursionBookedCancelViewModel::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeViewModel()
        setupRecyclerView()
        // Runs on every view creation, after the observers are attached, so returning to this
        // fragment with a new view reloads the list.
        viewModel.loadItems()
    }

}
