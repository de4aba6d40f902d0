/*
 * Common abstract base for holders that display one DestinationCarouselItemUiModel, so carousel
 * and grid item holders share one type.
 */
package com.valraren.tda.components.destinationcontent.adapters.viewholders

import android.view.View
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.destinationcontent.uimodels.DestinationCarouselItemUiModel

internal abstract class BaseDestinationItemViewHolder(itemView: View) :
    BaseViewHolder<DestinationCarouselItemUiModel>(itemView)
