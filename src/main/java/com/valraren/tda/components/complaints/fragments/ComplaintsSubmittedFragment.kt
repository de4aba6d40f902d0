/*
 * Shows the complaints already submitted for one reservation code. It has an intro text with
 * linked email addresses, a toolbar with a back button and an error empty state. onViewCreated
 * sets up the toolbar, the intro and the list in that order, then starts observing the view model.
 * The view model is built lazily from a factory keyed by getReservationCode(). Emitted complaint
 * lists go into a single fragment-wide adapter. The view binding delegate releases that adapter
 * from the RecyclerView when the view is torn down.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.adapter.ComplaintsSubmittedAdapter
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSubmittedViewModel
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsSubmittedFragmentBinding

class ComplaintsSubmittedFragment : BaseMVVMFragment(R.layout.complaints_submitted_fragment) {

    /**
     * The adapter lives on the fragment and outlives any one view, so this teardown keeps a
     * destroyed RecyclerView from staying attached to it.
     */
    private val binding: ComplaintsSubmittedFragmentBinding by viewBinding(
        viewBindingFactory = ViewBindingInflater,
        onDestroyBindingCallback = {
            // Detach the adapter when the binding is released
            complaintsList.adapter = null
        }
    )

    /**
     * Created once per fragment instance on first use, so the first access must happen while the
     * fragment is attached, since requireContext throws otherwise.
     */
    private val adapter: ComplaintsSubmittedAdapter by lazy {
        ComplaintsSubmittedAdapter(requireContext())
    }

    /**
     * With this fragment as owner, the same instance is returned across view recreation, and the
     * factory is consulted only when the owner has no instance yet.
     */
    private val viewModel: ComplaintsSubmittedViewModel by lazy {
        ViewModelProvider(
            this,
            ComplaintsModule.createSubmittedViewModelFactory(getReservationCode())
        ).get(ComplaintsSubmittedViewModel::class.java)
    }

    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        // This reads the binding, so it only works while the fragment's view exists.
        complaintsIntro.buildContentDescription(R.string.complaints_submitted_intro)
    }

    override fun initialize() {
        behaviorManager.apply {
            initializeBehaviors()
        }
    }

    override fun onBecomeVisible() {
        // Runs on every visibility change, and it may be the first access that creates the view
        // model.
        viewModel.trackView()
    }

    companion object {
        /**
         * A null reservationCode is still stored under the key, so the argument bundle always
         * contains it.
         */
        fun newInstance(reservationCode: String?): ComplaintsSubmittedFragment {
            return ComplaintsSubmittedFragment().apply {
                arguments = Bundle().apply {
                    putString("reservationCode", reservationCode)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, so they are removed with the view and
        // registered again by the next onViewCreated, without piling up duplicates.
        viewModel.complaints.observe(viewLifecycleOwner, Observer {
            adapter.addAllItems(it)
        })

        viewModel.uiState.observe(viewLifecycleOwner, Observer {
            // Only the error case is acted on here, and other transient states leave the screen
            // unchanged.
            TransientUIState.onTransientState(
                it,
                onError = {
                    showErrorState()
                }
            )
        })
    }

    private fun setupRecyclerView() {
        complaintsList.configure(
            newAdapter = { adapter },
            newLayoutManager = LinearLayoutManager(context),
            otherOptions = DecorationInitializer
        )
    }

    private fun setupIntroText() {
        Sydalio.setTextValue(complaintsIntro, stringProvider.getString(R.string.complaints_existing_complaints_intro))
        // Linkify works on the text already set, so it must come after setTextValue, and any later
        // text change would drop the links.
        Linkify.addLinks(complaintsIntro, Linkify.EMAIL_ADDRESSES)
    }

    private fun showErrorState() {
        emptyStateView.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getString(R.string.core_error_unknown_title),
                subTitleText = stringProvider.getString(R.string.core_error_unknown_body_sub_title),
                iconResource = R.drawable.ic_something_went_wrong
            )
        )
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.find {
            it::class == ToolbarBehavior::class
        } as? ToolbarBehavior)?.apply {
            setTitleAndDescription(
                stringProvider.getString(R.string.complaints_existing_complaints_navigation_title),
                R.string.complaints_screen_title
            )

            setNavigationDescription(R.string.complaints_screen_back)
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
                navigateBack()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupIntroText()
        // The list is configured with its adapter before observing, so the first emitted
        // complaints land in an adapter that is already attached.
        setupRecyclerView()
        observeViewModel()
    }

    /**
     * These getters go through the binding on each read, so they are valid only between view
     * creation and destruction.
     */
    private val complaintsIntro: TextView
        get() = binding.intro
    private val emptyStateView: EmptyStateView
        get() = binding.emptyStateView
    private val complaintsList: TuiRecyclerView
        get() = binding.list
}
