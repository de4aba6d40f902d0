package com.valraren.tda.components.contacts.viewmodels

import android.os.Parcel
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

/**
 * Base class of the contacts screen models; the type handed to the base view model tells the kinds of item apart.
 */
abstract class BaseContactsUIModel: BaseViewModel {

    class Types {
        companion object
    }

    /**
     * Subclasses restore the base view model state from the parcel through this constructor.
     */
    constructor(source: Parcel) : super(source)

    constructor(type: Int) : super(type)
}
