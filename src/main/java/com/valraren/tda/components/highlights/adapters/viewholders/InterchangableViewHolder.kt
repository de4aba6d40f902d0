/*
 * Binds an InterchangeableCardUIModel into a card whose views are all looked up as optional, so
 * any view missing from the layout is skipped. bind first stores the model's type, then fills the
 * texts, loads the main image through ImageLoader with a type-dependent error placeholder, loads
 * the header icon, and shows or hides the share button. applyAutomationKeys reads that stored type
 * to choose the image's content description, so it reflects whichever model was bound last.
 */
package com.valraren.tda.components.highlights.adapters.viewholders

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.highlights.viewmodels.InterchangeableCardUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader

class InterchangableViewHolder(view: View) :
    BaseCardViewHolder<InterchangeableCardUIModel>(view) {

    private val cardView = view.findViewById<CardView?>(R.id.card)
    private val titleView = view.findViewById<TextView?>(R.id.title)
    private val subTitleView = view.findViewById<TextView?>(R.id.subtitle)
    private val copyView = view.findViewById<TextView?>(R.id.copy)
    private val imageView = view.findViewById<ImageView?>(R.id.image)
    private val shareView = view.findViewById<ImageView?>(R.id.share)
    private val iconView = view.findViewById<ImageView?>(R.id.icon)
    /**
     * Type of the last bound model, starting at 0, which applyAutomationKeys treats like any other
     * unlisted type.
     */
    private var modelType = 0

    /**
     * Only type 5 matches; bind uses it to add transformation 0 to the main image load.
     */
    fun isType5Model(model: InterchangeableCardUIModel): Boolean {
        return model.modelType == 5
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        cardView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_card, position)
        titleView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_title, position)
        subTitleView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_subtitle, position)
        copyView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_copy, position)
        iconView?.contentDescription =
            getIndexedString(R.string.home_cards_interchangeable_icon, position)
        // For example, type 6 gives the big-image key and 7 the tall one, while 5, the initial 0
        // and any other value fall to the round key.
        when (modelType) {
            6 -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_big, position)
            7 -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_tall, position)
            else -> imageView?.contentDescription =
                getIndexedString(R.string.home_cards_interchangeable_image_round, position)
        }
    }

    /**
     * Error placeholder for the main image, following the same 6/7 split as applyAutomationKeys: 6
     * gives the 075 variant, 7 the 50 variant, and every other type the plain icon.
     */
    fun getIconResId(model: InterchangeableCardUIModel): Int {
        return when (model.modelType) {
            6 -> R.drawable.ic_camera_strike_through_with_scale_075
            7 -> R.drawable.ic_camera_strike_through_with_scale_50
            else -> R.drawable.ic_camera_strike_through
        }
    }

    public override fun bind(
        model: InterchangeableCardUIModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        // Stored before super.bind runs, so the type already matches this model if the base bind
        // reads it.
        modelType = model.modelType
        super.bind(model, listener)
        titleView?.setTextOrHide(model.title)
        subTitleView?.setTextOrHide(model.subtitle)
        copyView?.setTextOrHide(stringProvider.getString(model.getActionTitle()))

        // With no image view or an empty URL, the drawable is cleared so a recycled holder does
        // not keep the previous card's image.
        if (imageView != null && model.imageUrl.isNotEmpty()) {
            val loader = ImageLoader.create(itemView.context)
            if (isType5Model(model)) {
                loader.addTransformation(0)
            }
            loader.withImageView(imageView)
            loader.withUrl(model.imageUrl)
            loader.withErrorPlaceHolder(getIconResId(model))
            loader.load()
        } else {
            imageView?.setImageDrawable(null)
        }
        // loadIcon runs only when the layout has an icon view.
        iconView?.let {
            loadIcon(model)
        }

        // Without a share model the button is hidden; otherwise a tap forwards the model and the
        // card view to onCardViewClick.
        if (model.shareModel == null) {
            shareView?.gone()
        } else {
            shareView?.show()
            shareView?.setOnClickListener(object : View.OnClickListener {
                public override fun onClick(view: View) {
                    val clickListener = listener
                    // Listeners of any other type leave the tap unhandled.
                    if (clickListener is HomeCardInteractionListener) {
                        (clickListener as HomeCardInteractionListener).onCardViewClick(
                            model,
                            cardView!!
                        )
                    }
                }
            })
        }
    }

    /**
     * Shows the icon only when the layout supplies a non-empty icon URL and the card type is
     * BOARDING_PASS in any letter case, for example "boarding_pass"; otherwise the icon view is
     * hidden.
     */
    fun loadIcon(model: InterchangeableCardUIModel) {
        val icon = model.homeCard.layout?.icon.orEmpty()

        val loader = ImageLoader.create(itemView.context)
        loader.withImageView(iconView)

        if (!TextUtils.isEmpty(icon) && model.cardType.equals("BOARDING_PASS", true)) {
            iconView?.show()
            loader.withUrl(icon)
        } else {
            iconView?.gone()
        }

        // Placeholders are set and load runs in both branches; when the icon is hidden, no URL has
        // been given to the loader.
        loader.withPlaceHolder(R.drawable.grey_placeholder)
        loader.withErrorPlaceHolder(R.drawable.ic_camera_strike_through)
        loader.load()
    }

}
