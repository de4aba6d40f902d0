/*
 * Holds a social-login item's title resource id, optional literal title and padding on top of
 * BaseViewModel, and makes them Parcelable. writeToParcel and the private parcel constructor must
 * agree on field order, and CREATOR is the entry point the Parcelable machinery calls.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.StringRes

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

class AuthSocialLoginViewModel : BaseViewModel {

    /**
     * Writes base data first, then title, titleId and padding, and the parcel constructor reads
     * them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeInt(titleId)
        parcel.writeParcelable(padding, 0)
    }

    @StringRes
    val titleId: Int
    val title: String
    val padding: TitleViewModel.Padding

    constructor(
        @StringRes titleId: Int,
        modelType: Int,
        padding: TitleViewModel.Padding = TitleViewModel.Padding(16, 16, 16, 16),
        title: String = "",
    ) : super(modelType) {
        this.titleId = titleId
        this.title = title
        this.padding = padding
    }

    private constructor(parcel: Parcel) : super(parcel) {
        title = parcel.readString().orEmpty()
        titleId = parcel.readInt()
        // A null padding read falls back to the Padding default value instead of failing.
        padding = parcel.readParcelable(TitleViewModel.Padding::class.java.classLoader) ?: TitleViewModel.Padding.defaultPaddingValue()
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AuthSocialLoginViewModel> = object : Parcelable.Creator<AuthSocialLoginViewModel> {
            override fun createFromParcel(source: Parcel): AuthSocialLoginViewModel = AuthSocialLoginViewModel(source)
            override fun newArray(size: Int) = arrayOfNulls<AuthSocialLoginViewModel?>(size)
        }
    }
}
