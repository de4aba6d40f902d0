/*
 * Shows a titled horizontal carousel as one dashboard row, holding a nested RecyclerView with its
 * own inner adapter. The init block sets up the layout manager, item spacing and start-edge
 * snapping once, when the holder is created. Each later bind only sets the title and submits the
 * model's item list. The listener and carouselType are passed directly to the inner adapter.
 */
package com.valraren.tda.components.tripdashboard.adapters.viewholders

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.decoration.CarouselItemDecoration
import com.valraren.tda.components.tripdashboard.adapters.TripDashboardWidgetCarouselAdapter
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardWidgetCarouselUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.TripDashboardWidgetCarouselViewholderBinding
import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

internal class TripDashboardWidgetCarouselViewHolder(
    itemView: View,
    listener: TripDashboardInteractionListener,
    carouselType: TripDashboardWidgetCarouselAdapter.CarouselType
) : BaseViewHolder<TripDashboardWidgetCarouselUiModel>(itemView) {

    private val binding = TripDashboardWidgetCarouselViewholderBinding.bind(itemView)
    /**
     * Built once for each view holder and reused on every bind, so a recycled row refills this
     * same adapter instead of creating a new one.
     */
    private val adapter = TripDashboardWidgetCarouselAdapter(carouselType, listener)

    init {
        // Snaps the item nearest the start edge into place when a fling or drag settles.
        val gravitySnapHelper = GravitySnapHelper(Gravity.START)
        val mLayoutManager = LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false)
        // Pixel gap given to CarouselItemDecoration; getDimensionPixelOffset truncates the
        // dimension to an int.
        val spacing = itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)
        val carouselItemDecoration = CarouselItemDecoration(binding.nestedRecyclerView, spacing)
        binding.nestedRecyclerView.initRecyclerView(
            { mLayoutManager },
            { adapter },
            {
                // Stops the horizontal list from taking part in nested scrolling with the vertical
                // dashboard list around it.
                isNestedScrollingEnabled = false
                addItemDecoration(carouselItemDecoration)
                gravitySnapHelper.attachToRecyclerView(this)
                if (mLayoutManager is GridLayoutManager) {
                    mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                        override fun getSpanSize(i: Int): Int {
                            return 1
                        }
                    }
                }
            }
        )
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Adds a content description to the title, built from a fixed string resource, after the
        // keys the base class applies.
        binding.titleText.buildContentDescription(R.string.trip_widget_carousel_title)
    }

    override fun bind(model: TripDashboardWidgetCarouselUiModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.titleText, model.title)
        // Replaces the inner carousel's items with this model's list every time the row is bound.
        adapter.submitList(model.itemUiModels)
    }
}
