/*
 * Base page model for onboarding screens. It only forwards a page type code, or a Parcel, to
 * BaseViewModel. Subclasses choose the code and add their own fields and parcel layout.
 */
package com.valraren.tda.components.onboarding.adapters.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

open class OnBoardingPageUIModel : BaseViewModel {

    /**
     * Constructors
     */
    constructor(type: Int) : super(type)

    constructor(source: Parcel) : super(source)

    /**
     * With no arguments the page gets ONBOARDING (-1), unlike PAGE_TYPE_TEXT_IMAGE (0).
     */
    constructor() : super(Types.ONBOARDING)

    class Types {
        companion object {
            const val PAGE_TYPE_TEXT_IMAGE = 0
            const val ONBOARDING = -1
        }
    }

    /**
     * Companion
     */
    companion object CREATOR : Parcelable.Creator<OnBoardingPageUIModel> {
        override fun createFromParcel(parcel: Parcel): OnBoardingPageUIModel {
            return OnBoardingPageUIModel(parcel)
        }

        override fun newArray(size: Int): Array<OnBoardingPageUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
