/*
 * Builds the welcome and FAQ tab: one tab header mapped to a list that starts with an optional
 * welcome header, then each content block, an optional footer banner and a closing dotted
 * separator. Each content block is routed by the CollapsibleType that collapsibleDtoMapper derives
 * from its collapsible settings. Collapsed blocks become one GenericContentUIModel, truncated ones
 * become per-paragraph truncated text, and unknown ones become formatted descriptions. Images,
 * CTAs and a separator between blocks follow each body in that order. Titles go through
 * stringProvider and HTML text through htmlFormatter.
 */
package com.valraren.tda.components.destinationcontent.mappers.content.ui

import com.valraren.network.models.response.common.GenericContentWithTextArray
import com.valraren.network.models.response.destinations.destination.DestinationBanner
import com.valraren.network.models.response.destinations.destination.DestinationContent
import com.valraren.network.models.response.destinations.destination.DestinationTabContent
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.addIfNotNull
import com.valraren.tda.compkit.extensions.orZero
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.GenericContentUIModel
import com.valraren.tda.compkit.ui.viewmodels.HeaderTitleUiModel
import com.valraren.tda.compkit.ui.viewmodels.InfoBannerUiModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TabViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TruncatedTextUIModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationImageUiModel
import com.valraren.tda.components.destinationcontent.uimodels.DestinationWelcomeHeaderUiModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.generic.Collapsible
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.models.generic.mappers.TextItemsDtoMapper

class WelcomeAndFaqMapper(
    private val stringProvider: StringProvider,
    private val collapsibleDtoMapper: CollapsibleDtoMapper,
    private val htmlFormatter: HtmlFormatter,
    private val textItemsDtoMapper: TextItemsDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
) : DestinationTabMapper {

    /**
     * Returns null for null content; otherwise a one-entry map keyed by the tab model with the
     * translated title, tag and type.
     */
    @Suppress("LongMethod")
    override fun mapTab(
        content: DestinationTabContent?,
        tabTag: Int,
        tabType: String,
    ): Map<TabViewModel, List<BaseViewModel>>? {
        return content?.let {
            mapOf(
                TabViewModel(
                    title = stringProvider.getTranslation(content.title),
                    tag = tabTag,
                    tabType = tabType,
                ) to mapTabContent(it)
            )
        }
    }

    fun mapTabContent(destinationTabContent: DestinationTabContent): List<BaseViewModel> {
        // The last index marks the one block that gets no separator. With three contents it is 2,
        // so indices 0 and 1 get a trailing separator and index 2 does not. For an empty list the
        // loop never runs, and for a null list it is skipped too.
        val hasAnyItem: Int = destinationTabContent.contents?.lastIndex.orZero()
        return buildList {
            addIfNotNull(
                mapWelcomeHeader(destinationTabContent.header)
            )
            // every content item except the last one gets a trailing separator
            destinationTabContent
                .contents
                ?.forEachIndexed { index, content ->
                    addAll(mapContent(content, index < hasAnyItem))
                }
            addIfNotNull(
                mapBanner(destinationTabContent.footerBanner)
            )
            // This dotted separator is added even when the header, contents and banner are all
            // absent, so the returned list is never empty.
            add(
                SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_small_dots)
            )
        }
    }

    /**
     * The body comes first, then images and CTAs. Both addSeparator and the collapsible type
     * decide the closing separator, and the last block gets none.
     */
    fun mapContent(destinationContent: DestinationContent, addSeparator: Boolean) = destinationContent
        .contentText
        .let { destinationContentText ->
            val collapsibleType: Collapsible.CollapsibleType = collapsibleDtoMapper
                .mapCollapsible(
                    destinationContentText?.collapsible
                )
                .type
            buildList {
                addAll(
                    mapByCollapsibleType(
                        collapsibleType = collapsibleType,
                        contentText = destinationContentText,
                        title = destinationContent.title
                    )
                )
                addAll(mapImages(destinationContentText))
                addAll(mapCtas(destinationContentText))
                // Example: addSeparator true with TRUNCATED gives a jagged separator, true with
                // COLLAPSED falls to the else branch and gives a flat one, and false adds nothing.
                if (addSeparator && collapsibleType != Collapsible.CollapsibleType.COLLAPSED) {
                    add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_jagged))
                } else if (addSeparator) {
                    add(SeparatorViewModel(20004, iconResource = R.drawable.ic_tab_separator_flat))
                }
            }
        }

    /**
     * A null header or null header text yields null, which mapTabContent skips; the header's title
     * and CTA are not used here.
     */
    fun mapWelcomeHeader(header: DestinationBanner?): BaseViewModel? {
        return header
            ?.text
            ?.let { tent ->
                DestinationWelcomeHeaderUiModel(text = stringProvider.getTranslation(tent))
            }
    }

    /**
     * Each URL comes from imageDtoMapper and every image gets type 5; missing contentText or
     * images give an empty list.
     */
    private fun mapImages(contentText: GenericContentWithTextArray?): List<BaseViewModel> {
        return contentText
            ?.images
            ?.map {
                DestinationImageUiModel(
                    imageUrl = imageDtoMapper.getImageUrl(it),
                    type = 5
                )
            }
            .orEmpty()
    }

    /**
     * Produces one tertiary button per CTA, with a missing title or target replaced by an empty
     * string; null input gives an empty list.
     */
    private fun mapCtas(contentText: GenericContentWithTextArray?): List<BaseViewModel> {
        return contentText
            ?.ctas
            ?.map {
                TertiaryButtonViewModel(
                    title = stringProvider.getTranslation(it.title ?: ""),
                    target = it.target ?: ""
                )
            }
            .orEmpty()
    }

    private fun mapByCollapsibleType(
        collapsibleType: Collapsible.CollapsibleType,
        contentText: GenericContentWithTextArray?,
        title: String,
    ): List<BaseViewModel> {
        // The when has no else branch, so a new CollapsibleType value will not compile until it is
        // handled here.
        return when (collapsibleType) {
            Collapsible.CollapsibleType.COLLAPSED -> {
                mapCollapsedContent(
                    content = contentText,
                    title = title,
                    collapsibleType = collapsibleType
                )
            }
            Collapsible.CollapsibleType.TRUNCATED -> {
                mapTruncatedContent(contentText, title)
            }
            Collapsible.CollapsibleType.UNKNOWN -> {
                mapUnknownContent(contentText, title)
            }
        }
    }

    /**
     * The header is added even when contentText is null, so an unknown block always shows its
     * title. Each text group becomes one description whose items are joined by newlines before
     * HTML formatting into a parcelable spannable.
     */
    private fun mapUnknownContent(
        contentText: GenericContentWithTextArray?,
        title: String,
    ): List<BaseViewModel> {
        return buildList {
            add(
                HeaderTitleUiModel(
                    title = stringProvider.getTranslation(title)
                )
            )
            contentText
                ?.text
                ?.forEach { textItems ->
                    add(DescriptionViewModel(paragraph = htmlFormatter.toParcelableSpannable(textItems.items.joinToString(separator = "\n"))))
                }
        }
    }

    /**
     * Like mapUnknownContent, the header is always added, but each text group's joined items are
     * reduced to plain text and wrapped with truncation limits instead of being formatted.
     */
    private fun mapTruncatedContent(
        contentText: GenericContentWithTextArray?,
        title: String,
    ): List<BaseViewModel> {
        return buildList {
            add(
                HeaderTitleUiModel(
                    title = stringProvider.getTranslation(title)
                )
            )
            contentText
                ?.text
                ?.forEach { textItems ->
                    val truncateWhen = contentText.collapsible?.truncateWhen ?: Int.MAX_VALUE
                    val truncateTo = contentText.collapsible?.truncateTo ?: Int.MAX_VALUE
                    add(
                        TruncatedTextUIModel(
                            truncateWhen = truncateWhen,
                            truncateTo = truncateTo,
                            description = htmlFormatter.toPlainText(
                                textItems.items.joinToString(
                                    separator = "\n"
                                )
                            )
                        )
                    )
                }
        }
    }

    /**
     * Unlike the other two branches, null content gives an empty list with no header. The only
     * caller passes COLLAPSED, so shouldCollapsePadding and therefore showIndicator are true. Text
     * groups that textItemsDtoMapper maps to null are dropped, and links keep only their URLs.
     */
    private fun mapCollapsedContent(
        content: GenericContentWithTextArray?,
        title: String,
        collapsibleType: Collapsible.CollapsibleType,
    ): List<BaseViewModel> {
        val shouldCollapsePadding = collapsibleType == Collapsible.CollapsibleType.COLLAPSED
        return content?.let {
            listOf(
                GenericContentUIModel(
                    collapsible = collapsibleDtoMapper.mapCollapsible(content.collapsible),
                    title = stringProvider.getTranslation(title),
                    images = imageDtoMapper.mapImages(content.images),
                    texts = content.text
                        ?.mapNotNull { textItemsResponse ->
                            textItemsDtoMapper.mapTextItems(textItemsResponse)
                        },
                    links = content.links?.map { it.url },
                    showIndicator = shouldCollapsePadding,
                    paddingConfig = GenericContentUIModel.PaddingConfig(
                        rootPadding = GenericContentUIModel.Padding(
                            start = 16,
                            end = 16,
                            top = 24,
                            bottom = 16,
                        ),
                        contentPadding = GenericContentUIModel.Padding(
                            start = 16,
                            end = 16,
                            top = 16,
                            bottom = 16,
                        ),
                    ),
                )
            )
        }.orEmpty()
    }

    /**
     * Mirrors the explore tab banner: a null banner gives null, the title and CTA title fall back
     * to empty strings before translation, and a missing CTA leaves actionTarget null.
     */
    fun mapBanner(destinationBanner: DestinationBanner?): InfoBannerUiModel? {
        return destinationBanner?.let {
            InfoBannerUiModel(
                title = stringProvider.getTranslation(destinationBanner.title ?: ""),
                subTitle = stringProvider.getTranslation(destinationBanner.text),
                actionTarget = destinationBanner.cta?.target,
                actionText = stringProvider.getTranslation(destinationBanner.cta?.title ?: ""),
            )
        }
    }

    companion object
}
