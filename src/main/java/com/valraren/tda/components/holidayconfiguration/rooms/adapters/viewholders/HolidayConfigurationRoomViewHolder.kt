/*
 * Binds a selectable room card: the SelectableCardView is bound with the model and payloads, then
 * the image, title, description, line limit and more link are set from the ui model. A tap on the
 * link reports the model to the listener.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.views.selectablecard.SelectableCardView
import com.valraren.tda.components.holidayconfiguration.rooms.adapters.viewholders.binding.HolidayRoomViewHolderBinding
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomUiModel
import com.valraren.tda.core.images.ImageLoader

class HolidayConfigurationRoomViewHolder(itemView: SelectableCardView) :
    BaseViewHolder<HolidayConfigurationRoomUiModel>(itemView) {

    private val binding = HolidayRoomViewHolderBinding.bind(itemView)
    override fun bindWithPayloads(
        uiModel: HolidayConfigurationRoomUiModel,
        listener: BaseInteractionListener?,
        payloads: List<Any>?
    ) {
        // The base holder and then the card view are bound before the contents, and null payloads
        // reach the card as an empty list.
        super.bindWithPayloads(uiModel, listener, payloads)
        (itemView as SelectableCardView).bind(uiModel, listener, payloads ?: listOf<Any>())

        binding.roomHolidayConfigurationCard.apply {
            // A new loader is built on each bind; the grey placeholder shows while loading, and
            // the crossed-out camera drawable shows if loading fails.
            val loader = ImageLoader.create(roomImage.context)
            loader.withUrl(uiModel.imageUrl)
            loader.withImageView(roomImage)
            loader.withPlaceHolder(R.drawable.grey_placeholder)
            loader.withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
            loader.load()
            Sydalio.setTextValue(roomTitle, uiModel.title)
            Sydalio.setTextValue(roomDescription, uiModel.description)
            // maxLines is reset on every bind, so a recycled card does not keep the limit of its
            // previous model.
            roomDescription.maxLines = uiModel.maxNumberOfLine
            moreLink.setTextOrHide(uiModel.ctaText)
            moreLink.setThrottledClickListener {
                // The listener is nullable, so with none the click is ignored.
                listener?.onModelClick(uiModel)
            }
        }
    }
}
