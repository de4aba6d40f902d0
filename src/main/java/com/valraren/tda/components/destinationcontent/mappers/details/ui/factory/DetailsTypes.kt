package com.valraren.tda.components.destinationcontent.mappers.details.ui.factory

/**
 * Which details screen a destination details route shows: a whole category, an interest, or one
 * recommendation of a category.
 */
enum class DetailsTypes {
    CATEGORY,
    INTERESTS,
    RECOMMENDATION
}
