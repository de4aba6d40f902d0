/*
 * Models an onboarding page made of a title, subtitle, optional image string, optional action
 * button and a weight, always typed PAGE_TYPE_TEXT_IMAGE. Its fields go through a Parcel via
 * writeToParcel and the Parcel constructor reached through CREATOR. equals and hashCode compare
 * all five fields.
 */
package com.valraren.tda.components.onboarding.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable

class TextImagePageUIModel(
    private val title: String,
    private val subtitle: String,
    private val image: String?,
    private val actionButtonUIModel: ActionButtonUIModel?,
    private val weight: Int
) : OnBoardingPageUIModel(OnBoardingPageUIModel.Types.PAGE_TYPE_TEXT_IMAGE) {

    /**
     * Constructors
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "", // title
        parcel.readString() ?: "", // subtitle
        parcel.readString() ?: "", // image
        parcel.readParcelable(ActionButtonUIModel::class.java.classLoader),
        parcel.readInt() // weight
    )

    /**
     * Getters
     */
    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getImage() = image

    fun getActionButtonUI() = actionButtonUIModel

    /**
     * No type code is written, because the Parcel constructor rebuilds the page with
     * PAGE_TYPE_TEXT_IMAGE fixed by the superclass call. Only the order title, subtitle, image,
     * button, weight has to match the reads.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(image)
        parcel.writeParcelable(actionButtonUIModel, flags)
        parcel.writeInt(weight)
    }

    /**
     * Overrides
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is TextImagePageUIModel) return false

        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        // Two null images compare equal here, since Kotlin's != is null-safe.
        if (image != other.image) return false
        if (actionButtonUIModel != other.actionButtonUIModel) return false
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = title.hashCode()
        result = 31 * result + subtitle.hashCode()
        // A null image or null button contributes 0 before the next multiply by 31, so a page with
        // neither still hashes from its title, subtitle and weight.
        result = 31 * result + (image?.hashCode() ?: 0)
        result = 31 * result + (actionButtonUIModel?.hashCode() ?: 0)
        result = 31 * result + weight
        return result
    }

    override fun toString(): String {
        return "TextImagePageUIModel(" +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "image=$image, " +
                "actionButtonUIModel=$actionButtonUIModel, " +
                "weight=$weight)"
    }

    /**
     * Companion
     */
    companion object CREATOR : Parcelable.Creator<TextImagePageUIModel> {
        override fun createFromParcel(parcel: Parcel): TextImagePageUIModel {
            return TextImagePageUIModel(parcel)
        }

        override fun newArray(size: Int): Array<TextImagePageUIModel?> {
            return arrayOfNulls(size)
        }
    }


}
