/*
 * Common contract for the screen mappers: each builds one DestinationDetailsUiModel from a details
 * response, the category, optional category details and an optional toolbar title, and may ignore
 * inputs it does not need.
 */
package com.valraren.tda.components.destinationcontent.mappers.details.ui

import com.valraren.network.models.response.destinations.details.DestinationDetailsResponse
import com.valraren.tda.components.destinationcontent.uimodels.DestinationDetailsUiModel

interface DestinationDetailsScreenMapper {

    fun map(
        response: DestinationDetailsResponse,
        category: String,
        categoryDetails: String?,
        toolbarTitle: String?
    ): DestinationDetailsUiModel

}
