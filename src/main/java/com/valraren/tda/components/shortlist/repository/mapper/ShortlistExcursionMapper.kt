/*
 * Declares how stored shortlist excursion rows are turned into excursion shortlist item models,
 * one per row.
 */
package com.valraren.tda.components.shortlist.repository.mapper

import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity

interface ShortlistExcursionMapper {
    fun toModels(entities: List<ShortlistExcursionEntity>): List<ShortlistItemModel.ExcursionShortlist>
}
