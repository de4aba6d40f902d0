/*
 * Picks the screen mapper for a destination details screen. The injected model sorts the category
 * and details strings into a DetailsTypes value. From that value the factory builds a new
 * category, interests or recommendations mapper, and all three share the same string provider and
 * generic content mapper.
 */
package com.valraren.tda.components.destinationcontent.mappers.details.ui.factory

import com.valraren.tda.components.destinationcontent.mappers.details.ui.CategoryScreenMapper
import com.valraren.tda.components.destinationcontent.mappers.details.ui.DestinationDetailsScreenMapper
import com.valraren.tda.components.destinationcontent.mappers.details.ui.InterestsScreenMapper
import com.valraren.tda.components.destinationcontent.mappers.details.ui.RecommendationsScreenMapper
import com.valraren.tda.components.destinationcontent.mappers.generic.GenericContentTypeMapper
import com.valraren.tda.components.destinationcontent.model.DestinationDetailsModel
import com.valraren.tda.core.resources.StringProvider

class DestinationDetailsMapperFactory(
    private val stringProvider: StringProvider,
    private val genericContentTypeMapper: GenericContentTypeMapper,
    private val model: DestinationDetailsModel
) {

    fun createScreenMapper(category: String, categoryDetails: String?): DestinationDetailsScreenMapper {
        val types = model.resolveDetailsType(category, categoryDetails)
        // The when has a branch for each of the three DetailsTypes values and no else. A new
        // DetailsTypes value therefore stops this from compiling until a branch is added for it.
        return when (types) {
            DetailsTypes.CATEGORY -> CategoryScreenMapper(stringProvider, genericContentTypeMapper)
            DetailsTypes.INTERESTS -> InterestsScreenMapper(stringProvider, genericContentTypeMapper)
            DetailsTypes.RECOMMENDATION -> RecommendationsScreenMapper(stringProvider, genericContentTypeMapper)
        }
    }
}
