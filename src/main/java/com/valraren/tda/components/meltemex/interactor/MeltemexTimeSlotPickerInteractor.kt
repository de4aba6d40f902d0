/*
 * Supplies the Meltemex time-slot picker through the ExcursionPickerInteractor interface under the
 * key "meltemex_time_slot". Loading reads the stored current selection, which must already hold a
 * group. It then fetches the picker texts and the group's slots for the selected language, and
 * marks the slot whose code matches the stored one. Selecting an option stores the chosen slot
 * code and accepts only a MeltemexTimeSlotIdentifier.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexSlotTime
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.mappers.containOnlyPlaceholderTimeSlots
import com.valraren.tda.components.meltemex.models.TimeSlotUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import io.reactivex.Completable
import io.reactivex.Single

class MeltemexTimeSlotPickerInteractor(
    private val repository: MeltemexConfigurationRepository,
): ExcursionPickerInteractor {

    override fun getPickerKey() = "meltemex_time_slot"

    override fun loadPickerModel(excursionId: String): Single<ExcursionPickerUIModel> {
        return repository.getCurrentSelection(excursionId)
            .flatMap { buildTimeSlotPicker(it) }
    }

    override fun selectOption(
        excursionId: String,
        selectionIdentifier: ExcursionPickerSelectionIdentifier
    ): Completable {
        // Any other identifier subtype yields a Completable that fails with
        // IllegalArgumentException without touching the repository.
        return if (selectionIdentifier is ExcursionPickerSelectionIdentifier.MeltemexTimeSlotIdentifier) {
            repository.selectSlot(excursionId, selectionIdentifier.slotCode)
        } else {
            Completable.error(IllegalArgumentException("Cannot update Time Slot selection with a selectionIdentifier from a different type"))
        }
    }

    private fun buildTimeSlotPicker(
        currentSelection: MeltemexConfigurationCurrentSelectionEntity
    ): Single<ExcursionPickerUIModel> {
        // A null or blank group code fails before any interface-element or slot request is made.
        return if(currentSelection.selectedGroupCode.isNullOrBlank()) {
            Single.error(IllegalStateException("Cannot fetch languages if Group isn't selected first."))
        } else {
            Single.zip(
                repository.getInterfaceElements(MeltemexScreenUiElementKeys.TIME_SLOT_PICKER),
                repository.getGroupSlots(
                    currentSelection.selectedGroupCode,
                    currentSelection.selectedLanguageCode
                ),
            ) { interfaceElements, timeSlots ->
                if (timeSlots.isEmpty()) {
                    throw IllegalStateException("Meltemex Time Slot picker should NOT be displayed if we don't have timeSlots to choose from!")
                }
                if (timeSlots.containOnlyPlaceholderTimeSlots()) {
                    throw IllegalStateException("Meltemex Time Slot picker should NOT be displayed if we have only the PLACEHOLDER time slot!")
                }
                ExcursionPickerUIModel(
                    title = interfaceElements.title,
                    dataList = timeSlots.map { createTimeSlot(it.time, currentSelection.selectedSlotCode) }
                )
            }
        }
    }

    private fun createTimeSlot(
        timeSlot: MeltemexSlotTime,
        selectedSlotCode: String?
    ): TimeSlotUIModel {
        return TimeSlotUIModel(
            slotCode = timeSlot.code,
            slotName = timeSlot.value,
            isSelected = timeSlot.code == selectedSlotCode
        )
    }

}
