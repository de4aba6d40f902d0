/*
 * Binds an interchangeable card made of an image, a title and a subtitle. It looks up its four
 * views by id with requireViewById instead of using a generated binding. Automation descriptions
 * are indexed by position and the texts go through setTextOrHide. The image is loaded by an
 * ImageLoader that shows a grey placeholder while loading and a separate error drawable on
 * failure.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.InterchangeableCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader

class ImageTextViewHolder(view: View) : BaseCardViewHolder<InterchangeableCardUIModel>(view) {

    /**
     * requireViewById throws IllegalArgumentException when an id is absent, so a layout missing
     * any of these views fails when the holder is constructed, not at bind time.
     */
    private val card: CardView = view.requireViewById(R.id.card)
    private val cardImage: ImageView = view.requireViewById(R.id.cardImage)
    private val titleView: TextView = view.requireViewById(R.id.title)
    private val subtitleView: TextView = view.requireViewById(R.id.subtitle)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        card.buildPositionContentDescription(R.string.home_cards_image_text_card, position)
        cardImage.buildPositionContentDescription(R.string.home_cards_image_text_card_image, position)
        titleView.buildPositionContentDescription(R.string.home_cards_image_text_card_title, position)
        subtitleView.buildPositionContentDescription(R.string.home_cards_image_text_card_subtitle, position)
    }

    override fun bindModel(
        model: InterchangeableCardUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        titleView.setTextOrHide(model.title)
        subtitleView.setTextOrHide(model.subtitle)

        // A new loader is built on every bind. The url, target view and placeholders are all set
        // before load() starts the request.
        ImageLoader.create(itemView.context).apply {
            withUrl(model.imageUrl)
            withImageView(cardImage)
            withPlaceHolder(R.drawable.grey_placeholder)
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
            load()
        }
    }
}
