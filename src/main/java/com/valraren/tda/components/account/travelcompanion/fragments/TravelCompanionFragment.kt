/*
 * Shows companion cards in a recycler with a footer button for adding a companion, and lets the
 * view model drive what is displayed. onViewCreated sets up the toolbar, recycler, LiveData
 * observers and button, in that order. Card lists, transient loading or error states, and string
 * resource ids arrive through three observers, which render the cards, switch behaviours and show
 * snackbars. A long press copies a card's fields into extras for the view model, while the footer
 * button sends extras holding only a header string. The adapter, view model and behaviours are
 * created lazily on first use.
 */
package com.valraren.tda.components.account.travelcompanion.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.account.travelcompanion.TravelCompanionModule
import com.valraren.tda.components.account.travelcompanion.adapters.TravelCompanionAdapter
import com.valraren.tda.components.account.travelcompanion.fragments.behaviours.TravelCompanionBehaviours
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.uimodels.TravelCompanionCardUiModel
import com.valraren.tda.components.account.travelcompanion.viewmodels.TravelCompanionViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.TravelCompanionFragmentBinding

class TravelCompanionFragment : BaseMVVMFragment(R.layout.travel_companion_fragment) {

    /**
     * Lazy because requireContext() throws before the fragment is attached; it is first built when
     * setupRecycler supplies it.
     */
    private val adapter by lazy {
        TravelCompanionAdapter(
            requireContext(),
            listener,
        )
    }

    companion object {

        fun newInstance() = TravelCompanionFragment()
    }

    /**
     * Expects every long-pressed model to be a card; the cast throws ClassCastException for any
     * other type.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelLongClick(model: BaseViewModel) {
            model as TravelCompanionCardUiModel
            viewModel.openAddTravelCompanion(
                TravelCompanionExtras(
                    title = model.title,
                    firstName = model.firstName,
                    lastName = model.lastName,
                    dateOfBirth = model.dateOfBirth,
                )
            )
        }
    }

    private val viewModel by lazy {
        // Scoped to this fragment, so the same view model instance is returned for as long as the
        // fragment's store lives.
        ViewModelProvider(this, TravelCompanionModule.provideTravelCompanionViewModelFactory()).get(TravelCompanionViewModel::class.java)
    }

    private val behaviours by lazy {
        TravelCompanionBehaviours(behaviorManager, stringProvider)
    }

    override fun initialize() {
        behaviours.resetBehaviours()
    }

    override fun onBecomeVisible() {
        viewModel.trackView()
    }

    /**
     * The trailing block detaches the adapter, which the fragment keeps beyond any single view
     * because it is held in a lazy field.
     */
    private val binding: TravelCompanionFragmentBinding by viewBinding({ TravelCompanionFragmentBinding.bind(it) }) {
        recyclerView.adapter = null
    }

    /**
     * These getters re-read the binding on every access instead of caching views.
     */
    private val primaryButton inline get() = binding.primaryButtonFooter.viewholderPrimaryButton.primaryButton
    private val footerGroup inline get() = binding.primaryButtonFooter.ctaGroup
    private val recyclerView inline get() = binding.recyclerTravelCompanion

    private fun setupEmptyState() {
        behaviours.setupToolbar { navigateBack() }
    }

    /**
     * The footer is shown before the empty state is hidden and the list is replaced.
     */
    private fun showCards(cardList: List<TravelCompanionCardUiModel>) {
        footerGroup.show()
        // Hide the empty state now that there are cards to show
        val emptyStateBehavior = behaviorManager.behaviors
            .firstOrNull { it::class == EmptyStateBehavior::class } as? EmptyStateBehavior
        emptyStateBehavior?.hideEmptyState()
        adapter.updateList(cardList)
    }

    private fun onError(errorState: ErrorState) {
        when (errorState) {
            is ErrorState.EmptyState  -> {
                // The footer stays visible with no cards so the user can still add one.
                footerGroup.show()
                behaviours.showNoPassengersState()
            }
            is ErrorState.FullScreenNetworkErrorWithRetry -> {
                // The footer is hidden on a network error; the retry action calls reload on the
                // view model.
                footerGroup.gone()
                behaviours.showErrorState {
                    viewModel.reload()
                }
            }
            // The view model reports only the two states above.
            else -> Unit
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // Observers are bound to viewLifecycleOwner, so they stop when this view is destroyed and
        // are re-registered for each new view.
        super.onViewCreated(view, savedInstanceState)
        setupEmptyState()
        setupRecycler()
        observeViewModel()
        setupAddCompanionButton()
        Sydalio.setTextValue(primaryButton, stringProvider.getString(R.string.customer_account_travel_companion_cta))
    }

    private fun setupRecycler() {
        recyclerView.initRecyclerView(
            { LinearLayoutManager(context) },
            { adapter },
            { itemAnimator = null },
        )
    }

    private fun setupAddCompanionButton() {
        primaryButton.setThrottledClickListener {
            viewModel.openManage(
                TravelCompanionExtras(
                    R.string.customer_account_add_companion_header
                )
            )
        }
    }

    private fun observeViewModel() {
        // Each state is routed either to onError or to toggleLoading.
        viewModel.transientState.observe(viewLifecycleOwner, Observer<TransientUIState> {
            TransientUIState.onTransientState(
                transientUIState = it,
                onError = ::onError,
                onLoading = ::toggleLoading,
            )
        })
        viewModel.cards.observe(viewLifecycleOwner, Observer<List<TravelCompanionCardUiModel>> { showCards(it) })

        viewModel.selectedCount.observe(viewLifecycleOwner, Observer<Int> {
             // Each emitted Int is read as a string resource id, and every emission builds and
             // shows a new snackbar.
             snackBarBuilder.buildSnackBar(
                 config = SnackBarConfig.createForMarket(
                     activity = requireActivity(),
                     messageText = stringProvider.getString(it),
                     marketResolver = UtilsModule.createMarketResolver()
                 )
             )
            snackBarBuilder.showSnackBar()
        })
    }

    private fun toggleLoading(loading: Boolean) {
        behaviours.setLoading(loading)
    }
}
