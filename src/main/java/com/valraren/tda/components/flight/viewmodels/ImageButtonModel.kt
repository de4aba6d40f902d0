/*
 * Adapts InfoCardImageViewModel into an image button. It passes the image resource on as
 * drawableId, always switches the favourite icon off, and reports a tablet landscape span of 0.5.
 */
package com.valraren.tda.components.flight.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.InfoCardImageViewModel

class ImageButtonModel : InfoCardImageViewModel {
    override val tabletLandscapeSpan: Float = 0.5f

    constructor(
        title: String,
        subtitle: String,
        imageResource: Int,
        linkUrl: String,
    ) : super(
        title = title,
        subtitle = subtitle,
        drawableId = imageResource,
        linkUrl = linkUrl,
        hasFavoriteIcon = false
    )

    /**
     * Parcelling is left entirely to InfoCardImageViewModel, and CREATOR is the only caller of
     * this constructor.
     */
    private constructor(parcel: Parcel) : super(parcel)

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ImageButtonModel> = object : Parcelable.Creator<ImageButtonModel> {
            override fun createFromParcel(parcel: Parcel): ImageButtonModel = ImageButtonModel(parcel)
            override fun newArray(size: Int): Array<ImageButtonModel?> = arrayOfNulls(size)
        }
    }
}
