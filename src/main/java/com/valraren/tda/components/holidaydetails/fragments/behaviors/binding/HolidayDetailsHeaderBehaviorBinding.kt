/*
 * Hand-written ViewBinding for the holiday details header: bind resolves the deal offer text,
 * brand image and brand name under one root view and keeps one reference to each.
 */
package com.valraren.tda.components.holidaydetails.fragments.behaviors.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.valraren.tda.R

/**
 * This class will hold the holiday details Header module Views with 1 reference each.
 */
class HolidayDetailsHeaderBehaviorBinding(
    private val rootView: View,
    val headerDealOffer: TextView,
    val headerHotelBrandImage: ImageView,
    val headerHotelBrandName: TextView
) : ViewBinding {

    /**
     * Returns the view passed to bind, which is the parent the three header views were searched
     * under.
     */
    override fun getRoot(): View = rootView
    companion object {
        fun bind(rootView: View): HolidayDetailsHeaderBehaviorBinding {
            // Named arguments let the lookups be listed in a different order than the constructor
            // parameters without mixing them up.
            return HolidayDetailsHeaderBehaviorBinding(
                rootView = rootView,
                headerHotelBrandName = rootView.findViewById(R.id.header_hotel_brand_name_label),
                headerHotelBrandImage = rootView.findViewById(R.id.header_hotel_brand_image),
                headerDealOffer = rootView.findViewById(R.id.header_deal_offer)
            )
        }
    }
}
