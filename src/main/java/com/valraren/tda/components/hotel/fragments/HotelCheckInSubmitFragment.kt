/*
 * Runs the final submit of a hotel online check-in. The four booking values from newInstance go
 * into the ViewModel factory, the view starts a submission as soon as it is created, and render
 * draws every state the ViewModel emits into the empty state area. submit and render bracket each
 * request: the first hides the old outcome and shows the loader, and the second hides the loader
 * and shows the outcome. Retrying goes through submit with reload set to true.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.hotel.HotelCheckInModule
import com.valraren.tda.components.hotel.viewmodel.HotelCheckInSubmitViewModel

/**
 * Last step of the hotel online check-in: submits the check-in once and shows the outcome. Success
 * and a refused submission end the flow; any other failure can be retried.
 */
class HotelCheckInSubmitFragment : BaseMVVMFragment(R.layout.hotel_check_in_submit_fragment) {

    private val viewModel: HotelCheckInSubmitViewModel by lazy {
        // Any missing argument reaches the factory as null. The factory is used only when no
        // ViewModel exists yet for this fragment.
        ViewModelProvider(
            this,
            HotelCheckInModule.createSubmitViewModelFactory(
                this,
                arguments?.getString(BUNDLE_BOOKING_ID),
                arguments?.getString(BUNDLE_CMD_ID),
                arguments?.getString(BUNDLE_LEAD_PAX_LAST_NAME),
                arguments?.getString(BUNDLE_ARRIVAL_DATE)
            )
        ).get(HotelCheckInSubmitViewModel::class.java)
    }

    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addLoading()
            addEmptyState()
        }
    }

    override fun onBecomeVisible() = Unit

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tracks the screen exit before navigating back.
        behaviorManager.getBehavior<ToolbarBehavior>()?.setNavigation(R.drawable.ic_arrow_back, {
            viewModel.trackScreenExit()
            navigateBack()
        })
        // Observing starts before the first submission so its result reaches render. The
        // submission runs again, with reload false, whenever the view is recreated.
        viewModel.getUiState.observe(viewLifecycleOwner) { render(it) }
        submit(reload = false)
    }

    private fun submit(reload: Boolean) {
        // Hides an earlier outcome so only the loader shows while the request runs.
        behaviorManager.getBehavior<EmptyStateBehavior>()?.hideEmptyState()
        behaviorManager.getBehavior<LoadingBehavior>()?.setLoading(true)
        viewModel.loadData(reload)
    }

    private fun render(state: TransientUIState) {
        behaviorManager.getBehavior<LoadingBehavior>()?.setLoading(false)
        // Without an empty state behavior nothing is drawn, although the loader has already been
        // turned off.
        val emptyState = behaviorManager.getBehavior<EmptyStateBehavior>() ?: return
        // Success shows a tick with the completed title. A refused submission shows the provider's
        // own title and text, with a dismiss button that navigates back. Any other error shows the
        // generic error, with a retry that submits again with reload true.
        when (state) {
            is TransientUIState.DisplayDataUIState -> emptyState.setResourceState(
                iconResource = R.drawable.ic_tick_circle,
                titleText = R.string.hotel_checkin_completed
            )
            is TransientUIState.ErrorUIState -> when (val error = state.errorState) {
                // The provider refused the check-in: the flow starts again from the hotel.
                is ErrorState.HotelCheckInError.SubmitError -> emptyState.setTextState(
                    iconResource = R.drawable.ic_something_went_wrong,
                    titleText = error.errTitle,
                    subTitleText = error.errorDescription,
                    actionButton = R.string.hotel_checkin_errorbanner_dismiss,
                    actionButtonClickAction = { viewModel.navigateBack() }
                )
                else -> emptyState.setResourceState(
                    iconResource = R.drawable.ic_something_went_wrong,
                    titleText = R.string.core_error_unknown_title,
                    subTitleText = R.string.core_error_unknown_body,
                    actionButton = R.string.core_error_retry,
                    actionButtonClickAction = { submit(reload = true) }
                )
            }
            else -> Unit
        }
        // Runs for every state, including those the when leaves untouched, which then show the
        // empty state as it was last configured.
        emptyState.showEmptyState()
    }

    companion object {
        private const val BUNDLE_BOOKING_ID = "bundle_booking_id"
        private const val BUNDLE_CMD_ID = "bundle_cmd_id"
        private const val BUNDLE_LEAD_PAX_LAST_NAME = "bundle_lead_pax_last_name"
        private const val BUNDLE_ARRIVAL_DATE = "bundle_arrival_date"

        /**
         * Nullable values are stored as they are, and the ViewModel gets null back for any that
         * were null.
         */
        fun newInstance(
            bookingId: String?,
            cmdId: String?,
            leadPaxLastName: String?,
            arrivalDate: String?
        ): HotelCheckInSubmitFragment {
            return HotelCheckInSubmitFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_BOOKING_ID, bookingId)
                    putString(BUNDLE_CMD_ID, cmdId)
                    putString(BUNDLE_LEAD_PAX_LAST_NAME, leadPaxLastName)
                    putString(BUNDLE_ARRIVAL_DATE, arrivalDate)
                }
            }
        }
    }
}
