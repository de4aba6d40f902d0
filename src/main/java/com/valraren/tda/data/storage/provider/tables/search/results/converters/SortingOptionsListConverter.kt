/*
 * Room type converter for nullable SortOption lists; the anonymous TypeReference subclass keeps
 * the generic element type, so Jackson can rebuild List<SortOption> despite erasure.
 */
package com.valraren.tda.data.storage.provider.tables.search.results.converters

import com.fasterxml.jackson.core.type.TypeReference
import com.valraren.network.models.response.common.sort.SortOption
import com.valraren.tda.data.storage.provider.room.converters.BaseNullableListConverter

class SortingOptionsListConverter : BaseNullableListConverter<SortOption>() {

    override fun getTypeReference(): TypeReference<List<SortOption>> {
        return object : TypeReference<List<SortOption>>() {}
    }
}
