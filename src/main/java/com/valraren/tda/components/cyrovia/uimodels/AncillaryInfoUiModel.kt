/*
 * Holds a titled block of intro and body text with type code 3, and is rebuilt from a Parcel
 * through CREATOR. The parcel constructor reads title, intro and body in the order writeToParcel
 * writes them, after the base fields, and turns any null it reads into an empty string.
 */
package com.valraren.tda.components.cyrovia.uimodels

import android.os.Parcel
import android.os.Parcelable

class AncillaryInfoUiModel : BaseCyroviaViewModel {

    val title: String
    private val intro: String
    private val body: String

    constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString() ?: ""
        intro = parcel.readString() ?: ""
        body = parcel.readString() ?: ""
    }

    fun getBody(): String {
        return body
    }

    fun getIntro(): String {
        return intro
    }

    /**
     * Base fields go first because the parcel constructor calls the base parcel constructor before
     * it reads these three strings.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(intro)
        parcel.writeString(body)
    }

    constructor(title: String, intro: String, body: String) : super(type = 3) {
        this.title = title
        this.intro = intro
        this.body = body
    }

    companion object CREATOR : Parcelable.Creator<AncillaryInfoUiModel> {
        override fun createFromParcel(parcel: Parcel): AncillaryInfoUiModel {
            return AncillaryInfoUiModel(parcel)
        }

        override fun newArray(size: Int): Array<AncillaryInfoUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
