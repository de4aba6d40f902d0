/*
 * Describes one background tile of the authentication launcher by its drawable id, with model type
 * 1 and span values of 0.5 on phones and 0.33 on tablets. Parcel writing puts the icon after the
 * base data, and CREATOR rebuilds the tile through the parcel constructor.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.DrawableRes

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class AuthenticationLauncherBackgroundItemUiModel(
    @DrawableRes val icon: Int,
) : BaseViewModel(1) {
    /**
     * Reads the icon after the base class data that writeToParcel writes before it.
     */
    constructor(parcel: Parcel) : this(
        BaseViewModel(parcel).let { parcel.readInt() }
    )
    override val phoneSpan: Float = 0.5f
    override val tabletPortraitSpan: Float = 0.33f
    override val tabletLandscapeSpan: Float = 0.33f

    /**
     * The icon must stay last to match the parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeInt(icon)
    }

    companion object CREATOR : Parcelable.Creator<AuthenticationLauncherBackgroundItemUiModel> {
        override fun createFromParcel(parcel: Parcel): AuthenticationLauncherBackgroundItemUiModel {
            return AuthenticationLauncherBackgroundItemUiModel(parcel)
        }

        override fun newArray(size: Int): Array<AuthenticationLauncherBackgroundItemUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
