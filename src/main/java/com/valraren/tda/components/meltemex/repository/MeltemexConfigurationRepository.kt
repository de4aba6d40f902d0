/*
 * Serves one excursion's configuration, and the user's selection of group, language, time slot and
 * tickets, from a Room cache backed by the travel API. A forced refresh replaces the cached
 * configuration tables and keeps the stored selection, then re-checks that selection against the
 * new data. Each select call writes one field and then cascades downward: a group change re-checks
 * the language, a language change re-checks the slot, and any slot change clears the tickets.
 * Several DAO writes in a cascade share one transaction, so readers see either the old selection
 * or the fully updated one.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.network.models.request.excursions.meltemex.MeltemexConfigRequest
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexAvailableDate
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexConfigurationResponse
import com.valraren.network.models.response.excursions.meltemex.configuration.MeltemexProductForSlot
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupLanguage
import com.valraren.tda.data.models.api.app.meltemex.MeltemexGroupSlot
import com.valraren.tda.data.models.api.app.meltemex.MeltemexTicketsPerProductSelection
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.data.storage.provider.room.Transactionable
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationDao
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity
import app.meltemex.configuration.selection.DataWrapper
import app.booking.service.TravelApiService

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function4

class MeltemexConfigurationRepository(
    private val api: TravelApiService,
    private val dao: MeltemexConfigurationDao,
    private val mapper: MeltemexConfigResponseMapper,
    private val transactionRunner: Transactionable
) {
    // Cached data is used unless a refresh is forced; if the cache cannot be read, the network is used instead.
    fun fetchConfig(
        request: MeltemexConfigRequest,
        forceRefresh: Boolean
    ): Single<MeltemexConfigModel> =
        if (forceRefresh) {
            fetchAndMerge(request)
        } else {
            // The cached model is built from four DAO queries zipped together. If any one of them
            // fails, the whole load fails and falls back to the network.
            loadCachedConfig(request.excursionId)
                .onErrorResumeNext { _: Throwable ->
                    fetchNetworkAndStore(request)
                }
        }

    /**
     * Pairs the fresh API response with the selection already stored for this excursion, so that
     * the old group, language and slot choices can be carried over.
     */
    private fun fetchAndMerge(
        request: MeltemexConfigRequest,
    ) = Single.zip(
        api.getMeltemexConfiguration(request),
        dao.findCurrentSelection(request.excursionId),
        BiFunction { response: MeltemexConfigurationResponse, oldSelection: MeltemexConfigurationCurrentSelectionEntity ->
            DataWrapper(mapper.buildConfigModel(response, request.excursionId), oldSelection)
        }
    )
        .doOnSuccess { replaceConfig(it.configModel) }
        .doOnSuccess { applyDataWrapper(it) }
        .flatMap {
            // The model is reloaded from storage rather than returned directly. Its current
            // selection then reflects the reset just written, not the one the mapper built.
            loadCachedConfig(it.configModel.currentSelection.meltemexId)
        }

    /**
     * The value emitted is the freshly mapped model itself; it is not read back after the store.
     */
    private fun fetchNetworkAndStore(request: MeltemexConfigRequest) =
        api.getMeltemexConfiguration(request)
            .map { mapper.buildConfigModel(it, request.excursionId) }
            .doOnSuccess { storeConfig(it) }

    private fun storeConfig(configModel: MeltemexConfigModel) =
        dao.replaceConfiguration(configModel)

    /**
     * Clears and reinserts the experience, groups and interface elements in one transaction. The
     * current-selection row is left alone so that the old choices survive a refresh.
     */
    private fun replaceConfig(configModel: MeltemexConfigModel) {
        transactionRunner.runInTransaction2 {
            dao.deleteInterfaceElements()
            dao.deleteExperience()
            dao.deleteGroups()
            dao.insertExperience(configModel.experienceDetails)
            dao.insertGroups(configModel.groups)
            dao.insertInterfaceElements(configModel.interfaceElements)
        }
    }

    /**
     * Writes the date from the new model onto the old selection's id, then revalidates group,
     * language and slot against the new data.
     */
    private fun applyDataWrapper(dataWrapper: DataWrapper) {
        updateIsoDateAndReset(
            dataWrapper.oldSelection,
            dataWrapper.configModel.currentSelection.selectedIsoDate
        )
    }

    /**
     * Unlike replaceConfig, this also deletes the current selection, so the next cached load has
     * no stored selection row.
     */
    fun clearAllTables(): Completable = transactionRunner.runInTransactionRx {
        meltemexConfigurationDao().deleteCurrentSelection()
        meltemexConfigurationDao().deleteExperience()
        meltemexConfigurationDao().deleteInterfaceElements()
        meltemexConfigurationDao().deleteGroups()
    }

    fun getAvailableDates(meltemexId: String): Single<List<MeltemexAvailableDate>> =
        dao.getExperience(meltemexId).map { it.availableDates }

    fun getCurrency(meltemexId: String): Single<Currency> =
        dao.getCurrency(meltemexId = meltemexId)

    /**
     * The selection is re-read after the update, so its group code is the new one while its
     * language and slot are still the old ones that need checking.
     */
    fun selectGroup(meltemexId: String, groupCode: String) = transactionRunner.runInTransactionRx {
        dao.updateSelectedGroupCode(meltemexId, groupCode)

        val selection = dao.getCurrentSelection(meltemexId)
        updateLanguageSelection(selection, groupCode)
    }

    fun selectLanguage(meltemexId: String, languageCode: String) = transactionRunner.runInTransactionRx {
        dao.updateSelectedLanguageCode(meltemexId, languageCode)

        val selection = dao.getCurrentSelection(meltemexId)
        // The group code comes from the stored selection, so this works only after a group has
        // been chosen.
        updateSlotSelection(selection, selection.selectedGroupCode, languageCode)
    }

    fun selectSlot(meltemexId: String, slotCode: String) = transactionRunner.runInTransactionRx {
        dao.updateSelectedSlotCode(meltemexId, slotCode)
        // The tickets are cleared because they belong to products of the previous slot.
        clearSelection(meltemexId)
    }

    fun selectTickets(
        meltemexId: String,
        ticketsSelection: List<MeltemexTicketsPerProductSelection>
    ) = transactionRunner.runInTransactionRx {
        dao.updateTicketsPerProductSelection(meltemexId, ticketsSelection)
    }

    /**
     * Unlike updateIsoDateAndReset, this writes only the date, outside a transaction, and
     * revalidates nothing.
     */
    fun updateIsoDate(meltemexId: String, isoDate: String?): Completable =
        Completable.fromAction {
            dao.updateSelectedIsoDate(meltemexId, isoDate)
        }

    private fun updateIsoDateAndReset(
        existingCurrentSelection: MeltemexConfigurationCurrentSelectionEntity,
        isoDate: String?
    ) {
        transactionRunner.runInTransaction2 {
            dao.updateSelectedIsoDate(existingCurrentSelection.meltemexId, isoDate)
            resetSelection(existingCurrentSelection)
        }
    }

    private fun clearSelection(meltemexId: String) {
        dao.updateTicketsPerProductSelection(meltemexId, null)
    }

    fun getInterfaceElements(
        screenIdentifier: MeltemexScreenUiElementKeys
    ): Single<MeltemexConfigurationInterfaceElementsEntity> =
        dao.getInterfaceElement(screenIdentifier.key)

    private fun loadCachedConfig(excursionId: String): Single<MeltemexConfigModel> =
        Single.zip(
            dao.findCurrentSelection(excursionId),
            dao.loadGroups(),
            dao.getExperience(excursionId),
            dao.getInterfaceElements(),
            Function4 { currentSelection: MeltemexConfigurationCurrentSelectionEntity,
                        groups: List<MeltemexConfigurationGroupEntity>,
                        experienceDetails: MeltemexConfigurationExperienceEntity,
                        interfaceElements: List<MeltemexConfigurationInterfaceElementsEntity> ->
                MeltemexConfigModel(currentSelection, groups, experienceDetails, interfaceElements)
            }
        )

    fun getCurrentSelection(meltemexId: String) =
        dao.findCurrentSelection(meltemexId)

    /**
     * The old group is kept if it still exists. Otherwise a group is picked only when exactly one
     * exists. For example, old "A" with groups [B] gives "B", while groups [B, C] give null.
     */
    private fun resetSelection(oldSelection: MeltemexConfigurationCurrentSelectionEntity) {
        val groups = dao.getGroups()
        val newSelectedGroupCode =
            if (containsGroupCode(oldSelection.selectedGroupCode, groups).not()) {
                groups.singleOrNull()?.code
            } else {
                oldSelection.selectedGroupCode
            }

        dao.updateSelectedGroupCode(oldSelection.meltemexId, newSelectedGroupCode)
        updateLanguageSelection(oldSelection, newSelectedGroupCode)
    }

    private fun updateLanguageSelection(
        oldSelection: MeltemexConfigurationCurrentSelectionEntity,
        newSelectedGroupCode: String?,
    ) {
        // This is null when no group code is given or no group with that code is found. In that
        // case hasLanguage is false and the language becomes null.
        val selectedGroup = newSelectedGroupCode?.let { dao.getGroupByCode(it) }
        val newSelectedLanguageCode =
            if (hasLanguage(oldSelection.selectedLanguageCode, selectedGroup).not()) {
                // A language no longer offered is replaced only when the group has exactly one
                // language; otherwise it becomes null.
                selectedGroup?.languages?.map { it.code }.singleOrNull()
            } else {
                oldSelection.selectedLanguageCode
            }

        dao.updateSelectedLanguageCode(oldSelection.meltemexId, newSelectedLanguageCode)
        updateSlotSelection(
            oldSelection = oldSelection,
            selectedGroupCode = selectedGroup?.code,
            newSelectedLanguageCode = newSelectedLanguageCode
        )
    }

    private fun updateSlotSelection(
        oldSelection: MeltemexConfigurationCurrentSelectionEntity,
        selectedGroupCode: String?,
        newSelectedLanguageCode: String?
    ) {
        val selectedGroup = selectedGroupCode?.let { dao.getGroupByCode(it) }
        // Despite its name, this holds the group's language entry matching the selected code, or
        // null.
        val slotTimeCodes =
            if (selectedGroup != null && newSelectedLanguageCode != null) {
                selectedGroup.languages?.firstOrNull { it.code == newSelectedLanguageCode }
            } else {
                null
            }

        // The previous slot is kept while the selected language (or, without languages, the group) still offers it
        val newSelectedSlotCode =
            if (
                hasSlotTimeCode(oldSelection.selectedSlotCode, slotTimeCodes).not() &&
                (selectedGroup.isLanguageListEmpty().not() || selectedGroup.hasSlotCode(oldSelection.selectedSlotCode).not())
            ) {
                // Example: the language offers ["09"] and the old slot is "10", so the slot
                // becomes "09". With ["09", "11"] it becomes null. With no group at all, both
                // checks fail and getSlotCode yields null.
                if (slotTimeCodes != null) {
                    slotTimeCodes.getTimeCode()
                } else {
                    selectedGroup.getSlotCode()
                }
            } else {
                oldSelection.selectedSlotCode
            }
        dao.updateSelectedSlotCode(oldSelection.meltemexId, newSelectedSlotCode)
        // Tickets are cleared on every cascade, even when the slot code stays the same.
        clearSelection(oldSelection.meltemexId)
    }

    fun getSelectedProductTickets(
        meltemexId: String
    ): Single<List<Pair<MeltemexProductForSlot, Int>>> =
        getCurrentSelection(meltemexId)
            .flatMap {
                // With no group selected, an empty code is looked up. Where no group or slot
                // matches, getProductsForSlot gives an empty list.
                getProductsForSlot(
                    groupCode = it.selectedGroupCode.orEmpty(),
                    slotCode = it.selectedSlotCode
                ).map { products ->
                    products.buildProductsWithTickets(it.ticketsPerProductSelection)
                }
            }

    /**
     * Pairs each product with its ticket count and drops products without a positive count. For
     * example, selections [p1:2, p2:0] over products [p1, p2, p3] give [(p1, 2)].
     */
    private fun List<MeltemexProductForSlot>.buildProductsWithTickets(
        selectedTickets: List<MeltemexTicketsPerProductSelection>?
    ): List<Pair<MeltemexProductForSlot, Int>> = mapNotNull {
        it to (
            selectedTickets
                ?.firstOrNull { selectedTicket ->
                    selectedTicket.numberOfSelectedTickets > 0 && selectedTicket.productId == it.productId
                }
                ?.numberOfSelectedTickets
                ?: return@mapNotNull null)
    }

    fun getProductsForSlot(
        groupCode: String,
        slotCode: String?
    ): Single<List<MeltemexProductForSlot>> = Single.fromCallable {
        dao.getGroupByCode(groupCode)
            ?.slots
            ?.firstOrNull {
                it.time.code == slotCode
            }
            ?.products
            .orEmpty()
    }

    fun getAllGroups(): Single<List<MeltemexConfigurationGroupEntity>> = dao.loadGroups()

    fun observeCurrentSelection(meltemexId: String): Flowable<MeltemexConfigurationCurrentSelectionEntity> =
        dao.observeCurrentSelection(meltemexId)
            .distinctUntilChanged { old, new -> old == new }

    fun getGroupLanguages(groupCode: String): Single<List<MeltemexGroupLanguage>?> =
        Single.fromCallable {
            dao.getGroupByCode(groupCode)
                ?.languages
        }

    fun getGroupSlots(
        groupCode: String,
        languageCode: String?
    ): Single<List<MeltemexGroupSlot>?> = Single.fromCallable {
        dao.getGroupByCode(groupCode)
            ?.let { selectedGroup ->
                val language = selectedGroup.languages?.firstOrNull { it.code == languageCode }
                when {
                    // A matched language narrows the slots to its time codes. A null or unknown
                    // language code returns all of the group's slots.
                    language != null -> selectedGroup.slots?.filter {
                        language.slotTimeCodes.contains(it.time.code)
                    }
                    else -> selectedGroup.slots
                }
            }
    }

    private fun containsGroupCode(
        selectedGroupCode: String?,
        groups: List<MeltemexConfigurationGroupEntity>
    ) = groups.any { it.code == selectedGroupCode }

    /**
     * Both lookups return false when the group or its language list is null, so callers treat a
     * missing group as not matching.
     */
    private fun hasLanguage(languageCode: String?, group: MeltemexConfigurationGroupEntity?) =
        group?.languages?.any { it.code == languageCode } == true

    private fun MeltemexConfigurationGroupEntity?.hasSlotCode(slotCode: String?) =
        this?.slots?.any { it.time.code == slotCode } == true

    /**
     * A group that is null counts as having no languages, which lets updateSlotSelection fall back
     * to the group's own slots.
     */
    private fun MeltemexConfigurationGroupEntity?.isLanguageListEmpty() =
        this?.languages.isNullOrEmpty()

    private fun MeltemexConfigurationGroupEntity?.getSlotCode() =
        this?.slots?.map { it.time.code }?.singleOrNull()

    private fun hasSlotTimeCode(slotCode: String?, language: MeltemexGroupLanguage?) =
        language?.slotTimeCodes?.any { it == slotCode } == true

    private fun MeltemexGroupLanguage.getTimeCode() =
        slotTimeCodes.singleOrNull()

    /**
     * This member overload also accepts a nullable list, which is why the nullable chains above
     * can call it. It returns the element only when the size is exactly one, and null for null,
     * empty or longer lists.
     */
    fun <T> List<T>?.singleOrNull(): T? {
        return if (this != null && this.size == 1) this[0] else null
    }
}
