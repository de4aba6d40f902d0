/*
 * Describes an agent block for the inspiration screen as a parcelable view model with the fixed
 * item type 8, holding a title, text, an image and a list of link models. writeToParcel stores the
 * three strings and then the typed link list. The private parcel constructor reads them back in
 * the same order after the base data, using the link model's CREATOR for the list.
 */
package com.valraren.tda.components.bookholiday.uimodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.jvm.JvmField

class InspirationAgentUIModel : BaseViewModel {
    val title: String
    val text: String
    val imageUrl: String
    val links: List<InspirationLinkUIModel>

    constructor(title: String, text: String, imageUrl: String, links: List<InspirationLinkUIModel>) :
        super(8) {
        this.title = title
        this.text = text
        this.imageUrl = imageUrl
        this.links = links
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(text)
        parcel.writeString(imageUrl)
        parcel.writeTypedList(links)
    }

    private constructor(`in`: Parcel) : super(`in`) {
        // Null strings read back as empty strings and a null link list as an empty list, so all
        // four fields are non-null.
        title = `in`.readString().orEmpty()
        text = `in`.readString().orEmpty()
        imageUrl = `in`.readString().orEmpty()
        links = `in`.createTypedArrayList(InspirationLinkUIModel.CREATOR).orEmpty()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<InspirationAgentUIModel> =
            object : Parcelable.Creator<InspirationAgentUIModel> {
                override fun createFromParcel(source: Parcel): InspirationAgentUIModel {
                    return InspirationAgentUIModel(source)
                }

                override fun newArray(size: Int): Array<InspirationAgentUIModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
