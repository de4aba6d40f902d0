/*
 * Carries a manage payments page: header image, title and subtitle, a list of row models of any
 * BaseViewModel kind, and an optional primary button, with model type 5000. writeToParcel writes
 * the base fields, the three strings, the list and then cta. The Parcel constructor reads them
 * back in that exact order, so both must change together. On reading, filterIsInstance drops any
 * list element that is not a BaseViewModel.
 */
package com.valraren.tda.components.managepaymentsbooking.adapter.uimodel

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel

data class ManagePaymentsUIModel(
    val headerImage: String,
    val headerTitle: String,
    val headerSubtitle: String,
    val paymentItemUIModels: List<BaseViewModel>,
    val cta: PrimaryButtonViewModel?,
) : BaseViewModel(modelType = 5000) {

    /**
     * List equality compares the elements in order using each row model's own equals.
     * BaseViewModel state is ignored.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other is ManagePaymentsUIModel ->
            headerImage == other.headerImage &&
            headerTitle == other.headerTitle &&
            headerSubtitle == other.headerSubtitle &&
            paymentItemUIModels == other.paymentItemUIModels &&
            cta == other.cta
        else -> false
    }

    override fun hashCode(): Int {
        var result = headerImage.hashCode()
        result = 31 * result + headerTitle.hashCode()
        result = 31 * result + headerSubtitle.hashCode()
        result = 31 * result + paymentItemUIModels.hashCode()
        // A null cta counts as 0, so two models that differ only by a null cta versus one whose
        // hash is 0 hash alike.
        result = 31 * result + (cta?.hashCode() ?: 0)
        return result
    }

    companion object CREATOR : Parcelable.Creator<ManagePaymentsUIModel> {
        override fun createFromParcel(parcel: Parcel) = ManagePaymentsUIModel(parcel)
        override fun newArray(size: Int) = arrayOfNulls<ManagePaymentsUIModel?>(size)
    }

    /**
     * Missing strings become "" and a missing list becomes empty. Each list item is written with
     * its class, so payment rows and separators come back through their own creators, and cta
     * stays null when none was written.
     */
    constructor(parcel: Parcel) : this(
        headerImage = BaseViewModel(parcel).let { parcel.readString() ?: "" },
        headerTitle = parcel.readString() ?: "",
        headerSubtitle = parcel.readString() ?: "",
        paymentItemUIModels = parcel.readArrayList(BaseViewModel::class.java.classLoader)?.filterIsInstance<BaseViewModel>() ?: listOf(),
        cta = parcel.readParcelable(PrimaryButtonViewModel::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.run {
            writeString(headerImage)
            writeString(headerTitle)
            writeString(headerSubtitle)
            // writeList stores each element with its type, and the constructor's readArrayList
            // needs BaseViewModel's class loader to rebuild them.
            writeList(paymentItemUIModels)
            writeParcelable(cta, flags)
        }
    }
}
