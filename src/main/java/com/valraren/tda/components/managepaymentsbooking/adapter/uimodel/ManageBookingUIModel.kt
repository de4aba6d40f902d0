/*
 * Carries a manage booking page: header image, title and subtitle, a SectionUIModel body and a
 * ManageCta action, with model type 5001. writeToParcel writes BaseViewModel's part first and then
 * its own fields in a fixed order. The Parcel constructor reads them back in that same order.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.valraren.network.models.response.booking.manage.common.ManageCta
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

data class ManageBookingUIModel(
    val headerImage: String,
    val headerTitle: String,
    val headerSubtitle: String,
    val sectionUIModel: SectionUIModel,
    val cta: ManageCta
) : BaseViewModel(5001) {

    /**
     * Overrides the data-class defaults. Only the five properties are compared, so BaseViewModel
     * state such as modelType plays no part.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ManageBookingUIModel ->
            headerImage == other.headerImage &&
                    headerTitle == other.headerTitle &&
                    headerSubtitle == other.headerSubtitle &&
                    sectionUIModel == other.sectionUIModel &&
                    cta == other.cta
        else -> false
    }

    /**
     * Standard 31-multiplier combination. For example, if the first two hashes were 1 and 2,
     * result would be 31*1+2 = 33 before the next field is added.
     */
    override fun hashCode(): Int {
        var result = headerImage.hashCode()
        result = 31 * result + headerTitle.hashCode()
        result = 31 * result + headerSubtitle.hashCode()
        result = 31 * result + sectionUIModel.hashCode()
        result = 31 * result + cta.hashCode()
        return result
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ManageBookingUIModel> {
        override fun createFromParcel(parcel: Parcel) = ManageBookingUIModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ManageBookingUIModel?>(size)
    }

    /**
     * BaseViewModel(source) reads past the fields that super.writeToParcel wrote. Its result is
     * discarded and the reads go on with headerImage. Null strings become "". A null section or
     * cta throws IllegalArgumentException.
     */
    constructor(source: Parcel) : this(
        headerImage = BaseViewModel(source).let { source.readString() ?: "" },
        headerTitle = source.readString() ?: "",
        headerSubtitle = source.readString() ?: "",
        sectionUIModel = source.readParcelable(SectionUIModel::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null."),
        cta = source.readParcelable(ManageCta::class.java.classLoader) ?: throw IllegalArgumentException("Required value was null.")
    )

    /**
     * The order must match the Parcel constructor: base fields, three strings, then section and
     * cta. writeParcelable records each one's class so it can be read back.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.run {
            writeString(headerImage)
            writeString(headerTitle)
            writeString(headerSubtitle)
            writeParcelable(sectionUIModel, flags)
            writeParcelable(cta, flags)
        }
    }
}
