/*
 * Shows the book-holiday content as a vertical recycler list and acts as its own presenter view.
 * When the view is created, the list is configured first and then the presenter is asked to fetch.
 * The presenter calls back into showItems, which appends view models to the adapter, and into
 * showInspirationMode, which switches the list's background and width.
 */
package com.valraren.tda.components.bookholiday.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.bookholiday.BookHolidayModule
import com.valraren.tda.components.bookholiday.adapter.BookHolidayAdapter
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.presenters.BookHolidayPresenter
import com.valraren.tda.core.di.route.RouteModule

class BookHolidayFragment: BaseToolbarFragment<BookHolidayPresenter, BookHolidayPresenter.View>(), BookHolidayPresenter.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The navigation icon is hidden in onCreate, before the view is inflated.
        setNavigationIconVisible(false)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.book_holiday_fragment, container, false)
    }

    /**
     * setupRecyclerView runs before fetchIfMissing so the list is configured before a fetch
     * starts. Passing isListEmpty() lets the presenter decide whether a fetch is needed at all.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecyclerView()
        presenter.fetchIfMissing(isListEmpty())
    }

    /**
     * Collaborators come from the module providers, and each presenter gets a new
     * BookHolidayAnalytics.
     */
    override fun createPresenter(): BookHolidayPresenter =
        BookHolidayPresenter(
            interactor = BookHolidayModule.provideBookHolidayInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            inspirationMapper = BookHolidayModule.provideBookHolidayInspirationMapper(),
            routeFactory = RouteModule.provideRouteFactory(),
            stringProvider = stringProvider,
            analytics = BookHolidayAnalytics()
        )

    override fun createFragmentView(): BookHolidayPresenter.View = this

    /**
     * When isPositive is true, the background is white and the content width is capped at the
     * central_column_max_width dimension in pixels. Otherwise the background is grey and -1 is
     * passed as the width. Despite its name, isBackgroundTransparent holds a colour resource id.
     */
    override fun showInspirationMode(isPositive: Boolean) {
        val isBackgroundTransparent = if (isPositive) R.color.white else R.color.background_grey

        val contentWidth = if (isPositive) {
            resources.getDimensionPixelSize(R.dimen.central_column_max_width)
        } else -1

        recyclerView?.run {
            setBackgroundResource(isBackgroundTransparent)
            setContentWidth(contentWidth)
        }
    }

    /**
     * Items are appended through addAllItems, and if the adapter is null the data is dropped
     * without error.
     */
    override fun showItems(data: List<BaseViewModel>) {
        adapter?.run {
            addAllItems(data)
        }
    }

    /**
     * requireContext() throws IllegalStateException if the fragment is not attached when the
     * adapter is created.
     */
    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        BookHolidayAdapter(
            context = requireContext(),
            stringProvider = stringProvider
        )

    /**
     * If the adapter is still null when configure invokes the lambda, requireNotNull throws
     * IllegalArgumentException.
     */
    fun setupRecyclerView() {
        recyclerView?.run {
            // The adapter is supplied lazily from the fragment, not from the recycler view itself
            configure({ requireNotNull(this@BookHolidayFragment.adapter) }, LinearLayoutManager(requireContext()))
        }
    }

    companion object {
        /**
         * Every instance built here carries ARG_FROM_TAB set to true in its arguments.
         */
        fun newInstance(): BookHolidayFragment {
            return BookHolidayFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("ARG_FROM_TAB", true)
                }
            }
        }
    }

}
