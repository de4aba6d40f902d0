/*
 * Bundles the data that MeltemexConfigResponseMapper derives from one configuration response: the
 * preselected group, slot, date and language, the selected date's groups, the experience details,
 * and the per-screen interface elements.
 */
package com.valraren.tda.components.meltemex.repository

import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationExperienceEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationGroupEntity
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationInterfaceElementsEntity

data class MeltemexConfigModel(
    val currentSelection: MeltemexConfigurationCurrentSelectionEntity,
    val groups: List<MeltemexConfigurationGroupEntity>,
    val experienceDetails: MeltemexConfigurationExperienceEntity,
    val interfaceElements: List<MeltemexConfigurationInterfaceElementsEntity>
)
