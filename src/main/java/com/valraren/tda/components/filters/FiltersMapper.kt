/*
 * Declares conversion of API filter data into the stored filter form; the selections, custom
 * ranges and fallback filters are optional and default to null.
 */
package com.valraren.tda.components.filters

import com.valraren.network.models.response.common.filters.FiltersApi
import com.valraren.tda.data.storage.provider.tables.filters.models.CustomRange
import com.valraren.tda.data.storage.provider.tables.filters.models.FiltersDb

interface FiltersMapper {

	fun convertApiToDb(
		api: FiltersApi?,
		selectedFilters: List<String>? = null,
		customRanges: List<CustomRange>? = null,
		fallbackFilters: FiltersDb? = null
	): FiltersDb

}
