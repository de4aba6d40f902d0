/*
 * Describes a chevron button for the component kit and flattens it to and from an Android Parcel,
 * with view type 10018 passed to BaseViewModel. The Parcel constructor reads title, type,
 * actionTarget, layoutType and margins in exactly the order writeToParcel writes them, so the two
 * must change together.
 */
package com.valraren.tda.compkit.ui.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.extensions.intOrZero
import kotlin.jvm.JvmField

/**
 * @param title - String text title
 */

data class ChevronButtonUiModel(
    val title: String = "",
    val type: Int? = null,
    val actionTarget: String? = null,
    val layoutType: String? = null,
    val margins: BaseViewModel.Margins? = null,
) : BaseViewModel(10018), Parcelable {

    /**
     * Null strings come back as empty strings, so a null actionTarget or layoutType does not
     * survive a round trip unchanged.
     */
    constructor(source: Parcel) : this(
        source.readString().orEmpty(),
        source.readInt(),
        source.readString().orEmpty(),
        source.readString().orEmpty(),
        source.readParcelable(BaseViewModel.Margins::class.java.classLoader),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeInt(type.intOrZero())
        parcel.writeString(actionTarget)
        parcel.writeString(layoutType)
        parcel.writeParcelable(margins, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChevronButtonUiModel> =
            object : Parcelable.Creator<ChevronButtonUiModel> {
                override fun createFromParcel(source: Parcel): ChevronButtonUiModel = ChevronButtonUiModel(source)
                override fun newArray(size: Int): Array<ChevronButtonUiModel?> = arrayOfNulls(size)
            }
    }
}
