/*
 * Reads and writes the cached meltemex configuration: groups, experience details, interface
 * elements and the current selection. replaceConfiguration swaps the rows of all four tables at
 * once, while the update methods change one column of the selection row in place. Queries come in
 * blocking, Single and Flowable forms. The blocking ones run on the calling thread, which Room
 * rejects on the main thread unless that is allowed.
 */
package com.valraren.tda.data.storage.provider.tables.meltemex

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters

import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.storage.provider.tables.excursions.order.converters.CurrencyConverter
import com.valraren.tda.data.storage.provider.tables.meltemex.converters.MeltemexConfigurationProductsSelectionConverter

import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface MeltemexConfigurationDao {

    /**
     * The whole replacement runs in one transaction, so readers never see a mix of old and new
     * configuration, and a failing insert also rolls back the deletes. The selection is deleted
     * before the groups and inserted after them, so the group it points to exists whenever it is
     * written.
     */
    @Transaction
    fun replaceConfiguration(configModel: MeltemexConfigModel) {
        deleteCurrentSelection()
        deleteInterfaceElements()
        deleteExperience()
        deleteGroups()
        insertGroups(configModel.groups)
        insertExperience(configModel.experienceDetails)
        insertInterfaceElements(configModel.interfaceElements)
        insertCurrentSelection(configModel.currentSelection)
    }

    /**
     * Blocking read of the row; call it off the main thread.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun getCurrentSelection(meltemexId: String): MeltemexConfigurationCurrentSelectionEntity

    /**
     * Emits again whenever the table changes. When no row matches, Room's Flowable emits nothing.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun observeCurrentSelection(meltemexId: String): Flowable<MeltemexConfigurationCurrentSelectionEntity>

    /**
     * Reads only the currency column, which CurrencyConverter decodes into a Currency.
     */
    @Query("SELECT currency FROM meltemex_configuration_experience WHERE meltemex_id = :meltemexId")
    @TypeConverters(CurrencyConverter::class)
    fun getCurrency(meltemexId: String): Single<Currency>

    /**
     * Returns null when no group has that code.
     */
    @Query("SELECT * FROM meltemex_configuration_group WHERE code = :group")
    fun getGroupByCode(group: String): MeltemexConfigurationGroupEntity?

    @Query("SELECT * FROM meltemex_configuration_experience WHERE meltemex_id = :meltemexId")
    fun getExperience(meltemexId: String): Single<MeltemexConfigurationExperienceEntity>

    /**
     * Same query as getCurrentSelection, but deferred. Room's Single fails with an error when no
     * row matches.
     */
    @Query("SELECT * FROM meltemex_configuration_current_selection WHERE meltemex_id = :meltemexId")
    fun findCurrentSelection(meltemexId: String): Single<MeltemexConfigurationCurrentSelectionEntity>

    @Query("SELECT * FROM meltemex_configuration_interface_elements WHERE key = :screenIdentifier")
    fun getInterfaceElement(screenIdentifier: String): Single<MeltemexConfigurationInterfaceElementsEntity>

    @Query("SELECT * FROM meltemex_configuration_group")
    fun getGroups(): List<MeltemexConfigurationGroupEntity>

    @Query("SELECT * FROM meltemex_configuration_interface_elements")
    fun getInterfaceElements(): Single<List<MeltemexConfigurationInterfaceElementsEntity>>

    /**
     * Returns the same rows as getGroups, wrapped in a Single instead of read at once.
     */
    @Query("SELECT * FROM meltemex_configuration_group")
    fun loadGroups(): Single<List<MeltemexConfigurationGroupEntity>>

    @Query("DELETE FROM meltemex_configuration_group")
    fun deleteGroups()

    /**
     * The default conflict strategy aborts, so a duplicate key throws. replaceConfiguration clears
     * the table first to avoid that.
     */
    @Insert
    fun insertGroups(groups: List<MeltemexConfigurationGroupEntity>)

    @Query("DELETE FROM meltemex_configuration_experience")
    fun deleteExperience()

    @Query("DELETE FROM meltemex_configuration_current_selection")
    fun deleteCurrentSelection()

    @Query("DELETE FROM meltemex_configuration_interface_elements")
    fun deleteInterfaceElements()

    @Insert
    fun insertInterfaceElements(interfaceElements: List<MeltemexConfigurationInterfaceElementsEntity>)

    @Insert
    fun insertExperience(experienceDetails: MeltemexConfigurationExperienceEntity)

    @Insert
    fun insertCurrentSelection(currentSelection: MeltemexConfigurationCurrentSelectionEntity)

    /**
     * LIKE makes the id match case-insensitive, and % or _ in meltemexId act as wildcards.
     */
    @Query("UPDATE meltemex_configuration_current_selection SET selected_group_code = :groupCode WHERE meltemex_id LIKE :meltemexId")
    fun updateSelectedGroupCode(meltemexId: String, groupCode: String?)

    /**
     * As with the group update, nothing changes when no row matches, and the other columns keep
     * their values.
     */
    @Query("UPDATE meltemex_configuration_current_selection SET selected_slot_code = :slotCode WHERE meltemex_id LIKE :meltemexId")
    fun updateSelectedSlotCode(meltemexId: String, slotCode: String?)

    @Query("UPDATE meltemex_configuration_current_selection SET selected_iso_date = :isoDate WHERE meltemex_id LIKE :meltemexId")
    fun updateSelectedIsoDate(meltemexId: String, isoDate: String?)

    @Query("UPDATE meltemex_configuration_current_selection SET selected_language_code = :languageCode WHERE meltemex_id LIKE :meltemexId")
    fun updateSelectedLanguageCode(meltemexId: String, languageCode: String?)

    /**
     * The converter on this method lets Room bind the list parameter in the column's stored form.
     */
    @Query("UPDATE meltemex_configuration_current_selection SET tickets_per_products_selection = :ticketsPerProductSelection WHERE meltemex_id LIKE :meltemexId")
    @TypeConverters(MeltemexConfigurationProductsSelectionConverter::class)
    fun updateTicketsPerProductSelection(
        meltemexId: String,
        ticketsPerProductSelection: List<MeltemexTicketsPerProductSelection>?
    )

    companion object
}
