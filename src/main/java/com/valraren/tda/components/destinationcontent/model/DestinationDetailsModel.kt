/*
 * Sorts a details request into a DetailsTypes value. A null categoryDetails gives CATEGORY, the
 * interests category name gives INTERESTS, and anything else gives RECOMMENDATION.
 */
package com.valraren.tda.components.destinationcontent.model

import com.valraren.tda.components.destinationcontent.mappers.DestinationCategoryTypes
import com.valraren.tda.components.destinationcontent.mappers.details.ui.factory.DetailsTypes

class DestinationDetailsModel {

    fun resolveDetailsType(
        category: String,
        categoryDetails: String?
    ) : DetailsTypes {
        // Order matters here: the null check runs first, so an interests category without details
        // still resolves to CATEGORY.
        return when {
            isDetailsAbsent(categoryDetails) -> DetailsTypes.CATEGORY
            isInterests(category) -> DetailsTypes.INTERESTS
            else -> DetailsTypes.RECOMMENDATION
        }
    }
    fun isInterests(category: String?) = category == DestinationCategoryTypes.INTERESTS.categoryName
    fun isDetailsAbsent(categoryDetails: String?) = categoryDetails == null
}
