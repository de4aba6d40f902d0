/*
 * Fills the holiday details header from a HeaderUiModel with a brand logo loaded by URL, a styled
 * brand name and a styled deal label. The binding is created in onViewCreated, and bind only shows
 * views whose part of the model is present.
 */
package com.valraren.tda.components.holidaydetails.fragments.behaviors

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.holidaydetails.fragments.behaviors.binding.HolidayDetailsHeaderBehaviorBinding
import com.valraren.tda.components.holidaydetails.uimodels.header.HeaderUiModel
import com.valraren.tda.core.images.ImageLoader

class HolidayDetailsHeaderBehavior : BaseBehavior<HolidayDetailsHeaderBehaviorBinding>() {

    companion object {
        internal fun create() = HolidayDetailsHeaderBehavior()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding = HolidayDetailsHeaderBehaviorBinding.bind(view)
    }

    val dealView: TextView? get() = binding?.headerDealOffer
    val bannerView: ImageView? get() = binding?.headerHotelBrandImage
    val brandNameView: TextView? get() = binding?.headerHotelBrandName

    /**
     * Parts that are null are skipped without hiding their views, so a view shown by an earlier
     * bind keeps its old content.
     */
    fun bind(header: HeaderUiModel) {
        header.logo?.image?.let {
            // The context comes from the binding root. With no binding no image loads, and
            // bannerView is null, so show does nothing.
            binding?.root?.context?.let { context ->
                ImageLoader.create(context).apply {
                    withUrl(it)
                    withErrorPlaceHolder(R.drawable.ic_camera_strike_through_with_scale_50)
                    withImageView(bannerView)
                    load()
                }
            }
            // The banner is made visible right after load() is called, whatever the outcome of the
            // load.
            bannerView?.show()
        }
        header.hotelBrandNameUiModel?.let {
            brandNameView?.apply {
                Sydalio.setTextValue(this, it.title)
                // Color.parseColor throws IllegalArgumentException for a colour string it cannot
                // parse, so textColor and boxColor here and in the deal block must hold valid
                // colour strings.
                setTextColor(Color.parseColor(it.textColor))
                setBackgroundColor(Color.parseColor(it.boxColor))
                show()
            }
        }
        header.deal?.let { deal ->
            dealView?.apply {
                Sydalio.setTextValue(this, deal.text)
                setTextColor(Color.parseColor(deal.textColor))
                setBackgroundColor(Color.parseColor(deal.boxColor))
                show()
            }
        }
    }
}
