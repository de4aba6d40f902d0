/*
 * Shows one tab's paged flight cards in a RecyclerView and adds at most one extra loader or error
 * row, driven by the pagination view state. setPaginationViewState stores the state and sends the
 * matching insert, remove or change notices. getItemCount, getItemViewType and itemPosition read
 * that state to place the extra row and to map adapter positions back to paged-list indexes. In
 * the running-before state the loader sits at position 0 and every item shifts down one; in the
 * running-after or failed state the row follows the last item.
 */
package com.valraren.tda.components.holidayconfiguration.flights.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.paging.PagedListAdapter

import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.adapters.BaseHolidayConfigurationSectionAdapter
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayConfigFlightViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayConfigMultilegFlightViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayConfigPaginationErrorViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayConfigPaginationLoaderViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.adapters.viewholders.HolidayConfigStopoverFlightViewHolder
import com.valraren.tda.components.holidayconfiguration.flights.pagination.HolidayConfigurationPaginationViewState
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightPaginationErrorUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel

/**
 * A Recycler view adapter to display list of available flights
 */
internal class HolidayConfigFlightsForSingleTabAdapter(
    private val listener: BaseViewHolder.BaseInteractionListener,
    private val flightPaginationErrorUiModel: HolidayConfigFlightPaginationErrorUiModel
) : PagedListAdapter<BaseHolidayConfigurationSectionCardUiModel, BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>>(
    BaseHolidayConfigurationSectionAdapter.diffCallback
) {

    /**
     * A null state, or one equal to none of the three checked states, means no extra row.
     */
    private var paginationViewState: HolidayConfigurationPaginationViewState? = null

    /**
     * Every holder is cast to the common base type so the adapter can bind them all the same way;
     * the loader and error holders are created only for view types 13 and 14, which
     * getItemViewType returns for the extra row.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel> {
        val context = parent.context
        return when (viewType) {
            1 -> {
                HolidayConfigMultilegFlightViewHolder(
                    SelectableCardView(context, R.layout.holiday_multileg_flight_viewholder)
                )
            }
            2 -> {
                HolidayConfigStopoverFlightViewHolder(
                    SelectableCardView(context, R.layout.holiday_stopover_flight_viewholder)
                )
            }
            13 -> {
                HolidayConfigPaginationLoaderViewHolder(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.holiday_config_flight_pagination_loader_viewholder,
                            parent,
                            false
                        )
                )
            }
            14 -> {
                HolidayConfigPaginationErrorViewHolder(
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.holiday_config_flight_pagination_error_viewholder,
                            parent,
                            false
                        )
                )
            }
            else -> {
                // Any other view type, such as 0, gets the single flight card holder.
                HolidayConfigFlightViewHolder(
                    SelectableCardView(context, R.layout.holiday_flight_viewholder)
                )
            }
        } as BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>
    }

    override fun getItemViewType(position: Int) =
        when {
            // Example: with 5 paged items in the running-before state, itemCount is 6, position 0
            // is the loader (13) and position 3 shows paged item 2; in the running-after state the
            // loader is position 5.
            isEndState() && position == 0 -> 13
            isLoadingState() && position == itemCount - 1 -> 13
            isErrorState() && position == itemCount - 1 -> 14
            else -> getItem(itemPosition(position))?.modelType.intOrZero()
        }

    /**
     * Undoes the one-row shift that the top loader causes in the running-before state; in other
     * states positions map unchanged.
     */
    private fun itemPosition(position: Int) = if (isEndState()) position - 1 else position

    override fun onBindViewHolder(holder: BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>, position: Int) {
        // The error row binds the shared error model instead of a paged item, and the loader row
        // (13) gets no binding at all.
        if (getItemViewType(position) == 14) {
            (holder as HolidayConfigPaginationErrorViewHolder)
                .bindError(flightPaginationErrorUiModel, listener)
        } else if (getItemViewType(position) != 13) {
            // getItem can return null for a placeholder that is not loaded yet, in which case the
            // holder keeps its previous content.
            getItem(itemPosition(position))?.let { holder.bind(it, listener) }
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseHolidayConfigurationSectionCardUiModel>, position: Int, payloads: List<Any>) {
        if (getItemViewType(position) == 14) {
            (holder as HolidayConfigPaginationErrorViewHolder)
                .bindError(flightPaginationErrorUiModel, listener)
        } else if (getItemViewType(position) != 13) {
            // Same routing as the plain bind, but passes the diff payloads so holders can update
            // only what changed.
            getItem(itemPosition(position))?.let { holder.bindWithPayloads(it, listener, payloads) }
        }
    }

    /**
     * Set a new pagination view state
     *
     * @param nextPaginationViewState the view state to be applied; the extra loader or error row
     * is shown only for the running-before, running-after and failed states
     */
    fun setPaginationViewState(nextPaginationViewState: HolidayConfigurationPaginationViewState?) {
        // Footer visibility is read before and after the state is swapped, so the right insert,
        // remove or change is sent. The extra row index is 0 in the running-before state, and
        // otherwise super.getItemCount(), just past the paged items.
        val previousViewState = this.paginationViewState
        val previousExtraRow = isFooterVisible()
        val previousAtTop = isEndState()
        this.paginationViewState = nextPaginationViewState
        val newExtraRow = isFooterVisible()
        if (previousExtraRow != newExtraRow) {
            if (previousExtraRow) {
                notifyItemRemoved(if (previousAtTop) 0 else super.getItemCount())
            } else {
                notifyItemInserted(if (isEndState()) 0 else super.getItemCount())
            }
        } else if (newExtraRow && previousAtTop != isEndState()) {
            // A move between the top loader and a bottom row is sent as a remove at the old index,
            // then an insert at the new one; for example, running-before to failed removes row 0
            // and inserts at super.getItemCount().
            notifyItemRemoved(if (previousAtTop) 0 else super.getItemCount())
            notifyItemInserted(if (isEndState()) 0 else super.getItemCount())
        } else if (newExtraRow && previousViewState != nextPaginationViewState) {
            // The row stays at the end but its kind may change; for example, running-after to
            // failed turns the loader into the error row.
            notifyItemChanged(itemCount - 1)
        }
    }

    private fun isFooterVisible(): Boolean {
        return isEndState() || isLoadingState() || isErrorState()
    }

    override fun getItemCount(): Int {
        // Same condition as isFooterVisible: the paged size plus one row in any of the three
        // states.
        return super.getItemCount() + if (isEndState() || isLoadingState() || isErrorState()) 1 else 0
    }

    private fun isErrorState(): Boolean {
        return this.paginationViewState?.let {
            // States are matched by equality with fresh factory results, so this depends on how
            // the state type defines equals.
            it == HolidayConfigurationPaginationViewState.failed()
        } ?: false
    }

    private fun isLoadingState(): Boolean {
        return this.paginationViewState?.let {
            it == HolidayConfigurationPaginationViewState.runningAfter()
        } ?: false
    }

    private fun isEndState(): Boolean {
        return this.paginationViewState?.let {
            it == HolidayConfigurationPaginationViewState.runningBefore()
        } ?: false
    }

    /**
     * Listener type that adds a retry callback on top of the base interaction callbacks.
     */
    internal abstract class HolidayConfigurationFlightOptionsListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onPaginationRetry()
    }
}
