/*
 * Holds the display fields of an excursion shortlist entry and moves them through a Parcel. The
 * field constructor fixes the base model type at 2, the adapter's excursion view type, and a VALID
 * status. The Parcel constructor first lets the base class read its own fields, then reads this
 * class's fields in the order writeToParcel writes them after the base fields. copyWithSelection
 * rebuilds the item through the field constructor with only the selection flag changed.
 */
package com.valraren.tda.components.shortlist.adapter

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.tda.compkit.ui.bottomsheetoptions.BottomSheetOption
import com.valraren.tda.components.shortlist.models.ShortlistStatus

class ShortlistExcursionItemUiModel : BaseShortlistItemUiModel {

    val excursionId: String
    val imageUrl: String?
    val excursionName: String
    val destination: String?
    val transfer: String?
    val price: String
    val priceSufix: String
    val location: String
    val request: ExcursionDetailsRequest?

    constructor(
        shortlistItemId: Long,
        excursionId: String,
        imageUrl: String?,
        excursionName: String,
        destination: String?,
        transfer: String?,
        price: String,
        priceSufix: String,
        location: String,
        request: ExcursionDetailsRequest?,
        isSelected: Boolean = false,
        options: List<BottomSheetOption>,
    ) : super(
        isSelected,
        shortlistItemId,
        ShortlistStatus.VALID.statusId,
        // model type of excursion items
        2,
        options,
        0,
    ) {
        this.excursionId = excursionId
        this.imageUrl = imageUrl
        this.excursionName = excursionName
        this.destination = destination
        this.transfer = transfer
        this.price = price
        this.priceSufix = priceSufix
        this.location = location
        this.request = request
    }

    /**
     * Non-null string fields turn a null read into an empty string, while the nullable ones keep
     * null.
     */
    constructor(parcel: Parcel) : super(parcel) {
        excursionId = parcel.readString().orEmpty()
        imageUrl = parcel.readString()
        excursionName = parcel.readString().orEmpty()
        destination = parcel.readString()
        transfer = parcel.readString()
        price = parcel.readString().orEmpty()
        priceSufix = parcel.readString().orEmpty()
        location = parcel.readString().orEmpty()
        // Read with the request class's own loader, matching the writeParcelable call in
        // writeToParcel.
        request = parcel.readParcelable(ExcursionDetailsRequest::class.java.classLoader)
    }

    /**
     * Goes through the field constructor, so the copy always carries VALID status and the fixed
     * base values, whatever the source's base fields held.
     */
    override fun copyWithSelection(isSelected: Boolean): BaseShortlistItemUiModel = ShortlistExcursionItemUiModel(
        shortlistItemId,
        excursionId,
        imageUrl,
        excursionName,
        destination,
        transfer,
        price,
        priceSufix,
        location,
        request,
        isSelected,
        options,
    )

    /**
     * Write order must stay in step with the Parcel constructor: base fields first, then these
     * nine in the same sequence, or every later read shifts.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(excursionId)
        parcel.writeString(imageUrl)
        parcel.writeString(excursionName)
        parcel.writeString(destination)
        parcel.writeString(transfer)
        parcel.writeString(price)
        parcel.writeString(priceSufix)
        parcel.writeString(location)
        parcel.writeParcelable(request, flags)
    }

    /**
     * Named CREATOR so the Parcelable framework finds the static CREATOR field it needs to rebuild
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<ShortlistExcursionItemUiModel> {

        override fun createFromParcel(parcel: Parcel): ShortlistExcursionItemUiModel =
            ShortlistExcursionItemUiModel(parcel)

        override fun newArray(size: Int): Array<ShortlistExcursionItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
