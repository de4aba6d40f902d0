/*
 * Hosts the retrieve-booking form as a RecyclerView of authentication view models and hands user
 * actions to RetrieveBookingPresenter. The fragment tracks the current RetrieveBookingUIState,
 * which the presenter sets through showUiState. Submit, reset and state saving all read that
 * state. On rotation, the state ordinal, the editable field view models and any error banner go
 * into the bundle. onViewCreated restores them in order and then replays them into the presenter.
 */
package com.valraren.tda.components.retrievebooking.fragment

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.extensions.setToolbarTitleContentDescription
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.auth.adapters.AuthenticationAdapter
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.fragments.BaseAuthenticationFragment
import com.valraren.tda.components.auth.viewmodels.AuthDateFieldViewModel
import com.valraren.tda.components.auth.viewmodels.AuthEditTextViewModel
import com.valraren.tda.components.auth.viewmodels.AuthErrorViewModel
import com.valraren.tda.components.auth.viewmodels.AuthLinkCtaViewModel
import com.valraren.tda.components.retrievebooking.RetrieveBookingModule
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingPresenter
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingPresenter.RetrieveBookingView
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingUIState
import com.valraren.tda.components.retrievebooking.presenter.RetrieveBookingUIState.BookingReference

class RetrieveBookingFragment : BaseAuthenticationFragment<RetrieveBookingPresenter, RetrieveBookingView>(), RetrieveBookingView {

    companion object {
        fun newInstance(): RetrieveBookingFragment = RetrieveBookingFragment()
        private const val RETRIEVE_BOOKING_INPUT_FIELDS_STATE = "retrieve_booking_input_fields_state"
        private const val RETRIEVE_BOOKING_SHOWN_BANNER = "retrieve_booking_shown_banner"
        private const val RETRIEVE_BOOKING_UI_STATE = "retrieve_booking_ui_state"
    }

    /**
     * Lazy because requireContext() throws before the fragment is attached, and the animator is
     * first requested once the list is set up. Turning off change animations means an updated item
     * is redrawn in place instead of cross-faded.
     */
    private val animatorLazy = lazy {
        DefaultItemAnimator().apply {
            addDuration = requireContext().resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
            supportsChangeAnimations = false
        }
    }

    /**
     * Field view models read back from the saved bundle. The value is null on a fresh start and is
     * read as an empty list.
     */
    private var savedViewModels: List<BaseViewModel>? = null

    /**
     * Starts at BookingReference and is replaced by the presenter through showUiState or by the
     * saved bundle in onViewCreated.
     */
    private var uiState: RetrieveBookingUIState = BookingReference

    private val listener = object : AuthBaseViewHolder.AuthInteractionListener() {
        override fun onPrimaryButtonClick(viewModel: PrimaryButtonViewModel) {
            submit()
        }

        // Clearing a field resets the presenter to the current UI state rather than submitting.
        override fun onTextCleared() {
            retrieveBooking()
        }

        // Gaining focus hides any shown error, and losing focus validates the field. Only
        // AuthEditTextViewModel fields are validated here, so date fields are skipped.
        override fun onFocusChanged(view: View, viewModel: BaseViewModel, hasFocus: Boolean) {
            val textInputLayout = view as? TextInputLayout
            if (hasFocus) {
                textInputLayout?.error = null
                textInputLayout?.isErrorEnabled = false
            } else {
                (viewModel as? AuthEditTextViewModel)?.let { authEditTextViewModel ->
                    (presenter as RetrieveBookingPresenter).applyValidation(
                        viewModel = authEditTextViewModel
                    )
                }
            }
        }

        override fun onLinkCtaClicked(viewModel: AuthLinkCtaViewModel) {
            // Links without a URL are ignored. Otherwise the URL gets parameters appended before
            // the presenter opens it.
            viewModel.link?.let { link ->
                (presenter as RetrieveBookingPresenter).onLinkClicked(viewModel, buildUrlWithParams(link))
            }
        }

        override fun onTouch(event: MotionEvent) {
            // FLAG_WINDOW_IS_OBSCURED is set when another visible window covered this one during
            // the touch, and in that case the user is warned.
            if (event.flags and MotionEvent.FLAG_WINDOW_IS_OBSCURED != 0) {
                showTabJackingAlert()
            }
        }
    }

    override val itemAnimator: RecyclerView.ItemAnimator?
        get() = animatorLazy.value

    fun asView(): RetrieveBookingView = this

    override fun createPresenter(): RetrieveBookingPresenter =
        RetrieveBookingModule.presenter(this)

    override fun createAdapter(): AuthenticationAdapter =
        AuthenticationAdapter(requireContext(), listener)

    override fun createPresenterView(): RetrieveBookingView = asView()

    /**
     * Hands the presenter the current state, so the same button press can mean different steps
     * depending on what the presenter last set.
     */
    private fun submit() {

        (presenter as RetrieveBookingPresenter).onStateEntered(uiState)
    }

    private fun retrieveBooking() {
        (presenter as RetrieveBookingPresenter).onUiStateReset(uiState)
    }

    /**
     * Only text and date input items count as booking fields, and those are the items that are
     * saved and restored.
     */
    override fun getBookingFields(): List<BaseViewModel> = adapter.items
        .filter { it is AuthEditTextViewModel || it is AuthDateFieldViewModel }

    /**
     * Only records the state and triggers no redraw. Submit, reset and onSaveInstanceState read
     * the recorded value.
     */
    override fun showUiState(uiState: RetrieveBookingUIState) {
        this.uiState = uiState
    }

    private fun getSavedViewModels(): List<BaseViewModel> =
        savedViewModels ?: emptyList()

    override fun onRetryClicked() {
        submit()
    }

    /**
     * putParcelableArrayList needs an ArrayList of Parcelable items, so the filtered list is
     * copied into one. The UI state is stored by ordinal, and the banner is stored only when one
     * is currently set.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(RETRIEVE_BOOKING_UI_STATE, uiState.ordinal)
        outState.putParcelableArrayList(
            RETRIEVE_BOOKING_INPUT_FIELDS_STATE,
            ArrayList(getBookingFields())
        )
        errorViewModel?.let {
            outState.putParcelable(RETRIEVE_BOOKING_SHOWN_BANNER, it)
        }
    }

    /**
     * Clears the presenter's subscriptions and hides the progress indicator before the base class
     * stops.
     */
    override fun onStop() {
        (presenter as RetrieveBookingPresenter).disposables.clear()
        hideProgress()
        super.onStop()
    }

    /**
     * Order matters here: the state and fields must be restored before restorePresenterState,
     * which reads both, and the banner is shown last, after the presenter has rebuilt the list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = (presenter as RetrieveBookingPresenter).getScreenName()

        setupToolbar()
        // restore saved view model fields
        uiState = restoreUiState(savedInstanceState)
        savedViewModels = restoreInputFields(savedInstanceState)

        restorePresenterState()

        restoreBanner(savedInstanceState)
    }

    private fun restoreInputFields(savedInstanceState: Bundle?): List<BaseViewModel>? {
        // Returns null when there is no bundle or the key is absent, which getSavedViewModels then
        // treats as no saved fields.
        return savedInstanceState?.getParcelableArrayList<BaseViewModel>(
            RETRIEVE_BOOKING_INPUT_FIELDS_STATE
        )?.toList()
    }

    /**
     * A missing key yields BookingReference's ordinal. A missing bundle passes null, with
     * BookingReference as the default.
     */
    private fun restoreUiState(savedInstanceState: Bundle?): RetrieveBookingUIState {
        return RetrieveBookingUIState.fromOrdinal(
            ordinal = savedInstanceState?.getInt(
                RETRIEVE_BOOKING_UI_STATE, BookingReference.ordinal),
            default = BookingReference
        )
    }

    /**
     * Gives the presenter the saved fields (an empty list on a fresh start) and the restored
     * state, so it can rebuild the form as it was.
     */
    private fun restorePresenterState() {
        (presenter as RetrieveBookingPresenter).handleUiState(
            savedFieldsState = getSavedViewModels(),
            uiState = uiState
        )
    }

    /**
     * The banner is shown again only if one was saved, so a fresh start shows none.
     */
    private fun restoreBanner(savedInstanceState: Bundle?) {
        val savedErrorViewModel: AuthErrorViewModel? =
            savedInstanceState?.getParcelable(RETRIEVE_BOOKING_SHOWN_BANNER)

        savedErrorViewModel?.let { viewModel ->
            showViewModel(viewModel)
        }
    }

    private fun setupToolbar() {
        // set the title
        setTitle(stringProvider.getString(R.string.retrieve_bookings_header))

        // The navigation icon closes the screen through dismiss() instead of going back a step.
        toolbar.run {
            setNavigationIcon(R.drawable.ic_close_white)
            setNavigationOnClickListener { dismiss() }
            setNavigationContentDescription(R.string.retrieve_booking_screen_nav_button)

            // set the toolbar title content description
            setToolbarTitleContentDescription(R.string.retrieve_booking_screen_title)
        }
    }
}
