/*
 * Row model for one excursion card, typed CARD_VIEW, that round-trips through a parcel.
 * writeToParcel emits what super writes, then this class's own fields, including the title again.
 * The Parcel constructor reads them back positionally, so both sides must keep the same sequence
 * or every later field lands in the wrong argument. shortlistId defaults to -1 when not given.
 */
package com.valraren.tda.components.excursions.adapters.model

import android.os.Parcel
import android.os.Parcelable
import app.parcel.readBoolean
import app.parcel.writeBoolean
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.CARD_VIEW
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.models.generic.Price

class ExcursionsCardUIModel(
    var excursionId: String = "",
    title: String = "",
    var imageUrl: String = "",
    var days: List<String> = emptyList(),
    var transferIncluded: Boolean = false,
    var currency: Currency = Currency(),
    var priceAdult: Price = Price(),
    var priceChild: Price = Price(),
    var shortlistId: Long = -1L
) : BaseExcursionsCardUIModel(title, CARD_VIEW) {

    /**
     * Null values read from the parcel fall back to an empty list, an empty string or a default
     * object. The base fields and the title that super writes come first and are read past; the
     * title is read again where this class writes it.
     */
    constructor(source: Parcel) : this(
        BaseViewModel(source).let { source.readString(); source.readString().orEmpty() },
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.createStringArrayList()?.toList().orEmpty(),
        source.readBoolean(),
        source.readParcelable(Currency::class.java.classLoader) ?: Currency(),
        source.readParcelable(Price::class.java.classLoader) ?: Price(),
        source.readParcelable(Price::class.java.classLoader) ?: Price(),
        source.readLong()
    )

    /**
     * Must match the Parcel constructor argument by argument. The first value after super's data
     * is excursionId, which the constructor receives from its first argument expression.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(excursionId)
        dest.writeString(title)
        dest.writeString(imageUrl)
        dest.writeStringList(days)
        dest.writeBoolean(transferIncluded)
        // writeParcelable stores the class name with each object, so the reading side passes a
        // class loader that can resolve Currency and Price.
        dest.writeParcelable(currency, flags)
        dest.writeParcelable(priceAdult, flags)
        dest.writeParcelable(priceChild, flags)
        // shortlistId is the last value written and must stay last on the reading side as well.
        dest.writeLong(shortlistId)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion named CREATOR becomes the static CREATOR field that the Parcelable runtime
     * looks up. newArray hands back an array of nulls for it to fill.
     */
    companion object CREATOR : Parcelable.Creator<ExcursionsCardUIModel> {
        override fun createFromParcel(parcel: Parcel): ExcursionsCardUIModel {
            return ExcursionsCardUIModel(parcel)
        }

        override fun newArray(size: Int): Array<ExcursionsCardUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
