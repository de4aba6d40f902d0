/*
 * Section title row model, typed SECTION_TITLE, with the title kept in the base class and a body
 * text here. The Parcel constructor lets super read the base fields and title, then reads text.
 * This matches writeToParcel, which appends text after what super writes.
 */
package com.valraren.tda.components.excursions.adapters.model

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.components.excursions.adapters.model.BaseExcursionsCardUIModel.Types.Companion.SECTION_TITLE

class ExcursionsTitleUIModel : BaseExcursionsCardUIModel {

    val text: String

    constructor(
        title: String = "",
        text: String = ""
    ) : super(title, SECTION_TITLE) {
        this.text = text
    }

    constructor(source: Parcel) : super(source) {
        text = source.readString().orEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(text)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExcursionsTitleUIModel> =
            object : Parcelable.Creator<ExcursionsTitleUIModel> {
                override fun createFromParcel(parcel: Parcel): ExcursionsTitleUIModel {
                    return ExcursionsTitleUIModel(parcel)
                }

                override fun newArray(size: Int): Array<ExcursionsTitleUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
