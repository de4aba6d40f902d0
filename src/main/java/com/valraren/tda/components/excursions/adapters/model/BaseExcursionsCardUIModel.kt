/*
 * Common base for the excursions list row models. It adds a title to BaseViewModel and writes it
 * to a parcel right after the base fields. Types holds the view type codes each subclass passes
 * up.
 */
package com.valraren.tda.components.excursions.adapters.model

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

abstract class BaseExcursionsCardUIModel : BaseViewModel {
    var title: String = ""

    constructor(title: String = "", modelType: Int) : super(modelType) {
        this.title = title
    }

    constructor(source: Parcel) : super(source) {
        // A null title in the parcel becomes an empty string.
        title = source.readString().orEmpty()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeString(title)
    }

    class Types {
        companion object {
            const val SECTION_TITLE = 0
            const val TITLE_FILTER = 1
            const val CARD_VIEW = 2
            const val REASSURANCE_TEXT = 3
        }
    }
}
