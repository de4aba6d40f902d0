/*
 * Shows a holiday itinerary as a list driven by ItineraryPresenter. The fragment builds the
 * presenter from module factories and the reservation code. When the presenter calls back, this
 * view maps the itinerary and optional booking to list view models through ItineraryMapper and
 * hands them to the adapter. Row taps reach the presenter through an adapter listener. A start
 * date, set through setStartDate and kept in saved state across recreation, is used to report days
 * from departure when a call to action is tapped.
 */
package com.valraren.tda.components.holidaysummary.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.util.date.DateHelper
import app.util.date.DateUtilsHolder

import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setDefaultPaddingTop
import com.valraren.tda.compkit.ui.itemdecoration.StickyHeaderItemDecoration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.holidaysummary.ItineraryModule
import com.valraren.tda.components.holidaysummary.adapters.ItineraryAdapter
import com.valraren.tda.components.holidaysummary.adapters.ItineraryItemDecoration
import com.valraren.tda.components.holidaysummary.adapters.itemdecoration.HeaderBackgroundItemDecoration
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.components.holidaysummary.mapper.summary.ItineraryMapper
import com.valraren.tda.components.holidaysummary.presenters.ItineraryPresenter
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.data.models.itinerary.Itinerary

import java.util.Date

internal class ItineraryFragment : BaseToolbarFragment<ItineraryPresenter, ItineraryPresenter.View>(), ItineraryPresenter.View {
    override fun getScreenId(): String = ScreenName.Itinerary.value

    /**
     * The presenter gets the interactor, scheduler provider, route factory, Iab builder, analytics
     * and reservation code, in this order.
     */
    override fun createPresenter(): ItineraryPresenter {
        val itineraryModule = ItineraryModule
        return ItineraryPresenter(
                itineraryModule.createItineraryInteractor(),
                AppSchedulerProvider(),
                RouteModule.provideRouteFactory(),
                IabModule.provideIabBuilder(),
                itineraryModule.createItineraryAnalytics(), reservationCode
        )
    }

    /**
     * Stays null until setStartDate runs or saved state restores it. While it is null, action taps
     * skip the days-from-departure tracking.
     */
    private var startDate: Date? = null

    /**
     * Resolved on first use, which only happens inside onActionClick when a start date is set.
     */
    private val dateHelper: DateHelper by lazy {
        DateUtilsHolder.getDefault()
    }

    override fun setStartDate(startDate: Date?) {
        this.startDate = startDate
    }

    override fun createAdapter(): ItineraryAdapter {
        return ItineraryAdapter(requireContext(), adapterListener)
    }

    private fun setupRecyclerView() {
        // The adapter is passed as a lambda, so the non-null assertion runs when configure calls
        // it, not here.
        recyclerView?.configure(
            { adapter!! },
            LinearLayoutManager(context)) { configured, _ ->
                configured.run {
                // Inside this block the receiver is the configured recycler view
                val stickyItemDecorator =
                    StickyHeaderItemDecoration(
                        this@ItineraryFragment.recyclerView as RecyclerView,
                        adapter as ItineraryAdapter
                    )
                // The casts above throw ClassCastException if recyclerView is not a RecyclerView
                // or the adapter is not an ItineraryAdapter. The sticky header decoration is added
                // before the spacing decoration.
                addItemDecoration(stickyItemDecorator)

                addItemDecoration(
                    ItineraryItemDecoration(requireContext())
                )

                // Header backgrounds are added only when the list has left padding. For example,
                // 16 px of padding adds them and 0 does not.
                if (paddingLeft > 0) {
                    addItemDecoration(HeaderBackgroundItemDecoration())
                }

                // Applies to the configured list itself, because it is the receiver of run.
                setDefaultPaddingTop()
                }
            }
    }

    /**
     * The error details are not read, so every network error shows the same generic empty state
     * with a retry button.
     */
    override fun showErrorDetails(errorDetails: NetworkError) {
        hideProgress()
        emptyStateView?.bindConfig(emptyStateConfig)
    }

    override fun createFragmentView(): ItineraryPresenter.View = asItineraryFragment()

    /**
     * Initialised when the fragment instance is created. Its retry button calls onRetryAfterError,
     * which reloads through the presenter.
     */
    private val emptyStateConfig = EmptyStateViewConfig(
        titleText = stringProvider.getString(R.string.core_error_unknown_title),
        subTitleText = stringProvider.getString(R.string.core_error_unknown_holidayssearch_subtitle),
        iconResource = R.drawable.ic_something_went_wrong,
        actionButton = stringProvider.getString(R.string.core_error_retry),
        actionButtonClickAction = { onRetryAfterError() }
    )

    /**
     * The qualified super call picks BaseToolbarFragment's onRefresh. The error state is then
     * hidden so it does not cover the reloaded list.
     */
    override fun onRefresh() {
        super<BaseToolbarFragment>.onRefresh()
        emptyStateView?.gone()
    }

    override fun onRetryAfterError() {
        presenter.loadItinerary()
    }

    /**
     * The safe cast makes this do nothing when the adapter is null or of another type.
     */
    override fun showItineraryList(itineraryList: List<BaseViewModel>) {
        (adapter as? ItineraryAdapter)?.updateList(itineraryList)
    }

    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        // The base config is applied first. Then the content layout, if present, gets a content
        // description built from the summary prefix string.
        getContentLayout()?.buildContentDescription(R.string.summary_prefix)
    }

    override fun buildItineraryItems(
        itinerary: Itinerary,
        booking: Booking?
    ): List<BaseViewModel> {
        // A new mapper is built for each call, and a null booking is passed through unchanged.
        return ItineraryMapper(
            itinerary = itinerary,
            booking = booking,
            stringProvider = ResourcesModule.provideStringProvider(),
            dateUtils = DateUtilsHolder.getDefault()
        ).buildViewModels()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.itinerary_fragment, container, false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Only a non-null date is stored. Because of this, the containsKey check in onViewCreated
        // guarantees the later cast to Date does not meet null.
        if (startDate != null) {
            outState.putSerializable("startDate", startDate)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        setToolbarTitle(stringProvider.getString(R.string.menu_label_holiday_title))

        // Restores the date after recreation, before any load starts.
        if (savedInstanceState != null && savedInstanceState.containsKey("startDate")) {
            setStartDate(savedInstanceState.getSerializable("startDate") as Date)
        }

        // Loading starts only when hasListItems() returns true.
        if (hasListItems()) {
            presenter.loadItinerary()
        }
    }

    companion object {

        /**
         * JvmStatic lets Java callers write ItineraryFragment.newInstance directly. A null
         * reservation code is stored as a null string argument.
         */
        @JvmStatic
        fun newInstance(reservationCode: String?): Fragment {
            return ItineraryFragment().apply {
                val args = Bundle()
                args.putString("reservationCode", reservationCode)
                arguments = args
            }
        }
    }

    private fun asItineraryFragment() = this

    private val adapterListener = object : ItineraryBaseViewHolder.ItineraryInteractionListener() {
        // The elvis operator turns the null-safe call into Unit when the list is gone, which
        // matches the Unit return type.
        override fun onDismiss() = recyclerView?.smoothScrollToPosition(0) ?: Unit

        override fun onUrlClick(url: String) = presenter.trackAndOpenLink(url)

        override fun onActionClick(
            action: RichCallToAction,
            sectionTitle: String
        ) {
            // The base listener handling runs first, then tracking, then the presenter handles the
            // action.
            super.onActionClick(action, sectionTitle)

            startDate?.let {
                // Today is passed first and the start date second. For a trip starting after
                // today, this is the count of days still to go.
                val daysFromDeparture =
                    dateHelper.daysBetween(dateHelper.getNow(), it)
                presenter.trackDuration(daysFromDeparture)
            }

            // The action is handled whether or not a start date is known.
            presenter.handleCallToAction(action, sectionTitle)
        }
    }
}
