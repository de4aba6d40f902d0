/*
 * Turns a list of BaseViewModel items into the rows of the hotel screen. getItemViewType hands
 * each item's own modelType to RecyclerView, and onCreateViewHolder maps that number to a view
 * holder class and layout. Codes not listed here fall through to BaseRecyclerAdapter. Binding
 * passes every holder the same HotelInteractionListener, so user actions from any row reach one
 * receiver.
 */
package com.valraren.tda.components.hotel.adapter

import android.content.Context
import android.view.ViewGroup

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.InfoCardWithAspectRatioViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.guides.adapters.viewholders.guides.DestinationListItemViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.AverageTempViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.CheckInOutViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.HotelBookingDetailsViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.HotelContactDetailsViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.HotelDescriptionViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.HotelListInfoCardViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.HotelRatingViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.RoomDetailsViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.SelectYourRoomViewHolder
import com.valraren.tda.components.hotel.adapter.viewholders.base.HotelBaseViewHolder

/**
 * Items live in the base adapter's items list, and this class adds only the type mapping and
 * listener binding.
 */
class HotelAdapter(
    context: Context,
    private val listener: HotelBaseViewHolder.HotelInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>,
        BaseViewModel>(context) {

    /**
     * Each branch inflates with attachToRoot false, so the parent supplies layout params and
     * RecyclerView attaches the view itself. For example, an item with modelType 22 gets a
     * HotelContactDetailsViewHolder over viewholder_hotel_contact_details. The cast at the end
     * gives every branch, including the base fallback, the one return type the adapter declares.
     */
    @Suppress("ComplexMethod")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> =
        when (viewType) {
            1 -> CheckInOutViewHolder(
                inflater.inflate(R.layout.hotel_viewholder_check_in_out, parent, false)
            )

            5 -> HotelRatingViewHolder(
                inflater.inflate(R.layout.hotel_view_holder_ratings, parent, false)
            )

            // This row reuses a view holder from the guides component with the generic base item
            // layout.
            7 -> DestinationListItemViewHolder(
                inflater.inflate(R.layout.viewholder_base_item, parent, false)
            )

            10001 -> HotelDescriptionViewHolder(
                inflater.inflate(R.layout.description_collapsible, parent, false)
            )

            19 -> AverageTempViewHolder(
                inflater.inflate(R.layout.viewholder_average_temperature, parent, false)
            )

            18 -> RoomDetailsViewHolder(
                inflater.inflate(R.layout.viewholder_hotel_room_details, parent, false)
            )

            21 -> HotelBookingDetailsViewHolder(
                inflater.inflate(R.layout.hotel_viewholder_booking_details, parent, false)
            )

            // Codes 1001 and 1002 use the image info card from compkit and a hotel-specific list
            // card container.
            1001 -> InfoCardWithAspectRatioViewHolder(
                inflater.inflate(
                    R.layout.viewholder_info_card_image,
                    parent,
                    false
                )
            )

            1002 -> HotelListInfoCardViewHolder(
                inflater.inflate(
                    R.layout.viewholder_list_info_card_container,
                    parent,
                    false
                )
            )

            22 -> HotelContactDetailsViewHolder(
                inflater.inflate(
                    R.layout.viewholder_hotel_contact_details,
                    parent,
                    false
                )
            )

            10035 -> SelectYourRoomViewHolder(
                inflater.inflate(R.layout.viewholder_trapezium_banner, parent, false)
            )

            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    /**
     * The number returned here is the viewType that onCreateViewHolder receives, so any new
     * modelType needs a matching branch there or it goes to the base adapter.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // getItem comes from the base adapter, and the listener is the one given to the
        // constructor.
        holder.bind(getItem(position), listener)
    }
}
