/*
 * Binds a general itinerary entry: an optional icon, a heading, up to two subheadings, up to two
 * detail lines and an optional action, followed by the row's background colour. Icons load
 * asynchronously through ImageLoader and are shown by the listener's onSuccess, not when the load
 * is requested. List fields map in order onto fixed pairs of text views, and each view's
 * visibility follows the list size. When the model has a button, the whole row becomes clickable
 * and reports the action and the joined heading text.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders

import android.view.View
import android.widget.TextView
import app.system.ColorResolver
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.base.ItineraryBaseViewHolder
import com.valraren.tda.components.holidaysummary.viewmodels.ItineraryItemViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.base.TextProperty
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.images.listeners.ImageListener
import com.valraren.tda.databinding.ItineraryViewholderItemBinding

class ItineraryItemViewHolder(itemView: View) :
    ItineraryBaseViewHolder<ItineraryItemViewModel>(itemView) {

    private val binding = ItineraryViewholderItemBinding.bind(itemView)

    override fun bind(model: ItineraryItemViewModel, listener: BaseViewHolder.BaseInteractionListener) {
        super.bind(model, listener)
        bindIcon(model.iconUrl)
        bindHeading(model.heading)
        bindSubheadings(model.subHeadings)
        bindDetailInfos(model.detailInfo)
        // The heading content, joined with ", ", is the title reported alongside the action click.
        bindAction(model.button, model.heading.content.joinToString(), listener)
        with(model.backgroundColor) {
            itemView.setBackgroundColor(
                ColorResolver.resolveColor(itemView.context, colorString, colorFallback, colorRes)
            )
        }
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.heading.contentDescription = getIndexedString(R.string.itinerary_item_heading, position)
        binding.subheading1.contentDescription = getIndexedString(R.string.itinerary_item_subheading_1, position)
        binding.subheading2.contentDescription = getIndexedString(R.string.itinerary_item_subheading_2, position)
        binding.detailInfo1.contentDescription = getIndexedString(R.string.itinerary_item_detail_info_1, position)
        binding.detailInfo2.contentDescription = getIndexedString(R.string.itinerary_item_detail_info_2, position)
        binding.itemIcon.contentDescription = getIndexedString(R.string.itinerary_item_icon, position)
        binding.action.contentDescription = getIndexedString(R.string.itinerary_item_action, position)
    }

    /**
     * One listener serves every load for this holder; only onSuccess changes visibility, so an
     * icon hidden earlier stays hidden until a load succeeds.
     */
    private val imageListener = object : ImageListener {
        override fun onSuccess() {
            binding.itemIcon.show()
        }

        override fun onCancel() {
            /** no op **/
        }
    }

    private fun bindAction(
        button: RichCallToAction?,
        title: String,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        // With a null button, the action view is hidden and the row click listener is cleared.
        button?.let { action ->
            binding.action.show()
            Sydalio.setTextValue(binding.action, action.title)
            // The click is bound to the whole row, not the action view; with the as? cast, a
            // listener of another type makes the tap do nothing.
            itemView.setOnClickListener {
                (listener as? ItineraryBaseViewHolder.ItineraryInteractionListener)?.onActionClick(action, title)
            }
        } ?: run {
            binding.action.gone()
            itemView.setOnClickListener(null)
            // Clearing the listener does not reset clickability, so isClickable is turned off
            // explicitly to return a recycled row to a non-clickable state.
            itemView.isClickable = false
        }
    }

    private fun bindDetailInfos(detailInfos: List<TextProperty>) {
        bindTextProperties(
            detailInfos,
            binding.detailInfo1,
            binding.detailInfo2
        )
        // One entry shows only detailInfo1; two or more show both. Views beyond the list keep
        // stale text but are gone.
        setViewVisibility(binding.detailInfo1, detailInfos.isNotEmpty())
        setViewVisibility(binding.detailInfo2, detailInfos.size > 1)
    }

    private fun bindSubheadings(subHeadings: List<TextProperty>) {
        bindTextProperties(
            subHeadings,
            binding.subheading1,
            binding.subheading2
        )
        setViewVisibility(binding.subheading1, subHeadings.isNotEmpty())
        setViewVisibility(binding.subheading2, subHeadings.size > 1)
    }

    private fun bindHeading(heading: TextProperty) {
        bindTextProperty(heading, binding.heading)
    }

    private fun bindIcon(iconUrl: String) {
        // An empty URL hides the icon; otherwise visibility is left for imageListener to set.
        if (iconUrl.isEmpty()) binding.itemIcon.gone() else {
            ImageLoader.create(itemView.context).apply {
                withUrl(iconUrl)
                withListener(imageListener)
                withImageView(binding.itemIcon)
                load()
            }
        }
    }

    private fun setViewVisibility(view: View, visibility: Boolean) {
        if (visibility) view.show() else if (visibility.not()) view.gone()
    }

    private fun bindTextProperties(
        textProperties: List<TextProperty>,
        vararg textViews: TextView
    ) {
        // Each property goes to the text view at the same index, so a list may hold at most as
        // many entries as textViews, or textViews[index] throws.
        for ((index, textProperty) in textProperties.withIndex()) {
            bindTextProperty(textProperty, textViews[index])
        }
    }
}
