/*
 * Lists the user's boarding passes through a presenter that is given an interactor, schedulers, a
 * mapper, analytics, a route factory and the reservation code. onViewCreated sets the title and
 * the list, asks the presenter to fetch, and then sets up the native review view model. Fetched
 * items come back through showViewModels, which first lets the review view model decide whether to
 * prompt and then replaces the adapter contents. The review prompt is observed on the view
 * lifecycle and is skipped while a review fragment is already showing.
 */
package com.valraren.tda.components.boardingpass.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.setDefaultPaddingTop
import com.valraren.tda.compkit.listeners.BaseItemListener
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.boardingpass.BoardingPassModule
import com.valraren.tda.components.boardingpass.adapters.BoardingPassMasterAdapter
import com.valraren.tda.components.boardingpass.adapters.viewholders.itemdecoration.BoardingPassItemDecoration
import com.valraren.tda.components.boardingpass.analytics.BoardingPassAnalytics
import com.valraren.tda.components.boardingpass.presenters.BoardingPassMasterPresenter
import com.valraren.tda.components.review.modules.NativeReviewModule
import com.valraren.tda.components.review.viewmodel.NativeReviewViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.RouteModule

class BoardingPassListFragment : BaseToolbarFragment<BoardingPassMasterPresenter, BoardingPassMasterPresenter.View>(), BoardingPassMasterPresenter.View {

    /**
     * Restored from the saved state in onActivityCreated and written back in onSaveInstanceState
     * under the same "EXTRA_PARCELABLE" key.
     */
    private var savedModel: BaseViewModel? = null

    private lateinit var nativeReviewViewModel: NativeReviewViewModel

    private val listener = object : BaseItemListener() {
        fun onScrollToTop() {
            recyclerView?.smoothScrollToPosition(0)
        }

        // Each onBindModel callback from the adapter is forwarded to the presenter as
        // onModelClicked.
        override fun onBindModel(model: BaseViewModel) {
            (presenter as BoardingPassMasterPresenter).onModelClicked(model)
        }
    }

    fun asMasterView() = this

    override fun createPresenter(): BoardingPassMasterPresenter {
        val module = BoardingPassModule
        return BoardingPassMasterPresenter(
            module.createInteractor(),
            SchedulerModule.provideSchedulerProvider(),
            module.createMasterMapper(),
            BoardingPassAnalytics(ContextProviderModule.provideContext().context),
            RouteModule.provideRouteFactory(),
            reservationCode
        )
    }

    override fun createFragmentView() = asMasterView()

    /**
     * This reads the lateinit nativeReviewViewModel, so it must not run before setupNativeReview
     * has assigned it. The list is cleared before adding, so each delivery replaces the previous
     * items instead of appending to them.
     */
    override fun showViewModels(list: List<BaseViewModel>) {
        nativeReviewViewModel.checkAndPrompt()
        adapter?.clear()
        adapter?.addAllItems(list)
    }

    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
        return BoardingPassMasterAdapter(requireContext(), listener)
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // Joins the two strings with an underscore. For example, a prefix "A" and a progress text
        // "B" give "A_B".
        progressView?.contentDescription = Sydalio.getText(this, R.string.boarding_pass_prefix) + "_" +
            Sydalio.getText(this, R.string.master_progress)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // On first creation there is no bundle, so savedModel stays null.
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_PARCELABLE")) {
            savedModel = savedInstanceState.getParcelable("EXTRA_PARCELABLE")
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null savedModel is still written under the key. containsKey is then true on restore
        // and null is read back.
        outState.putParcelable("EXTRA_PARCELABLE", savedModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setToolbarTitle(stringProvider.getString(R.string.menu_label_mobile_boarding_pass))
        setupRecyclerView()
        // The fetch is started before setupNativeReview, so results must not reach showViewModels
        // before that setup has finished.
        loadBoardingPasses()
        setupNativeReview()
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            addItemDecoration(BoardingPassItemDecoration(requireContext()))
            // The adapter and layout manager are only set when absent, which keeps any already
            // attached.
            if (adapter == null) {
                adapter = this@BoardingPassListFragment.adapter
            }
            if (layoutManager == null) {
                layoutManager = LinearLayoutManager(lifecycleActivity)
            }
            setDefaultPaddingTop()
        }
    }

    private fun loadBoardingPasses() {
        // Passes are fetched only when hasListItems() returns true.
        if (hasListItems()) {
            (presenter as BoardingPassMasterPresenter).fetchBoardingPasses(false)
        }
    }

    private fun setupNativeReview() {
        val factory = NativeReviewModule.createReviewViewModelFactory()
        // The provider is scoped to this fragment, so the same view model instance is returned for
        // as long as the fragment's ViewModelStore lives.
        nativeReviewViewModel = ViewModelProvider(this, factory).get(NativeReviewViewModel::class.java)
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, even if the
        // fragment itself lives on.
        nativeReviewViewModel.promptEvent.observe(viewLifecycleOwner, Observer<Unit> {
            // Do not show the review again while it is already on screen
            if (childFragmentManager.findFragmentByTag("NativeReview") != null) {
                return@Observer
            }
            nativeReviewViewModel.launchReview()
        })
    }

    companion object {
        fun newInstance(reservationCode: String?) =
            BoardingPassListFragment().apply {
                // Stores only the reservation code, which may be null.
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
    }
}
