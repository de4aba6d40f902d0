/*
 * Models an onboarding picker page with a caller-chosen type code, title, subtitle, a
 * string-to-string option map, an optional action button and a weight. The type is passed up to
 * OnBoardingPageUIModel and also kept here. writeToParcel and the Parcel constructor, reached
 * through CREATOR, must use one field order, and equals and hashCode cover all six fields.
 */
package com.valraren.tda.components.onboarding.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable

class OnBoardingPickerPageUIModel(
    private val type: Int,
    private val title: String,
    private val subtitle: String,
    private val options: Map<String, String> = mutableMapOf(),
    private val actionButtonUIModel: ActionButtonUIModel?,
    private val weight: Int
) : OnBoardingPageUIModel(type) {

    /**
     * Constructors
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), // Type
        parcel.readString() ?: "", // title
        parcel.readString() ?: "", // subtitle
        mutableMapOf<String, String>().apply {
            // Fills the freshly created map in place. The reads keep the write order: type, title,
            // subtitle, options, button, weight.
            parcel.readMap(this, String::class.java.classLoader)
        },
        parcel.readParcelable(ActionButtonUIModel::class.java.classLoader),
        parcel.readInt() // weight
    )

    /**
     * Getters
     */
    fun getTitle() = title

    fun getSubtitle() = subtitle

    fun getOptions() = options

    fun getActionButtonUI() = actionButtonUIModel

    fun getType() = type

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(type)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeMap(options)
        // A null button is written as null, and readParcelable gives null back, so the optional
        // button survives the round trip.
        parcel.writeParcelable(actionButtonUIModel, flags)
        parcel.writeInt(weight)
    }

    /**
     * Overrides
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OnBoardingPickerPageUIModel) return false

        if (type != other.type) return false
        if (title != other.title) return false
        if (subtitle != other.subtitle) return false
        if (options != other.options) return false
        if (actionButtonUIModel != other.actionButtonUIModel) return false
        // The weight takes part in equality even though no getter exposes it.
        if (weight != other.weight) return false

        return true
    }

    override fun hashCode(): Int {
        // Seeds the hash with the type number itself, so type 0 starts at 0. Each field is then
        // folded in with the factor 31, and a null button adds 0.
        var result = type
        result = 31 * result + title.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + (actionButtonUIModel?.hashCode() ?: 0)
        result = 31 * result + weight
        return result
    }

    override fun toString(): String {
        return "OnBoardingPickerPageUIModel(" +
                "type=$type, " +
                "title=$title, " +
                "subtitle=$subtitle, " +
                "options=$options, " +
                "actionButtonUIModel=$actionButtonUIModel, " +
                "weight=$weight)"
    }

    /**
     * Companion
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingPickerPageUIModel> {
        override fun createFromParcel(parcel: Parcel): OnBoardingPickerPageUIModel {
            return OnBoardingPickerPageUIModel(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingPickerPageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
