/*
 * Holds a highlights card made of an optional title and a list of SearchAndBookTab entries, and
 * makes it Parcelable so it can cross process or bundle boundaries. The base class writes and
 * reads its own fields first. This class then appends its id, type, event name, title and tab list
 * in a fixed order, and the parcel constructor reads them back in that same order.
 */
package com.valraren.tda.components.highlights.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.common.cta.richcta.SearchAndBookTab

class SearchAndBookTabsUIModel : HighlightsBaseUIModel {

    private val cardId: Int
    override val cardType: String
    override val analyticsEventName: String?
    var cardTitle: String?
    var items: List<SearchAndBookTab>
        /**
         * Only this class can replace the list, and callers see it as a read-only List.
         */
        private set

    /**
     * Passes the card fields to the base class and also keeps its own copies, which override the
     * base properties.
     */
    constructor(
        type: Int,
        cardId: Int,
        cardType: String,
        analyticsEventName: String?,
        cardTitle: String?,
        items: List<SearchAndBookTab>
    ) : super(type, cardId, cardType, analyticsEventName) {
        this.cardId = cardId
        this.cardType = cardType
        this.analyticsEventName = analyticsEventName
        this.cardTitle = cardTitle
        this.items = items
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, after super has read the base
     * fields. If the orders differ, every later value lands in the wrong field.
     */
    constructor(parcel: Parcel) : super(parcel) {
        cardId = parcel.readInt()
        cardType = parcel.readString().orEmpty()
        // A null type or title written out comes back as an empty string.
        analyticsEventName = parcel.readString()
        cardTitle = parcel.readString().orEmpty()
        // A missing list becomes an empty one, so items is never null after unparcelling.
        items = parcel.createTypedArrayList(SearchAndBookTab.CREATOR).orEmpty()
    }

    /**
     * Requires the same concrete class and base equality. It then compares type, event name, title
     * and the tab list element by element.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as SearchAndBookTabsUIModel

        if (cardType != other.cardType) return false
        if (analyticsEventName != other.analyticsEventName) return false
        if (cardTitle != other.cardTitle) return false
        if (items != other.items) return false

        return true
    }

    /**
     * Folds in the same fields that equals compares, using the multiply-by-31 scheme, so equal
     * models produce equal hashes.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cardType.hashCode()
        result = 31 * result + (analyticsEventName?.hashCode() ?: 0)
        result = 31 * result + (cardTitle?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(cardId)
        parcel.writeString(cardType)
        parcel.writeString(analyticsEventName)
        parcel.writeString(cardTitle)
        parcel.writeTypedList(items)
    }

    /**
     * Android reads this CREATOR to rebuild instances from a parcel. newArray only allocates an
     * array of nulls for the caller to fill.
     */
    companion object CREATOR : Parcelable.Creator<SearchAndBookTabsUIModel> {
        override fun createFromParcel(parcel: Parcel): SearchAndBookTabsUIModel {
            return SearchAndBookTabsUIModel(parcel)
        }

        override fun newArray(size: Int): Array<SearchAndBookTabsUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
