/*
 * Shows a titled section whose items scroll sideways in a nested RecyclerView. The nested list,
 * its adapter and its spacing decoration are created once per holder and wired up in init.
 * bindModel only swaps the header text, the listener and the item list, so recycling the outer
 * holder reuses the inner list instead of rebuilding it.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.DestinationCarouselAdapter
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.components.highlights.decoration.CarouselItemDecoration
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDestinationCarouselBinding

internal class DestinationCarouselViewHolder(
    itemView: View,
    carouselStyle: Int) :
    BaseViewHolder<DestinationCarouselUiModel>(itemView) {

    private val binding = ViewholderDestinationCarouselBinding.bind(itemView)
    /**
     * One adapter per holder, styled by carouselStyle, which stays fixed for the holder's
     * lifetime.
     */
    private val adapter = DestinationCarouselAdapter(carouselStyle)

    private val spacing =
        itemView.context.resources.getDimensionPixelOffset(R.dimen.dimen_16)

    /**
     * The 16dp pixel offset is passed for both spacing arguments.
     */
    private val itemDecoration = CarouselItemDecoration(
        binding.nestedRecyclerView, spacing, spacing
    )

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so binding, adapter
     * and itemDecoration already exist here. The decoration is added only once; adding it in
     * bindModel would stack the offsets on every rebind.
     */
    init {
        binding.nestedRecyclerView.initRecyclerView(
            { LinearLayoutManager(itemView.context, RecyclerView.HORIZONTAL, false) },
            { adapter }
        ) {
                isNestedScrollingEnabled = false
                addItemDecoration(itemDecoration)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.title.buildPositionContentDescription(
            R.string.destination_carousel_title,
            position
        )
        binding.subtitle.buildPositionContentDescription(
            R.string.destination_carousel_subtitle,
            position
        )
        binding.nestedRecyclerView.buildPositionContentDescription(
            R.string.destination_carousel,
            position
        )
    }

    override fun bindModel(model: DestinationCarouselUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        binding.title.apply {
            Sydalio.setTextValue(this, model.headerTitle)
        }

        binding.subtitle.apply {
            setTextOrHide(model.headerSubtitle)
        }
        // The listener must be a DestinationListener, because this unchecked cast throws
        // ClassCastException for any other type. The item holders use an is-check instead.
        adapter.listener = listener as DestinationListener
        adapter.submitList(model.list)
    }
}
