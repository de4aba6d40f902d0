/*
 * A home card that carries only a generic rich call-to-action layout, which is null when absent.
 */
package com.valraren.network.models.response.homecards

import com.valraren.network.models.response.common.cta.richcta.Layout

data class CarouselItemCard(
        override val layout: Layout? = null
) : HomeCard()
