/*
 * Runs a hotel check-in screen that reads five booking fields from its arguments or saved state,
 * asks the view model to load check-in data, and renders the result as a list, a toolbar title and
 * a confirmation button. The view model feeds two streams: one turns the loading indicator on and
 * off or shows an error panel with a retry, and the other carries the screen data. Taps on
 * passenger rows and on the button are handed back to the view model. onViewCreated runs the
 * setup, then observing, then the request, in that order.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.hotel.HotelCheckInModule
import com.valraren.tda.components.hotel.adapter.HotelCheckInAdapter
import com.valraren.tda.components.hotel.adapter.decoration.HotelCheckInDecoration
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInViewModel
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInPaxUiModel
import com.valraren.tda.components.hotel.viewmodels.checkin.HotelCheckInUiModel
import com.valraren.tda.databinding.HotelCheckInFragmentBinding

class HotelCheckInFragment : BaseMVVMFragment(R.layout.hotel_check_in_fragment) {

    /**
     * Built on first use from the module's factory and scoped to this fragment.
     */
    private val viewModel: HotelCheckInViewModel by lazy {
        ViewModelProvider(
            this,
            HotelCheckInModule.createViewModelFactory()
        ).get(HotelCheckInViewModel::class.java)
    }
    /**
     * The release lambda detaches the adapter from the list, because the adapter is a lazy field
     * that outlives each view.
     */
    private val binding by viewBinding(
        { HotelCheckInFragmentBinding.bind(it) },
        { it.baseRecyclerList.adapter = null }
    )
    /**
     * Uses requireContext, so it must first be read while attached; it is created once and reused
     * when the view is recreated.
     */
    private val adapter: HotelCheckInAdapter by lazy {
        HotelCheckInAdapter(requireContext(), listener)
    }
    private val decoration: HotelCheckInDecoration by lazy {
        HotelCheckInDecoration(requireContext())
    }
    /**
     * The five booking fields stay null until onViewCreated fills them; onSaveInstanceState writes
     * them back.
     */
    private var bookingId: String? = null
    private var cmdId: String? = null
    private var leadPaxLastName: String? = null
    private var arrivalDate: String? = null
    private val confirmationButton: MaterialButton get() = binding.confirmationCta.primaryButton
    private var leadPaxEmail: String? = null

    /**
     * Only passenger rows react; other models are ignored, and missing ids are passed as empty
     * strings.
     */
    private val listener = object : BaseViewHolder.BaseInteractionListener() {
        override fun onModelClick(model: BaseViewModel) {
            if (model is HotelCheckInPaxUiModel) {
                viewModel.openPaxDetail(model, cmdId ?: "", bookingId ?: "")
                viewModel.trackScreenView()
            }
        }
    }

    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addLoading()
            addEmptyState()
        }
    }

    override fun shouldShowNavigationBar(): Boolean {
        return false
    }

    override fun onBecomeVisible() {
        viewModel.trackScreenExit()
    }

    /**
     * Null fields become empty strings here; this runs on view creation and again from the error
     * panel's retry.
     */
    private fun requestCheckIn() {
        viewModel.loadCheckIn(
            bookingId.orEmpty(),
            cmdId.orEmpty(),
            leadPaxLastName.orEmpty(),
            arrivalDate.orEmpty(),
            leadPaxEmail.orEmpty(),
        )
    }

    private fun observeViewModel() {
        // Behaviors are matched by exact class, so a subclass of LoadingBehavior would not be
        // found and no loading state would be shown; other state types are ignored.
        viewModel.getUiState.observe(viewLifecycleOwner) { state ->
            if (state is TransientUIState.LoadingUIState) {
                (behaviorManager.behaviors.firstOrNull { behavior ->
                    behavior::class == LoadingBehavior::class
                } as? LoadingBehavior)?.setLoading(state.isLoading)
            } else if (state is TransientUIState.ErrorUIState) {
                showErrorState(state.errorState)
            }
        }
        // Each emission re-renders the whole screen, button included.
        viewModel.getCheckInData.observe(viewLifecycleOwner) {
            renderUiModel(it)
        }
    }

    private fun setupRecyclerView() {
        binding.baseRecyclerList.initRecyclerView(
            {
                LinearLayoutManager(context)
            },
            { adapter },
            { addItemDecoration(decoration) }
        )
    }

    /**
     * Saving the fields lets onViewCreated fall back to them when the arguments lack a value.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(BUNDLE_BOOKING_ID, bookingId)
        outState.putString(BUNDLE_CMD_ID, cmdId)
        outState.putString(BUNDLE_LEAD_PAX_LAST_NAME, leadPaxLastName)
        outState.putString(BUNDLE_ARRIVAL_DATE, arrivalDate)
        outState.putString(BUNDLE_LEAD_PAX_EMAIL, leadPaxEmail)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments win, and saved state is read only when the argument is null; for example, a
        // null argument with a saved booking id of "B1" yields "B1".
        bookingId = arguments?.getString(BUNDLE_BOOKING_ID)
            ?: savedInstanceState?.getString(BUNDLE_BOOKING_ID)
        cmdId = arguments?.getString(BUNDLE_CMD_ID)
            ?: savedInstanceState?.getString(BUNDLE_CMD_ID)
        leadPaxLastName = arguments?.getString(BUNDLE_LEAD_PAX_LAST_NAME)
            ?: savedInstanceState?.getString(BUNDLE_LEAD_PAX_LAST_NAME)
        arrivalDate = arguments?.getString(BUNDLE_ARRIVAL_DATE)
            ?: savedInstanceState?.getString(BUNDLE_ARRIVAL_DATE)
        leadPaxEmail = arguments?.getString(BUNDLE_LEAD_PAX_EMAIL)
            ?: savedInstanceState?.getString(BUNDLE_LEAD_PAX_EMAIL)
        // The toolbar and list are set up before observing because renderUiModel uses both, and
        // the request comes last so its results reach observers that are already registered.
        setupToolbar()
        setupRecyclerView()
        observeViewModel()
        requestCheckIn()
    }

    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == ToolbarBehavior::class
        } as? ToolbarBehavior)?.setNavigation(R.drawable.ic_arrow_back, {
            navigateBack()
        })
    }

    private fun renderUiModel(uiModel: HotelCheckInUiModel) {
        val action = uiModel.cta
        Sydalio.setTextValue(confirmationButton, action.title)
        // Each render replaces the listener with one that captures the newest cta.
        confirmationButton.setThrottledClickListener {
            // The last name and arrival date go through as they are, possibly null, unlike
            // requestCheckIn, which turns them into empty strings.
            viewModel.navigateToDeepLink(action.target, leadPaxLastName, arrivalDate)
        }
        confirmationButton.isEnabled = uiModel.ctaEnabled
        // The button becomes visible only once data has arrived.
        confirmationButton.show()
        val toolbarBehavior = (behaviorManager.behaviors.firstOrNull { behavior ->
            behavior::class == ToolbarBehavior::class
        } as? ToolbarBehavior)
        toolbarBehavior?.setTitle(uiModel.title)
        adapter.updateItems(uiModel.listModels)
    }

    private fun showErrorState(errorState: ErrorState) {
        // EmptyState and GeneralError both show the same generic panel; any other error shows
        // nothing.
        when (errorState) {
            is ErrorState.EmptyState, is ErrorState.GeneralError -> {
                (behaviorManager.behaviors.firstOrNull { behavior ->
                    behavior::class == EmptyStateBehavior::class
                } as? EmptyStateBehavior)?.apply {
                    showEmptyState(
                        R.drawable.ic_something_went_wrong,
                        R.string.core_error_unknown_title,
                        R.string.core_error_unknown_body,
                        R.string.core_error_retry,
                        {
                            // Retry hides the panel before reloading with the same booking fields.
                            hideEmptyState()
                            requestCheckIn()
                        }
                    )
                }
            }

            else -> {
            }
        }
    }

    companion object {
        /**
         * These keys are shared by the arguments bundle and the saved-state bundle, so both
         * sources are read the same way.
         */
        private const val BUNDLE_BOOKING_ID = "bundle_booking_id"
        private const val BUNDLE_CMD_ID = "bundle_cmd_id"
        private const val BUNDLE_LEAD_PAX_LAST_NAME = "bundle_lead_pax_last_name"
        private const val BUNDLE_ARRIVAL_DATE = "bundle_arrival_date"
        private const val BUNDLE_LEAD_PAX_EMAIL = "bundle_lead_pax_email"
        /**
         * Every value goes into the arguments, nulls included; onViewCreated reads them back under
         * the same keys.
         */
        fun newInstance(
            bookingId: String?,
            cmdId: String?,
            leadPaxLastName: String?,
            arrivalDate: String?,
            leadPaxEmail: String?
        ): HotelCheckInFragment {
            return HotelCheckInFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_BOOKING_ID, bookingId)
                    putString(BUNDLE_CMD_ID, cmdId)
                    putString(BUNDLE_LEAD_PAX_LAST_NAME, leadPaxLastName)
                    putString(BUNDLE_ARRIVAL_DATE, arrivalDate)
                    putString(BUNDLE_LEAD_PAX_EMAIL, leadPaxEmail)
                }
            }
        }
    }
}
