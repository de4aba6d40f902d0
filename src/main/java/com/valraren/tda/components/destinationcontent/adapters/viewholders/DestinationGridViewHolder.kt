/*
 * Shows a titled section whose items sit in a three-column grid instead of a horizontal row. It
 * reuses the carousel section's layout binding, model and adapter type. It differs only in its
 * GridLayoutManager and DestinationGridItemDecoration, both set up once in init, so rebinding only
 * replaces the header text, listener and items.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.DestinationListener
import com.valraren.tda.components.destinationcontent.adapters.DestinationCarouselAdapter
import com.valraren.tda.components.destinationcontent.adapters.DestinationGridItemDecoration
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ViewholderDestinationCarouselBinding

internal class DestinationGridViewHolder(
    itemView: View,
    carouselStyle: Int) : BaseViewHolder<DestinationCarouselUiModel>(itemView) {

    /**
     * The inflated layout must match ViewholderDestinationCarouselBinding, the same binding the
     * carousel section uses, so the title, subtitle and nestedRecyclerView ids are shared.
     */
    private val binding = ViewholderDestinationCarouselBinding.bind(itemView)

    private val adapter = DestinationCarouselAdapter(carouselStyle)

    private val itemDecoration = DestinationGridItemDecoration(itemView.context)

    init {
        binding.nestedRecyclerView.initRecyclerView(
            { GridLayoutManager(itemView.context, 3) },
            { adapter }
        ) {
                isNestedScrollingEnabled = false
                addItemDecoration(itemDecoration)
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        binding.title.buildPositionContentDescription(R.string.destination_grid_title, position)
        binding.subtitle.buildPositionContentDescription(R.string.destination_grid_subtitle, position)
        binding.nestedRecyclerView.buildPositionContentDescription(
            R.string.destination_grid,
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

        // This cast throws ClassCastException unless the listener is a DestinationListener.
        adapter.listener = listener as DestinationListener
        adapter.submitList(model.list)
    }

    companion object
}
