/*
 * Holds a Meltemex config model together with the earlier current-selection entity as one
 * immutable value with data-class equality and copy.
 */
package app.meltemex.configuration.selection

import com.valraren.tda.components.meltemex.repository.MeltemexConfigModel
import com.valraren.tda.data.storage.provider.tables.meltemex.MeltemexConfigurationCurrentSelectionEntity

data class DataWrapper(
    val configModel: MeltemexConfigModel,
    val oldSelection: MeltemexConfigurationCurrentSelectionEntity
)
