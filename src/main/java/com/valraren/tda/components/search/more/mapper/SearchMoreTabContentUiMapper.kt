/*
 * Turns booking-layer "more" tab items into display rows. Title and subtitle go through the string
 * provider for translation, and the icon name is resolved to a drawable resource id.
 */
package com.valraren.tda.components.search.more.mapper

import com.valraren.tda.components.bookholiday.model.SearchTabsMoreItem
import com.valraren.tda.components.search.more.uimodel.SearchMoreItemUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils

class SearchMoreTabContentUiMapper(private val stringProvider: StringProvider) {

    fun toUiModels(moreTabItems: List<SearchTabsMoreItem>): List<SearchMoreItemUiModel> {
        // The list keeps its order and size. A null subtitle gives a null description and skips
        // the translation call.
        return moreTabItems.map { moreTab: SearchTabsMoreItem ->
            SearchMoreItemUiModel(
                title = stringProvider.getTranslation(moreTab.title),
                icon = IconUtils.getDrawableResource(moreTab.icon),
                description = moreTab.subtitle?.let { stringProvider.getTranslation(it) },
                target = moreTab.target
            )
        }
    }
}
