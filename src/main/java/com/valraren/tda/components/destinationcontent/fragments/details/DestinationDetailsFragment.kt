/*
 * Shows a destination's details as a recycler list fed by a view model that is built from the
 * fragment's arguments. After the view is created, the recycler is set up and two LiveData streams
 * are observed: uiState goes to the error and loading handlers, and detailsLiveData replaces the
 * list items and the toolbar title. Taps and long presses in the list reach the view model through
 * one listener object. The toolbar, empty-state and loading behaviors are registered in initialize
 * and later looked up by exact class, so a lookup does nothing if that behavior was never added.
 */
package com.valraren.tda.components.destinationcontent.fragments.details

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.ImageTitleSubtitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.DestinationAdapter
import com.valraren.tda.components.destinationcontent.modules.DestinationDetailsModule
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel
import com.valraren.tda.components.destinationcontent.viewmodels.DestinationDetailsViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.databinding.DestinationDetailsFragmentBinding

class DestinationDetailsFragment : BaseMVVMFragment(R.layout.destination_details_fragment) {

    /**
     * The second lambda clears the recycler's adapter; viewBinding decides when it runs.
     */
    private val binding by viewBinding(
        DestinationDetailsFragmentBinding::bind,
        { recycler.adapter = null }
    )

    /**
     * Read once, on first access, under the same key newInstance writes; null if there are no
     * arguments or the key is absent.
     */
    private val extras by lazy {
        arguments?.getParcelable<DestinationDetailsFragmentExtras>("destination_details_fragment_extras")
    }

    /**
     * Built on first access; missing ids or categories reach the factory as empty strings. The
     * fragment is the ViewModelStore owner, so view recreation returns the same instance.
     */
    private val viewModel: DestinationDetailsViewModel by lazy {
        ViewModelProvider(
            this,
            DestinationDetailsModule.createDetailsViewModelFactory(
                extras?.destinationId.orEmpty(),
                extras?.category.orEmpty(),
                extras?.categoryDetails,
                getReservationCode(),
                extras?.toolbarTitle
            )
        )[DestinationDetailsViewModel::class.java]
    }

    private val destinationContentListener = object : DestinationListener() {
        override fun onSectionClick(sectionTitle: String) {
            viewModel.onSectionClick(sectionTitle)
        }

        override fun onContactClick(contactType: Int, contact: String) {
            viewModel.onContactAction(contactType, contact)
        }

        // Only ImageTitleSubtitleUiModel long presses act; any other model is ignored.
        override fun onModelLongClick(model: BaseViewModel) {
            if (model is ImageTitleSubtitleUiModel) {
                viewModel.onCategoryRecommendationClick(
                    model.target,
                    extras?.category.orEmpty(),
                    model.title,
                    extras?.toolbarTitle
                )
            }
        }

        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            viewModel.onDestinationClick(model.target)
        }

        override fun onCarouselItemClick(model: DestinationCarouselItemUiModel) {
            // Type 1 opens an excursion and 2 a recommendation; any other value does nothing.
            when (model.carouselType) {
                1 ->
                    viewModel.onExcursionClick(model.target, model.title)

                2 ->
                    viewModel.onRecommendationClick(model.target, model.title)
            }
        }

        override fun onMapClick(model: DestinationMapUiModel) {
            // A null snippet is passed on as an empty string.
            viewModel.onNameSelected(model.snippet.orEmpty())
        }
    }

    /**
     * Lazy because it needs requireContext(), which is only valid once the fragment is attached.
     */
    private val adapter: DestinationAdapter by lazy {
        DestinationAdapter(requireContext(), destinationContentListener)
    }

    private val recycler: TuiRecyclerView
        get() = binding.destinationDetailsRecycler

    override fun initialize() {
        behaviorManager.apply {
            addToolbar()
            addEmptyState()
            addLoading()
        }
    }

    /**
     * If no ToolbarBehavior is registered, neither the title nor the back arrow is set.
     */
    fun updateToolbarTitle(title: String) {
        // Behaviors are matched by their exact class, not by subtype
        behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class }?.also { toolbarBehaviour ->
            (toolbarBehaviour as ToolbarBehavior).apply {
                setTitleAndDescription(title, R.string.destination_details_toolbar_title_description)
                setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
                    navigateBack()
                })
            }
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackScreen()
    }

    /**
     * The title falls back from the extras' title to a fixed string resource. Only the full-screen
     * network error shows the retry screen; other errors just reset the title.
     */
    private fun onError(errorState: ErrorState) {
        updateToolbarTitle(
            extras?.toolbarTitle ?: stringProvider.getString(R.string.menu_label_destination_guides_title)
        )
        when (errorState) {
            is ErrorState.FullScreenNetworkErrorAndRetryWith -> showRetryState(errorState.retry)
            else -> Unit
        }
    }

    private fun onLoading(isLoading: Boolean) {
        behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class }?.also { behavior ->
            (behavior as LoadingBehavior).setLoading(isLoading)
        }
        // Starting a load hides any retry screen left from an earlier error; when loading ends,
        // the empty state is left as it is.
        if (isLoading) behaviorManager.behaviors.find { it::class == EmptyStateBehavior::class }
            ?.also { behavior ->
                (behavior as EmptyStateBehavior).hideEmptyState()
            }
    }

    private fun setupRecycler() {
        recycler.configure({ adapter }, LinearLayoutManager(context))
    }

    private fun observeViewModel() {
        viewModel.uiState.observe(
            viewLifecycleOwner,
            Observer {
                TransientUIState.onTransientState(it, ::onError, ::onLoading)
            }
        )

        // Each emission replaces all items and overrides any fallback title set by onError.
        viewModel.detailsLiveData.observe(viewLifecycleOwner, Observer {
            adapter.updateItems(it.content)
            updateToolbarTitle(it.toolbarTitle)
        })
    }

    /**
     * The retry button runs the lambda carried by the error state, so retry logic stays in the
     * view model.
     */
    private fun showRetryState(retry: () -> Unit) {
        behaviorManager.behaviors.find { it::class == EmptyStateBehavior::class }?.also { behaviour ->
            (behaviour as EmptyStateBehavior).setResourceState(
                iconResource = R.drawable.ic_something_went_wrong,
                titleText = R.string.core_error_unknown_title,
                subTitleText = R.string.core_error_unknown_body,
                actionButton = R.string.core_error_retry,
                actionButtonClickAction = { retry() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
        // Observers use viewLifecycleOwner, so they are removed with the view and registered again
        // for each new view.
        observeViewModel()
    }

    companion object {
        /**
         * Both values may be null; the extras go under the key that the extras property reads
         * back.
         */
        fun newInstance(reservationCode: String?, extras: DestinationDetailsFragmentExtras?): DestinationDetailsFragment {
            val self = DestinationDetailsFragment()
            val args = Bundle()
            args.putString("reservationCode", reservationCode)
            args.putParcelable("destination_details_fragment_extras", extras)
            self.arguments = args
            return self
        }
    }
}
