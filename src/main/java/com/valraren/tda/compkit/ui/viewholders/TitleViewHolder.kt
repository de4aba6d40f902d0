/*
 * Binds a title model onto a row that holds a title text view and an optional image. bind applies
 * padding, gravity and text style first, then the title text and its links, then the image, so the
 * text and link setup come after the style is applied. Because holders are recycled, most bind
 * steps set their property for every model rather than only when a value is present. For example,
 * gravity falls back to the layout's own value captured at construction, and padding falls back to
 * a default top inset.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.widget.TextViewCompat
import app.system.ViewUtils
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.enableLinksWithColor
import com.valraren.tda.compkit.extensions.setTextHtmlOrHide
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.core.utils.fonts.TuiHtml
import com.valraren.tda.databinding.ViewholderTitleBinding

class TitleViewHolder(itemView: View) : BaseViewHolder<TitleViewModel>(itemView) {
    private val binding = ViewholderTitleBinding.bind(itemView)
    /**
     * Read once at construction, before any bind changes it, so a recycled row can be returned to
     * the layout's gravity.
     */
    private val defaultGravity = binding.title.gravity

    /**
     * Turns a dp value into pixels through ViewUtils, using this item's resources.
     */
    private val dpToPixels: (value: Int) -> Int = {
        ViewUtils.dpToPxWithResources(
            it,
            itemView.context.resources
        )
    }

    fun bindTitle(model: TitleViewModel) {
        // A titleId of -1 means there is no string resource, so the raw HTML title is used and its
        // visibility is left to setTextHtmlOrHide.
        if (model.titleId == -1) {
            binding.title.setTextHtmlOrHide(
                TuiHtml.toSpanned(
                    model.title,
                    itemView.context
                )
            )
        } else {
            binding.title.text = TuiHtml.toSpanned(getString(model.titleId), itemView.context)
            // Set explicitly in case an earlier bind on this recycled view hid the title.
            binding.title.visibility = View.VISIBLE
        }
        // Links are made clickable and coloured only when the model asks for them.
        if (model.enableLinks) {
            binding.title.linksClickable = true
            binding.title.enableLinksWithColor()
        }
    }

    override fun bind(model: TitleViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        bindPadding(model)
        bindGravity(model)
        bindTextAppearance(model)
        bindTitle(model)
        bindImage(model)
    }

    // Centers the title when requested, otherwise restores its layout gravity
    fun bindGravity(model: TitleViewModel) {
        // The flag is nullable, so a null value counts as not centred.
        binding.title.gravity = if (model.isTitleCenter == true) {
            Gravity.CENTER
        } else {
            defaultGravity
        }
    }

    fun bindImage(model: TitleViewModel) {
        // TextUtils.isEmpty is true for both null and "", so in either case the image is hidden
        // and no load starts.
        val shouldShowImage = !TextUtils.isEmpty(model.imageUrl)
        binding.image.toggleVisibility(shouldShowImage)
        if (shouldShowImage) {
            // The grey placeholder shows while loading and the crossed camera drawable shows on
            // failure; load() must come after the setup calls.
            with(ImageLoader.create(binding.image.context)) {
                withUrl(model.imageUrl)
                withImageView(binding.image)
                withPlaceHolder(R.drawable.grey_placeholder)
                withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
                load()
            }
        }
    }

    /**
     * With explicit padding, each side is converted from dp. Otherwise the sides and bottom are
     * set to zero and the top gets DEFAULT_TOP_PADDING (16 dp).
     */
    fun bindPadding(model: TitleViewModel): Unit? =
        if (model.padding != null) {
            model.padding?.run {
                binding.title.setPadding(
                    dpToPixels(start),
                    dpToPixels(top),
                    dpToPixels(end),
                    dpToPixels(bottom)
                )
            }
        } else {
            binding.title.setPadding(
                0,
                dpToPixels(DEFAULT_TOP_PADDING),
                0,
                0
            )
        }

    fun bindTextAppearance(model: TitleViewModel) {
        // A fontStyleId of -1 selects the default BoldSubTitle style.
        val styleId = if (model.fontStyleId == -1) {
            R.style.BoldSubTitle
        } else {
            model.fontStyleId
        }
        TextViewCompat.setTextAppearance(binding.title, styleId)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        // Content descriptions combine a fixed string resource with the adapter position, so each
        // row gets its own automation key.
        binding.title.buildPositionContentDescription(R.string.comp_list_item_title, position)
        binding.image.buildPositionContentDescription(R.string.comp_list_item_image, position)
    }

    companion object {
        private const val DEFAULT_TOP_PADDING = 16
    }
}
