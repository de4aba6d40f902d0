/*
 * Holds a language picker's data: three string lists (descriptions, languages, content codes) and
 * the index of the checked entry. The list constructor tags the model with TYPE through
 * BaseViewModel, and CREATOR rebuilds instances from a Parcel through the parcel constructor.
 */
package com.valraren.tda.components.languagepicker.viewmodels

import android.os.Parcel
import android.os.Parcelable
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel

class LanguagePickerViewModel : BaseViewModel {

    var descriptions: List<String> = listOf()
    var languages: List<String> = listOf()
    var contentCodes: List<String> = listOf()
    var checkedIndex: Int = 0

    companion object {
        /**
         * Model type passed to BaseViewModel by the list constructor; other models in these files
         * use values such as 5000 to 5002.
         */
        const val TYPE = 1

        @JvmField
        val CREATOR = object : Parcelable.Creator<LanguagePickerViewModel> {
            override fun createFromParcel(source: Parcel): LanguagePickerViewModel {
                return LanguagePickerViewModel(source)
            }

            override fun newArray(size: Int): Array<LanguagePickerViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    constructor(parcel: Parcel) : super(parcel)

    constructor(
        descriptions: List<String> = listOf(),
        languages: List<String> = listOf(),
        contentCodes: List<String> = listOf(),
        checkedIndex: Int = 0
    ) : super(TYPE) {
        this.descriptions = descriptions
        this.languages = languages
        this.contentCodes = contentCodes
        this.checkedIndex = checkedIndex
    }
}
