/*
 * Supplies the group picker of a Meltemex excursion. It reads the current selection and refuses to
 * build the list until a date has been chosen. Once a date is set, it zips the group-selection
 * screen texts with all stored groups into a picker model and marks the group whose code matches
 * the stored group code. selectOption accepts only a group selection identifier and stores that
 * group code through the repository.
 */
package com.valraren.tda.components.meltemex.interactor

import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.ExcursionPickerUIModel
import com.valraren.tda.components.meltemex.data.ExcursionPickerSelectionIdentifier
import com.valraren.tda.components.meltemex.models.GroupUIModel
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.components.meltemex.repository.MeltemexScreenUiElementKeys
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import io.reactivex.Completable
import io.reactivex.Single

/**
 * Picker for a Meltemex group. It requires a selected date and marks the group whose code matches
 * the stored selection.
 */
class MeltemexGroupPickerInteractor(
    private val repository: MeltemexConfigurationRepository,
    private val stringProvider: StringProvider,
) : ExcursionPickerInteractor {

    /**
     * This fixed key tells this picker apart from the language picker, which uses
     * "meltemex_language".
     */
    override fun getPickerKey(): String = "meltemex_product"

    /**
     * The selection is read first because both the date check and the selected group code come
     * from it.
     */
    override fun loadPickerModel(excursionId: String): Single<ExcursionPickerUIModel> {
        return repository.getCurrentSelection(excursionId)
            .flatMap { mapToAvailableGroups(it) }
    }

    override fun selectOption(
        excursionId: String,
        selectionIdentifier: ExcursionPickerSelectionIdentifier
    ): Completable {
        // Any other identifier type gives an errored Completable instead of a thrown exception, so
        // the failure reaches the subscriber through the stream.
        val groupIdentifier = selectionIdentifier as? ExcursionPickerSelectionIdentifier.MeltemexGroupSelectionIdentifier
            ?: return Completable.error(
                IllegalArgumentException("Cannot select a Group with the given selectionIdentifier!")
            )

        return repository.selectGroup(excursionId, groupIdentifier.groupCode)
    }

    private fun mapToAvailableGroups(currentSelection: MeltemexConfigurationCurrentSelectionEntity): Single<ExcursionPickerUIModel> {
        val isoDate = currentSelection.selectedIsoDate

        // isNullOrBlank treats null, empty and whitespace-only dates the same way. In each of
        // those cases an errored Single is returned and no group query runs.
        return if (isoDate.isNullOrBlank()) {
            Single.error(
                IllegalStateException("Cannot open Groups picker without a selected date!")
            )
        } else {
            // getAllGroups takes no excursion id, so this code adds no filter of its own. Each
            // entity becomes one row, in the same order. If no entity code equals the stored group
            // code, no row is marked selected.
            Single.zip(
                repository.getInterfaceElements(MeltemexScreenUiElementKeys.GROUP_SELECTION),
                repository.getAllGroups(),
                { interfaceElements, groups ->
                    ExcursionPickerUIModel(
                        title = interfaceElements.title,
                        dataList = groups.map { entity ->
                            GroupUIModel(
                                groupCode = entity.code,
                                groupName = entity.name,
                                groupPriceDetails = buildGroupLabel(entity),
                                isSelected = entity.code == currentSelection.selectedGroupCode
                            )
                        }
                    )
                }
            )
        }
    }

    /**
     * Puts a localised string in front of the group's formatted price. For example, a
     * formattedValue of "40.00" gives that string, a space, then "40.00".
     */
    private fun buildGroupLabel(groupEntity: MeltemexConfigurationGroupEntity): String {
        return "${stringProvider.getString(R.string.excursions_from_cap)} ${groupEntity.prices.formattedValue}"
    }
}
