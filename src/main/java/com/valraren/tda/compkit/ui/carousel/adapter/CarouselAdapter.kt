/*
 * Supplies carousel images to a RecyclerView, inflating a full-screen or in-page item layout. Each
 * view holder gets the shared image listener and interaction listener. Count and binding both go
 * through filteredModels, which recomputes the list shown for the current screen orientation on
 * every call, so positions index that filtered list, not the raw items.
 */
package com.valraren.tda.compkit.ui.carousel.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.carousel.adapter.viewholders.CarouselViewHolder
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.utils.ImageUtils
import com.valraren.tda.core.images.listeners.ImageListener
import app.system.SystemUtilsProvider

class CarouselAdapter(
    context: Context,
    private val isFullscreen: Boolean,
    private val imageListener: ImageListener,
    private val listener: BaseViewHolder.BaseInteractionListener
) : BaseRecyclerAdapter<CarouselViewHolder, CarouselImageViewModel>(context) {
    /**
     * Chosen once at construction; every holder from this adapter uses the same layout.
     */
    private val layoutId = if (isFullscreen) {
        R.layout.carousel_fullscreen_item
    } else {
        R.layout.carousel_inpage_item
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        val view = LayoutInflater.from(context).inflate(
            layoutId, parent, false
        )
        return CarouselViewHolder(view, isFullscreen, imageListener)
    }

    /**
     * One view type only, since both layouts never mix within one adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return 0
    }

    /**
     * Rebuilt on each call, so a rotation changes the count and the positions without any explicit
     * notify.
     */
    fun filteredModels(): List<CarouselImageViewModel> {
        val screenOrientation = if (SystemUtilsProvider.getSystemUtils().isLandscape(context)) {
            "landscape"
        } else {
            "portrait"
        }
        return ImageUtils().filterByOrientation(items, screenOrientation)
    }

    override fun getItemCount(): Int {
        return filteredModels().size
    }

    /**
     * getOrNull leaves the holder unbound if the filtered list shrank below the requested
     * position.
     */
    override fun onBindViewHolder(viewHolder: CarouselViewHolder, position: Int) {
        filteredModels().getOrNull(position)?.let {
            val carouselImageViewModel: CarouselImageViewModel = it
            viewHolder.bindWithPosition(
                carouselImageViewModel, listener, position
            )
        }
    }
}
