/*
 * Tags a picker selection with the codes that identify it, using one data subclass per picker
 * kind; data classes compare by value, so two selections with equal codes are equal.
 */
package com.valraren.tda.components.meltemex.data

sealed class ExcursionPickerSelectionIdentifier {
    data class MeltemexTimeSlotIdentifier(val slotCode: String) : ExcursionPickerSelectionIdentifier()
    data class ExcursionModalityIdentifier(val modalityDate: String, val modalityCode: String) :
        ExcursionPickerSelectionIdentifier()

    data class ExcursionTourGuideLanguageIdentifier(val languageCode: String) :
        ExcursionPickerSelectionIdentifier()

    data class MeltemexGroupSelectionIdentifier(val groupCode: String) :
        ExcursionPickerSelectionIdentifier()
}
