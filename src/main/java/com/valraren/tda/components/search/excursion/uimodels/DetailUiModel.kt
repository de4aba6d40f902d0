/*
 * A parcelable place row with an id, an optional destination type, a search type, a title and a
 * hint; the caller passes in its row type. writeToParcel and the Parcel constructor must keep the
 * same field order after the base data: dataId, destination type ordinal, excursionSearchType,
 * title, hint. equals and hashCode cover the base state and all five fields.
 */
package com.valraren.tda.components.search.excursion.uimodels

import android.os.Parcel
import android.os.Parcelable
import kotlin.jvm.JvmField

class DetailUiModel : BasePlacesUiModel {

    override val dataId: String?
    val destinationType: DestinationType?
    val excursionSearchType: String
    val title: String
    val hint: String?

    constructor(
        modelType: Int,
        dataId: String,
        destinationType: DestinationType?,
        excursionSearchType: String,
        title: String,
        hint: String?
    ) : super(modelType) {
        this.dataId = dataId
        this.destinationType = destinationType
        this.excursionSearchType = excursionSearchType
        this.title = title
        this.hint = hint
    }

    constructor(source: Parcel) : super(source) {
        dataId = source.readString().orEmpty()
        // Any ordinal outside the enum's range yields null here instead of an exception.
        destinationType = DestinationType.fromOrdinal(source.readInt())
        excursionSearchType = source.readString().orEmpty()
        title = source.readString().orEmpty()
        // The hint is read as it is, so a null hint stays null, unlike the other strings, which
        // fall back to empty.
        hint = source.readString()
    }

    /**
     * Checks the base class first, then each field in the same order as the parcel.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DetailUiModel) return false
        if (!super.equals(other)) return false
        if (dataId != other.dataId) return false
        if (destinationType != other.destinationType) return false
        if (excursionSearchType != other.excursionSearchType) return false
        if (title != other.title) return false
        return hint == other.hint
    }

    /**
     * Uses the usual multiply-by-31 combination, and each nullable field adds 0 when null; for
     * example, a null hint leaves only the final multiply by 31.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (dataId?.hashCode() ?: 0)
        result = 31 * result + (destinationType?.hashCode() ?: 0)
        result = 31 * result + excursionSearchType.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + (hint?.hashCode() ?: 0)
        return result
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(dataId)
        // The reader always expects an int here; -1 maps back to no destination type
        destinationType?.ordinal.let {
            parcel.writeInt(it ?: -1)
        }
        parcel.writeString(excursionSearchType)
        parcel.writeString(title)
        parcel.writeString(hint)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DetailUiModel> = object : Parcelable.Creator<DetailUiModel> {
            override fun createFromParcel(source: Parcel): DetailUiModel = DetailUiModel(source)
            override fun newArray(size: Int): Array<DetailUiModel?> = arrayOfNulls(size)
        }
    }
}
