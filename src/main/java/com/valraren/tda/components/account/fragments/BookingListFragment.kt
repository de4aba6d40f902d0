/*
 * Shows the user's bookings as a list of cards driven by BookingListPresenter, with the fragment
 * serving as the presenter's own view. On view creation it sets the toolbar, background and
 * RecyclerView, then has the presenter subscribe to group-account and refresh events and call
 * loadBookingsOrOpenAccountHome with the launch flag and whether the adapter already holds a group
 * card. Whenever the adapter reports inserted items, the list scrolls to the first group card.
 * Card taps and add/remove actions go from the listener to the presenter, which answers through
 * showBookings, the dialogs, the snackbar and the empty state.
 */
package com.valraren.tda.components.account.fragments

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.dialogs.DialogParams
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.account.AccountDetailsModule
import com.valraren.tda.components.account.adapters.BookingListAdapter
import com.valraren.tda.components.account.adapters.decorations.BookingListItemDecoration
import com.valraren.tda.components.account.adapters.viewholders.BookingInteractionListener
import com.valraren.tda.components.account.presenters.BookingListPresenter
import com.valraren.tda.components.account.viewmodels.GroupCardUiModel
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.routes.iab.Iab
import com.valraren.tda.data.auth.AuthManagerImpl

class BookingListFragment : BaseToolbarFragment<BookingListPresenter, BookingListPresenter.View>(), BookingListPresenter.View {

    companion object {
        private const val REDIRECT_TO_TRIPS_DASHBOARD_ARG = "redirectToTripsDashboard"
        /**
         * Stores the flag in the fragment arguments so it is kept when the fragment is recreated;
         * onViewCreated reads it back and treats missing arguments as false.
         */
        fun newInstance(launchTripsDashboard: Boolean): Fragment =
            BookingListFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(REDIRECT_TO_TRIPS_DASHBOARD_ARG, launchTripsDashboard)
                }
            }
    }

    /**
     * The presenter is built by the module with AuthManagerImpl as its auth dependency.
     */
    override fun createPresenter(): BookingListPresenter =
        AccountDetailsModule.createBookingListPresenter(AuthManagerImpl)

    override fun createFragmentView(): BookingListPresenter.View = asPresenterView()

    override fun createAdapter():
        BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> {
        val adapter = BookingListAdapter(
            requireActivity(),
            listener
        )
        // Only insertions are observed, so removing or changing items never moves the scroll
        // position; each insertion batch re-runs scrollToFocusedBooking.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                scrollToFocusedBooking()
            }
        })

        return adapter
    }

    private fun scrollToFocusedBooking() {
        // The cast relies on the adapter being the BookingListAdapter made in createAdapter; -1
        // means no group card is present, in which case the scroll position is left as it is.
        val position = (adapter as BookingListAdapter).findFirstGroupCardPosition()
        if (position != -1) {
            recyclerView?.smoothScrollToPosition(position)
        }
    }

    override fun getScreenId() = ScreenName.BookingsList.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setNavigationIconVisible(false)
        super.onViewCreated(view, savedInstanceState)

        setToolbarTitle(stringProvider.getText(R.string.booking_list_header))

        getContentLayout()?.background = ContextCompat.getDrawable(
            requireContext(),
            R.color.background_grey
        )
        setupRecyclerView()

        // hasContent is evaluated at this point, so if the adapter still holds group cards when
        // the view is rebuilt, adapterIsEmpty is passed as false.
        with(presenter as BookingListPresenter) {
            subscribeGroupAccountEvents()
            subscribeRefresh()
            val redirectToTripsDashboard =
                arguments?.getBoolean(REDIRECT_TO_TRIPS_DASHBOARD_ARG) ?: false
            loadBookingsOrOpenAccountHome(
                launchTripsDashboard = redirectToTripsDashboard,
                adapterIsEmpty = !hasContent()
            )
        }
    }

    private fun setupRecyclerView() {
        recyclerView?.apply {
            itemAnimator = DefaultItemAnimator()
            addItemDecoration(
                BookingListItemDecoration(requireContext())
            )
            layoutManager = LinearLayoutManager(lifecycleActivity)
            adapter = this@BookingListFragment.adapter
            // Adds top and bottom padding inside the list, with the bottom twice the dimension
            // resource used at the top.
            setPadding(
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_16),
                0,
                resources.getDimensionPixelSize(R.dimen.dimen_32)
            )
        }
    }

    /**
     * Replaces the whole list rather than merging: clearing first means no stale cards survive,
     * and the added items reach the insertion observer, which scrolls to the first group card.
     */
    override fun showBookings(baseViewModels: List<BaseViewModel>) {
        adapter?.clear()
        adapter?.addAllItems(baseViewModels)
    }

    override fun showMessageDialog(
        message: String,
        ctaTitle: String?,
        iab: Iab?
    ) {
        // A null ctaTitle becomes an empty positive label; the positive action opens the Iab only
        // when one was given, so without it the click does nothing here.
        dialogBuilder.configure(
            DialogConfig.createFromText(
                message = message,
                positiveButton = ctaTitle.orEmpty(),
                negativeButton = stringProvider.getText(android.R.string.ok),
                positiveClickAction = { _, _ ->
                    iab?.let {
                        (presenter as BookingListPresenter).openIab(iab)
                    }
                },
                negativeClickAction = { _, _ ->
                    dialogBuilder.dismiss()
                }
            )
        )
        dialogBuilder.show()
    }

    /**
     * Returns the fragment itself so createFragmentView hands the presenter this instance as its
     * view.
     */
    fun asPresenterView(): BookingListPresenter.View {
        return this
    }

    override fun clearBookingList() {
        adapter?.clear()
    }

    /**
     * The positive action calls removeSelectedCard with no argument, so the card to delete must
     * already be held by the presenter, as set through requestCardDialog from
     * onRemoveBookingClicked.
     */
    override fun showDialog(dialogParams: DialogParams) {
        dialogBuilder.configure(
            DialogConfig.createFromParams(
                dialogParams,
                { _, _ ->
                    (presenter as BookingListPresenter).removeSelectedCard()
                },
                { _, _ ->
                    dialogBuilder.dismiss()
                }
            )
        )
        dialogBuilder.show()
    }

    /**
     * Reports a failed deletion with a snackbar instead of a dialog.
     */
    override fun showDialogError() {
        snackBarBuilder.buildSnackBar(
            SnackBarConfig(
                activity = requireActivity(),
                messageText = stringProvider.getText(R.string.booking_list_delete_error)
            )
        )
        snackBarBuilder.showSnackBar()
    }

    /**
     * Passed to the adapter in createAdapter; onDismiss scrolls back to the top, while every other
     * callback forwards to the presenter.
     */
    private val listener = object : BookingInteractionListener() {
        override fun onModelSelected(model: BaseViewModel) {
            (presenter as BookingListPresenter).checkCardActions(model)
        }

        override fun onDismiss() {
            recyclerView?.smoothScrollToPosition(0)
        }

        override fun onAddBookingClicked() {
            (presenter as BookingListPresenter).openAllBookings()
        }

        override fun onRemoveBookingClicked(uiModel: GroupCardUiModel) {
            (presenter as BookingListPresenter).requestCardDialog(uiModel)
        }
    }

    /**
     * The empty-state button opens all bookings, the same action as onAddBookingClicked in the
     * list.
     */
    override fun showAccountSignedIn() {
        emptyStateView?.bindConfig(
            EmptyStateViewConfig(
                titleText = stringProvider.getText(R.string.trip_dashboard_empty_state_header),
                subTitleText = stringProvider.getText(R.string.trip_dashboard_empty_state_text),
                iconResource = R.drawable.ic_holiday_search,
                actionButton =
                stringProvider.getText(R.string.trip_dashboard_empty_state_cta_text),
                actionButtonClickAction = {
                    (presenter as BookingListPresenter).openAllBookings()
                },
                colorConfig = ColorConfig.createDefault()
            )
        )
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // The progress view's content description joins the two texts with an underscore.
        progressView?.contentDescription = Sydalio.getText(
            resources,
            R.string.account_header_prefix
        ) + "_" + Sydalio.getText(
            resources,
            R.string.master_progress
        )
    }

    override fun onRefresh() = hideEmptyState()

    /**
     * Hides the empty state before asking the presenter to reload, so it does not stay visible
     * while loading runs again.
     */
    override fun onRetryAfterError() {
        onRefresh()
        (presenter as BookingListPresenter).loadBookings()
    }

    /**
     * True only when at least one item is a GroupCardUiModel, so a list holding only other models
     * counts as empty; a null adapter or null item list also gives false.
     */
    override fun hasContent(): Boolean = adapter?.items?.any {
        it is GroupCardUiModel
    } ?: false
}
