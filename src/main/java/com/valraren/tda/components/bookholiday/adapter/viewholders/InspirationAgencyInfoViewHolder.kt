/*
 * Binds one agency info page, loading a logo and a larger image from the model's URLs into two
 * image views and setting the title and body text through Sydalio.setTextValue.
 * applyAutomationKeys gives each of the four views a content description built from a string
 * resource and the adapter position, so the same view in different rows gets a different key.
 */
package com.valraren.tda.components.bookholiday.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.bookholiday.uimodels.InspirationAgencyInfoUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.BookHolidayInspirationViewholderAgencyInfoBinding

class InspirationAgencyInfoViewHolder(itemView: View) : BaseViewHolder<InspirationAgencyInfoUIModel>(itemView) {

    private val binding = BookHolidayInspirationViewholderAgencyInfoBinding.bind(itemView)

    /**
     * The position is passed to getIndexedString, so two rows of this type at positions 0 and 1
     * get separate descriptions for the same view.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.agencyInfoLogo.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agency_logo, position)
        binding.agencyInfoImage.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agency_image, position)
        binding.agencyInfoTitle.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agency_title, position)
        binding.agencyInfoText.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_agency_text, position)
    }

    override fun bind(model: InspirationAgencyInfoUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // The logo loader sets no placeholder or error drawable. The main image below sets both.
        ImageLoader.create(itemView.context).apply {
            withUrl(model.logoUrl)
            withImageView(binding.agencyInfoLogo)
            load()
        }
        // A new ImageLoader is created for each image on every bind. Each one is configured and
        // then load() is called last.
        ImageLoader.create(itemView.context).apply {
            withUrl(model.imageUrl)
            withImageView(binding.agencyInfoImage)
            withPlaceHolder(R.drawable.grey_placeholder)
            withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_075)
            load()
        }

        Sydalio.setTextValue(binding.agencyInfoTitle, model.title)
        Sydalio.setTextValue(binding.agencyInfoText, model.text)
    }

}
