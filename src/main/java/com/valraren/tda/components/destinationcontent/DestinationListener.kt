/*
 * Lets a screen react to taps on destination carousel items, what-to-do items and the map; each
 * handler does nothing by default, so a subclass overrides only the ones it needs.
 */
package com.valraren.tda.components.destinationcontent

import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationMapUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWhatToDoItemUiModel

abstract class DestinationListener : BaseViewHolder.BaseInteractionListener() {
    open fun onCarouselItemClick(model: DestinationCarouselItemUiModel) {}

    open fun onWhatToDoItemClick(model: DestinationWhatToDoItemUiModel) {}

    open fun onMapClick(model: DestinationMapUiModel) {}
}
