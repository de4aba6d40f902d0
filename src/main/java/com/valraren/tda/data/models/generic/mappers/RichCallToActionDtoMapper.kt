/*
 * Copies layout and action between the network and generic RichCallToAction models in both
 * directions, with no conversion of either value.
 */
package com.valraren.tda.data.models.generic.mappers

import com.valraren.network.models.response.common.cta.richcta.RichCallToAction

object RichCallToActionDtoMapper {

    fun mapToRichCallToAction(
        richCallToActionApi: RichCallToAction
    ): com.valraren.tda.data.models.generic.RichCallToAction {
        // Inside run, layout and action resolve to the receiver's properties, so each mapper reads
        // from its own argument.
        return richCallToActionApi.run {
            com.valraren.tda.data.models.generic.RichCallToAction(
                layout = layout,
                action = action
            )
        }
    }

    fun mapToRichCallToActionApi(
        richCallToAction: com.valraren.tda.data.models.generic.RichCallToAction
    ): RichCallToAction {
        return richCallToAction.run {
            RichCallToAction(
                layout = layout,
                action = action
            )
        }
    }
}
