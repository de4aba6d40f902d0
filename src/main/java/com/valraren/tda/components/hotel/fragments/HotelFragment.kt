/*
 * Shows hotel content in a header-tabs screen whose rows are built by HotelAdapter. Taps inside
 * rows reach one listener, which forwards destination, contact-details, link and primary-button
 * events to HotelPresenter, while tab changes are only tracked. The presenter is created by
 * HotelModule from the reservation code, and the fragment serves as its own presenter view.
 */
package com.valraren.tda.components.hotel.fragments

import android.os.Bundle

import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseHeaderTabsFragment
import com.valraren.tda.compkit.presenters.BaseHeaderTabsDetailPresenter
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.guides.viewmodels.guides.DestinationMasterListItemUIViewModel
import com.valraren.tda.components.hotel.HotelModule
import com.valraren.tda.components.hotel.adapter.HotelAdapter
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder
import com.valraren.tda.components.hotel.presenters.HotelPresenter
import com.valraren.tda.components.hotel.viewmodels.HotelContactDetailsViewModel

/**
 * [HotelFragment] shows the hotel content in header tabs
 */
class HotelFragment : BaseHeaderTabsFragment<HotelPresenter, BaseHeaderTabsDetailPresenter.View>(),
    BaseHeaderTabsDetailPresenter.View {

    companion object {
        /**
         * @param id item id
         * @param itemType item type
         * @param reservationCode
         * @return [HotelFragment] a [HotelFragment] object
         */
        fun newInstance(id: String, itemType: Int, reservationCode: String?) = HotelFragment().apply {
            // Arguments use the keys "id", "ITEM_TYPE" and "reservationCode"; a null reservation
            // code is stored as null.
            arguments = Bundle().apply {
                putString("id", id)
                putInt("ITEM_TYPE", itemType)
                putString("reservationCode", reservationCode)
            }
        }
    }

    /**
     * The prefix is read from a string resource on every access.
     */
    override val automationKeyPrefix: String
        get() = stringProvider.getString(R.string.hotel_header_prefix)

    /**
     * The single listener handed to the adapter; each override forwards to the presenter cast to
     * HotelPresenter.
     */
    private val listener = object :
        HotelBaseViewHolder.HotelInteractionListener() {

        override fun onDestinationClick(model: DestinationMasterListItemUIViewModel) {
            (presenter as HotelPresenter).onGuideClicked(model)
        }

        // Not an override; it scrolls smoothly to the first row and does nothing while
        // recyclerView is null.
        fun onScrollToTop() {
            recyclerView?.smoothScrollToPosition(0)
        }

        override fun onContactDetailsClicked(model: HotelContactDetailsViewModel) {
            (presenter as HotelPresenter).onContactClicked(model)
        }

        override fun onUrlClicked(url: String) {
            (presenter as HotelPresenter).onLinkClicked(url)
        }

        // If titleView is null, toString() on the null text gives the string "null", and that
        // is what gets tracked.
        override fun onPrimaryButtonClick(model: PrimaryButtonViewModel) {
            (presenter as HotelPresenter).trackHotelName(titleView?.text.toString())
            (presenter as HotelPresenter).openUrlWithTitle(model.target, model.title)
        }
    }

    /**
     * Only tabType is tracked; tabTitle and selectedTabType are ignored.
     */
    override fun onTabTypeSelected(tabType: Int, tabTitle: String, selectedTabType: String) {
        (presenter as HotelPresenter).trackTabSelected(tabType)
    }

    /**
     * HotelModule builds the presenter from the reservation code, which may be null.
     */
    override fun createPresenter(): HotelPresenter = HotelModule
        .createPresenter(reservationCode)

    /**
     * The adapter gets the listener so row clicks reach the presenter; requireContext throws if
     * this runs while the fragment is detached.
     */
    override fun createAdapter(): BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel> =
        HotelAdapter(requireContext(), listener)

    /**
     * The fragment acts as its own presenter view.
     */
    override fun createFragmentView(): BaseHeaderTabsDetailPresenter.View = this
}
