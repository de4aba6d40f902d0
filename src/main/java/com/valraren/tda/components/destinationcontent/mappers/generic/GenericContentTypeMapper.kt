/*
 * Turns a network GenericContent into one of three UI models, chosen by the collapsible type that
 * CollapsibleDtoMapper reads from it: a collapsed expandable block, a truncated plain-text block,
 * or an HTML description. mapContent is the dispatching entry point, and the three builders are
 * public, so callers can use them directly. The truncated path and the description path both
 * flatten the text items through joinTextItems before handing them to HtmlFormatter.
 */
package com.valraren.tda.components.destinationcontent.mappers.generic

import com.valraren.network.models.response.common.GenericContent
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.Collapsible.CollapsibleType
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class GenericContentTypeMapper(
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val imageDtoMapper: ImageDtoMapper,
    private val collapsibleDtoMapper: CollapsibleDtoMapper
) {

    /**
     * Returns null when content is null. For the collapsed case, an explicit title wins over
     * content.title, and an empty string is used if both are null; the chosen title is translated
     * later.
     */
    fun mapContent(content: GenericContent?, title: String? = null): BaseViewModel? = content?.let {
        when (collapsibleDtoMapper.mapType(content.collapsible?.type)) {
            CollapsibleType.COLLAPSED -> mapCollapsedContent(
                content = content,
                title = title ?: content.title ?: ""
            )

            CollapsibleType.TRUNCATED -> mapTruncatedText(content)

            CollapsibleType.UNKNOWN -> mapDescription(content)
        }
    }

    /**
     * Missing truncation limits default to Int.MAX_VALUE, so absent settings become the largest
     * possible threshold rather than zero.
     */
    fun mapTruncatedText(content: GenericContent) = TruncatedTextUIModel(
        truncateWhen = content.collapsible?.truncateWhen ?: Int.MAX_VALUE,
        truncateTo = content.collapsible?.truncateTo ?: Int.MAX_VALUE,
        description = joinTextItems(content).let {
            htmlFormatter.toPlainText(it)
        }
    )

    fun mapCollapsedContent(content: GenericContent, title: String) = GenericContentUIModel(
        collapsible = collapsibleDtoMapper.mapCollapsible(content.collapsible),
        title = stringProvider.getTranslation(title),
        images = imageDtoMapper.mapImages(content.images),
        text = TextItemsDtoMapper.mapTextItems(content.text),
        links = content.links?.map { it.url },
        isCollapsed = true,
        paddingConfig = GenericContentUIModel.PaddingConfig(
            rootPadding = GenericContentUIModel.Padding(NO_PADDING),
            contentPadding = GenericContentUIModel.Padding(NO_PADDING)
        ),
        showIndicator = true
    )

    fun mapDescription(content: GenericContent): DescriptionViewModel {
        return DescriptionViewModel(paragraph = joinTextItems(content).let {
            htmlFormatter.toParcelableSpannable(it)
        })
    }

    /**
     * Joins the text items with newlines, so items [a, b] give "a\nb". Null text or null items
     * give an empty string.
     */
    fun joinTextItems(content: GenericContent): String {
        return content.text?.items?.joinToString(separator = "\n") ?: ""
    }

    companion object {
        /**
         * Used for both the root padding and the content padding of collapsed content.
         */
        private const val NO_PADDING = 16
    }
}
