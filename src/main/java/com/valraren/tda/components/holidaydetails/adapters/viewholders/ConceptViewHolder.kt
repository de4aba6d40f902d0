/*
 * Binds a hotel concept card made of a fixed header, a main image, an optional brand logo on a
 * colored box and a brand banner with a title and description. bindModel runs the header, image,
 * logo and banner steps in that order. Each step sets its views visible or gone in both
 * directions, so on a reused holder those views follow the current model. Banner colors are
 * strings parsed by Color.parseColor and are applied only when they are not null. Both image slots
 * share one loader helper, which uses a struck-through camera drawable as its placeholder.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders

import android.graphics.Color
import android.view.View
import android.widget.ImageView

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.ConceptUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsConceptViewholderBinding

class ConceptViewHolder(itemView: View) : BaseViewHolder<ConceptUiModel>(itemView) {

    private val binding = HolidayDetailsConceptViewholderBinding.bind(itemView)

    override fun bindModel(model: ConceptUiModel, listener: BaseInteractionListener) {
        super.bindModel(model, listener)
        bindHeader()
        loadImage(binding.conceptImage, model.imageUrl)
        bindLogo(model)
        bindBanner(model)
    }

    private fun bindHeader() {
        // The header text comes from a fixed string resource, not from the model.
        Sydalio.setTextValue(binding.conceptHeader, getString(R.string.hotel_details_concept))
    }

    private fun bindBanner(model: ConceptUiModel) {
        // When boxColor is null the call is skipped, and the detail background keeps whatever
        // color the view already has.
        model.hotelBrandBanner.boxColor?.let { color ->
            binding.conceptDetailBackground.setBackgroundColor(Color.parseColor(color))
        }

        // An empty title hides both the title and the description, even when a description is
        // present.
        if (model.content.brandName.isNotEmpty()) {
            // The title is bound before the description, and the description step also decides
            // whether the separator shows.
            bindDetailTitle(model)
            bindDescription(model)
        } else {
            binding.conceptDetailTitle.gone()
            binding.conceptDetailDescription.gone()
            binding.conceptDetailSeparator.gone()
        }
    }

    /**
     * The title is set to VISIBLE explicitly because an earlier bind with an empty brand name may
     * have hidden it.
     */
    private fun bindDetailTitle(model: ConceptUiModel) {
        binding.conceptDetailTitle.apply {
            visibility = View.VISIBLE
            Sydalio.setTextValue(this, model.content.brandName)
            model.hotelBrandBanner.textColor?.let { color ->
                setTextColor(Color.parseColor(color))
            }
        }
    }

    private fun bindDescription(model: ConceptUiModel) {
        binding.run {
            // The separator follows the description, not the title, so a brand name with an empty
            // description shows the title alone with no separator.
            if (model.content.description.isNotEmpty()) {
                conceptDetailDescription.visibility = View.VISIBLE
                conceptDetailSeparator.visibility = View.VISIBLE
                Sydalio.setTextValue(conceptDetailDescription, model.content.description)
                // One text color tints both the description text and the separator line.
                model.hotelBrandBanner.textColor?.let { color ->
                    conceptDetailDescription.setTextColor(Color.parseColor(color))
                    conceptDetailSeparator.setBackgroundColor(Color.parseColor(color))
                }
            } else {
                conceptDetailDescription.gone()
                conceptDetailSeparator.gone()
            }
        }
    }

    private fun bindLogo(model: ConceptUiModel) {
        binding.run {
            // There are three cases: a null image and an empty string both hide the logo and its
            // box, and only a non-empty string shows them and loads the logo.
            model.hotelBrandBanner.image?.let { image ->
                if (image.isEmpty()){
                    conceptLogoBackground.gone()
                    conceptLogoImage.gone()
                } else {
                    conceptLogoBackground.visibility = View.VISIBLE
                    conceptLogoImage.visibility = View.VISIBLE
                    model.hotelBrandBanner.boxColor?.let { color ->
                        conceptLogoBackground.setBackgroundColor(Color.parseColor(color))
                    }
                    loadImage(conceptLogoImage, image)
                }
            } ?: let {
                conceptLogoBackground.gone()
                conceptLogoImage.gone()
            }
        }
    }

    /**
     * With an empty URL the loader is skipped and the placeholder is set directly, so the view
     * does not keep an image from an earlier bind. The same drawable is also the loader's error
     * placeholder.
     */
    private fun loadImage(imageView: ImageView, url: String) {
        if (url.isNotEmpty()) {
            ImageLoader
                .create(itemView.context)
                .withErrorPlaceHolder(R.drawable.ic_camera_strike_through)
                .withUrl(url)
                .addTransformation(2)
                .withImageView(imageView)
                .load()
        } else {
            imageView.setImageResource(R.drawable.ic_camera_strike_through)
        }
    }

    /**
     * Each view is tagged with its own string resource combined with the adapter position. The
     * separator reuses the room card separator resource.
     */
    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        binding.run {
            conceptHeader.buildPositionContentDescription(
                R.string.holiday_details_concept_header,
                position
            )
            conceptImage.buildPositionContentDescription(
                R.string.holiday_details_concept_image,
                position
            )
            conceptLogoBackground.buildPositionContentDescription(
                R.string.holiday_details_concept_logo_background,
                position
            )
            conceptLogoImage.buildPositionContentDescription(
                R.string.holiday_details_concept_logo_image,
                position
            )
            conceptDetailBackground.buildPositionContentDescription(
                R.string.holiday_details_concept_detail_container,
                position
            )
            conceptDetailTitle.buildPositionContentDescription(
                R.string.holiday_details_concept_detail_title,
                position
            )
            conceptDetailDescription.buildPositionContentDescription(
                R.string.holiday_details_concept_detail_description,
                position
            )
            conceptDetailSeparator.buildPositionContentDescription(
                R.string.holiday_details_room_card_separator,
                position
            )
        }
    }
}
