/*
 * Holds a tappable title with an optional link and its padding, built directly on BaseViewModel
 * with a fixed view type of 9000. The public constructor takes the id, texts and padding, with a
 * default Padding when none is given. writeToParcel and the private parcel constructor keep the
 * same field order so that CREATOR can rebuild the model.
 */
package com.valraren.tda.components.auth.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import kotlin.jvm.JvmField

class AuthLinkCtaViewModel : BaseViewModel {
    val title: String
    val link: String?
    val padding: TitleViewModel.Padding

    constructor(
        id: Int,
        title: String,
        link: String?,
        padding: TitleViewModel.Padding = TitleViewModel.Padding(
            8,
            8,
            0,
            0
        )
    ) : super(
        9000,
        id
    ) {
        this.title = title
        this.link = link
        this.padding = padding
    }

    private constructor(parcel: Parcel) : super(parcel) {
        // A missing title is restored as an empty string, since title is non-null.
        title = parcel.readString() ?: ""
        link = parcel.readString()
        // If no Padding can be read back, defaultPaddingValue is used rather than null.
        padding = parcel.readParcelable(TitleViewModel.Padding::class.java.classLoader)
            ?: TitleViewModel.Padding.defaultPaddingValue()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(title)
        parcel.writeString(link)
        // Padding is written with flags 0, and it must stay last to match the read order.
        parcel.writeParcelable(padding, 0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthLinkCtaViewModel> {
            override fun createFromParcel(source: Parcel): AuthLinkCtaViewModel {
                return AuthLinkCtaViewModel(source)
            }

            override fun newArray(size: Int): Array<AuthLinkCtaViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
