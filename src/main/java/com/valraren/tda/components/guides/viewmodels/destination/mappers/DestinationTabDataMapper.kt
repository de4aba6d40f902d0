/*
 * Turns a booking's destination data into the content of one selected guide tab: view models, a
 * title, carousel images and a share model. mapTabContent stores the tab type in selectedTabType
 * and then walks each destination. The find* helpers compare hash codes of ids or titles against
 * that stored value, and on a match they append view models to one shared mutable list. Matching
 * runs in a fixed order: the destination itself, then its first region's info entries, region
 * section titles and resorts. Extension mappers turn the matched response objects into
 * description, title, separator, button and carousel view models.
 */
package com.valraren.tda.components.guides.viewmodels.destination.mappers

import android.annotation.SuppressLint
import android.text.Html
import androidx.core.util.Pair
import app.system.nullToEmpty
import app.util.date.DateHelper
import com.valraren.network.models.response.booking.CarouselResponse
import com.valraren.network.models.response.booking.destination.BookingDestinationResponse
import com.valraren.network.models.response.booking.destination.BrochureResponse
import com.valraren.network.models.response.booking.destination.DestinationRegionResponse
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.network.models.response.common.text.TextContentResponse
import com.valraren.tda.R
import com.valraren.tda.compkit.sharing.ShareModel
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.CenteredTextViewModel
import com.valraren.tda.compkit.ui.viewmodels.ConceptViewModel
import com.valraren.tda.compkit.ui.viewmodels.DescriptionViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.tda.components.guides.utils.MapperUtils
import com.valraren.tda.components.guides.viewmodels.destination.containers.TabContentMappedData
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.IconUtils
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.booking.destination.mappers.BrochureDtoMapper
import com.valraren.tda.data.models.booking.destination.mappers.getId
import com.valraren.tda.data.models.booking.destination.mappers.getDestinationName
import com.valraren.tda.data.models.booking.destination.mappers.getResortName
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.tda.data.utils.BookingUtils
import java.util.Date
import javax.inject.Inject

/**
 * Injected helpers supply translations, HTML conversion, booking phase and dates, image URLs and
 * brochure validity; selectedTabType is the only mutable state.
 */
class DestinationTabDataMapper @Inject constructor(
    private val dateHelper: DateHelper,
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val bookingUtils: BookingUtils,
    private val imageDtoMapper: ImageDtoMapper,
    private val brochureDtoMapper: BrochureDtoMapper,
) {

    /**
     * Holds the hash of the tab being mapped, and is -1 until mapTabContent first runs. Every
     * isSelectedTab call reads it, so the helpers only match after mapTabContent has set it, and
     * calls for different tabs must not interleave on one instance.
     */
    @JvmField
    var selectedTabType: Int = -1

    /**
     * Returns null only for a null booking; otherwise it returns either the matched content or a
     * missing-information placeholder.
     */
    fun mapTabContent(tabType: Int, booking: Booking?): TabContentMappedData? {
        // Stored before the null check, so even a null booking changes the selected tab.
        selectedTabType = tabType

        if (booking == null) {
            return null
        }

        val viewModels = mutableListOf<BaseViewModel>()
        var titleName: String? = null
        var carousel: List<CarouselImageViewModel>? = null
        // map runs the search for every destination, not just up to the first hit. A later
        // destination that also matches still appends its view models, but the title and carousel
        // come only from the first non-null pair.
        booking.destinations
            ?.map { findDestinationTitleAndCarousel(viewModels, it) }
            ?.firstOrNull { it != null }
            ?.apply {
                titleName = first
                carousel = second
            }
        // When nothing matched, the share text gets an empty location.
        val shareModel =
            createShareModel(
                booking,
                titleName.orEmpty()
            )
        return when {
            // Needs more than one view model. A match that produced zero or one, such as a region
            // title match, which appends none, falls through to the placeholder.
            viewModels.size > 1 -> {
                TabContentMappedData(
                    viewModels,
                    titleName.orEmpty(),
                    "",
                    tabType,
                    carousel ?: emptyList(),
                    shareModel,
                    ConceptViewModel()
                )
            }
            else -> {
                // Placeholder content: missing-information title and message, an alert icon and a
                // single camera placeholder image.
                TabContentMappedData(
                    stringProvider.getString(R.string.missing_information),
                    R.drawable.alert3,
                    tabType,
                    listOf(CarouselImageViewModel(R.drawable.camera_placeholder)),
                    listOf(
                        CenteredTextViewModel(
                            centeredText = stringProvider.getString(R.string.missing_information_message)
                        )
                    )
                )
            }
        }
    }

    /**
     * Checks the destination's own id first. On a match it adds the country-level info sections
     * and titles the tab with the joined destination names; otherwise it searches the
     * destination's regions.
     */
    fun findDestinationTitleAndCarousel(
        viewModels: MutableList<BaseViewModel>,
        it: BookingDestinationResponse
    ): Pair<String, List<CarouselImageViewModel>>? {
        return if (isSelectedTab(it.getId().hashCode())) {
            viewModels += it.infoSections.mapInfoSections()
            Pair(MapperUtils.joinNames(it.destinationInfos), it.carousel.mapCarouselImages())
        } else {
            findDestinationRegionTitleAndCarousel(viewModels, it)
        }
    }

    fun findDestinationRegionTitleAndCarousel(
        viewModels: MutableList<BaseViewModel>,
        bookingDestination: BookingDestinationResponse
    ): Pair<String, List<CarouselImageViewModel>>? {
        // Only the first region is searched. The elvis chain tries region info ids, then region
        // section titles, then resort ids, and stops at the first non-null pair; a null or empty
        // region list gives null.
        return bookingDestination.destinationRegions?.let { regions ->
            regions.firstOrNull()
                ?.let {
                    findRegionInfoTitleAndCarousel(viewModels, it)
                        ?: it.findRegionTitleAndCarousel()
                        ?: findResortTitleAndCarousel(viewModels, it)
                }
        }
    }

    /**
     * Returns the region info name with the carousel of the region detail at the same index. The
     * return inside the inline lambdas leaves this method directly, so the first matching entry
     * wins. Null region details or region info give null.
     */
    fun findRegionInfoTitleAndCarousel(
        viewModels: MutableList<BaseViewModel>,
        destinationRegion: DestinationRegionResponse
    ): Pair<String, List<CarouselImageViewModel>>? {
        // Brochures of every region detail are collected before any id matching. They are added
        // to viewModels only when a region info entry matches.
        destinationRegion.regionDetails?.apply {
            val brochures = mutableListOf<BaseViewModel>()
            forEach {
                if (it.brochure != null) {
                    brochures += it.brochure.mapBrochure(it.getDestinationName())
                }
            }

            // Region info entries are matched to region details by position
            destinationRegion.regionInfo?.let {
                it.forEachIndexed { index, destinationInfoResponse ->
                    val id = destinationInfoResponse.id
                    if (id != null && isSelectedTab(id.hashCode())) {
                        // Brochures from all region details go in front of the matched detail's
                        // sections, not just the matched detail's own brochure.
                        viewModels += brochures
                        viewModels += this[index].infoSections.mapInfoSections()
                        return Pair(
                            destinationInfoResponse.name,
                            this[index].carousel.mapCarouselImages()
                        )
                    }
                }
            }
        }
        return null
    }

    /**
     * Matches a detail's info section by the hash of its raw, non-empty title. It returns the
     * translated title with HTML removed and that detail's carousel, and unlike the other matchers
     * it appends nothing to the view model list.
     */
    fun DestinationRegionResponse.findRegionTitleAndCarousel(): Pair<String, List<CarouselImageViewModel>>? {
        this.regionDetails?.forEach { detail ->
            detail.infoSections?.forEach { infoSection ->
                if (infoSection.title.orEmpty().isNotEmpty() &&
                    isSelectedTab(infoSection.title.orEmpty().hashCode())
                ) {
                    return Pair(
                        htmlFormatter.toSpanned(
                            stringProvider.getTranslation(infoSection.title.orEmpty())
                        ).toString(),
                        detail.carousel.mapCarouselImages()
                    )
                }
            }
        }
        return null
    }

    /**
     * Resorts are matched by id hash. The first match appends its brochure, named with the
     * region's resort name, before its info sections.
     */
    fun findResortTitleAndCarousel(
        viewModels: MutableList<BaseViewModel>,
        region: DestinationRegionResponse
    ): Pair<String, List<CarouselImageViewModel>>? {
        region.resorts?.forEach { resort ->
            if (isSelectedTab(resort.getId().hashCode())) {
                viewModels += resort.brochure.mapBrochure(region.getResortName())
                viewModels += resort.infoSections.mapInfoSections()

                return Pair(resort.getDestinationName(), resort.carousel.mapCarouselImages())
            }
        }
        return null
    }

    /**
     * For each section, adds rows in this order: an icon separator, then a separator and title,
     * the section's own paragraphs, an optional plain separator, and finally the content
     * descriptions. A null list gives an empty list.
     */
    fun List<TextContentResponse>?.mapInfoSections(): MutableList<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        this?.forEach {
            var isIcon = false
            val drawableResource = IconUtils.getDrawableResource(it.icon)
            // -1 means the icon has no drawable.
            if (drawableResource != -1) {
                viewModels += SeparatorViewModel(SLAB_SEPARATOR_SIZE_20, drawableResource)
                isIcon = true
            }
            val descriptions = it.mapDescriptions()
            var added = false
            // The title is shown only when its translation is not blank (characters up to space
            // are trimmed) and the section has content descriptions to go under it.
            if (stringProvider.getTranslation(it.title ?: "").trim { char -> char <= ' ' }.isNotEmpty()) {
                if (descriptions.isNotEmpty()) {
                    viewModels += SeparatorViewModel(SLAB_SEPARATOR_SIZE_20_01)
                    viewModels += TitleViewModel(stringProvider.getTranslation(it.title ?: ""))
                    added = true
                }
            }

            var paraphrasedAdded = false
            it.descriptions?.forEach { paragraph ->
                if (paragraph.isNotEmpty()) {
                    paraphrasedAdded = true
                    viewModels +=
                        DescriptionViewModel(
                            paragraph = htmlFormatter.toParcelableSpannable(
                                stringProvider.getTranslation(
                                    paragraph
                                )
                            )
                        )
                }
            }

            // Adds a plain separator only when content descriptions would otherwise follow nothing
            // from this section. Example: no icon, a blank title, no non-empty paragraphs and two
            // content entries give one separator and then two descriptions.
            if (descriptions.isNotEmpty() && !added && !isIcon && !paraphrasedAdded) {
                viewModels.add(SeparatorViewModel(SLAB_SEPARATOR_SIZE_20_01))
            }
            viewModels += descriptions
        }
        return viewModels
    }

    /**
     * Returns no rows for a null brochure or one the brochure mapper rejects. Otherwise it returns
     * up to three rows (title, copy, call-to-action button), each only when present.
     */
    fun BrochureResponse?.mapBrochure(resortName: String): List<BaseViewModel> {
        if (this == null || !this@DestinationTabDataMapper.brochureDtoMapper.isValid(this)) {
            return emptyList()
        }

        val brochureViewModels = mutableListOf<BaseViewModel>()

        val title: String = this.title
        if (title.isNotEmpty()) {
            // The title is reduced from HTML to plain text and used as a string key. The
            // regex-escaped [destination] placeholder is replaced by resortName.
            val tag = Html.fromHtml(title).toString()
            brochureViewModels.add(
                TitleViewModel(
                    stringProvider.getStringByKey(
                        tag,
                        Pair("\\[destination\\]", resortName)
                    )
                )
            )
        }
        if (this.copy.isNotEmpty()) {
            brochureViewModels += DescriptionViewModel(
                paragraph = htmlFormatter.toParcelableSpannable(
                    stringProvider.getTranslation(
                        this.copy
                    )
                )
            )
        }

        this.cta?.let {
            brochureViewModels += TertiaryButtonViewModel(
                title = stringProvider.getTranslation(it.title.orEmpty()),
                target = it.target.nullToEmpty()
            )
        }

        return brochureViewModels
    }

    /**
     * Each image becomes a carousel entry with -1 and an empty string as its first two arguments,
     * carrying the URL from imageDtoMapper. A null carousel or image list gives an empty list.
     */
    fun CarouselResponse?.mapCarouselImages(): MutableList<CarouselImageViewModel> {
        val imagesList = mutableListOf<CarouselImageViewModel>()

        this?.images?.forEach {
            imagesList += CarouselImageViewModel(-1, "", imageDtoMapper.getImageUrl(it))
        }

        return imagesList
    }

    /**
     * Each content entry becomes one description whose paragraph is its translated descriptions
     * joined by MapperUtils.joinLines. Entries whose translations are absent or join to an empty
     * string are skipped, and the title is set only when the raw title is non-empty.
     */
    fun TextContentResponse.mapDescriptions(): MutableList<BaseViewModel> {
        val viewModels = mutableListOf<BaseViewModel>()
        this.content?.let {
            it.forEach { content ->
                val text = content.descriptions?.map { desc ->
                    stringProvider.getTranslation(desc)
                }
                if (!text.isNullOrEmpty() && MapperUtils.joinLines(text).isNotEmpty()) {
                    val title: ParcelableSpannableString? =
                        if (content.title.isNullOrEmpty()) {
                            null
                        } else {
                            htmlFormatter.toParcelableSpannable(
                                stringProvider.getTranslation(
                                    content.title ?: ""
                                )
                            )
                        }
                    viewModels.add(
                        DescriptionViewModel(
                            title = title,
                            paragraph = htmlFormatter.toParcelableSpannable(MapperUtils.joinLines(text))
                        )
                    )
                }
            }
        }
        return viewModels
    }

    /**
     * Tabs are identified by string hash codes, so two different ids with equal hashes would both
     * count as selected.
     */
    fun isSelectedTab(hashCode: Int): Boolean {
        return hashCode == selectedTabType
    }

    @SuppressLint("SwitchIntDef")
    fun createShareModel(
        booking: Booking,
        location: String
    ): ShareModel {
        // Phase 0 picks the pre-trip text, 1 and 3 the today text, 2 and 4 the during text, and
        // any other value the post-trip text.
        val titleId: Int =
            when (bookingUtils.getBookingPhase(booking)) {
                0 -> R.string.destination_share_pre
                1, 3 -> R.string.destination_share_today
                2, 4 -> R.string.destination_share_during
                else -> R.string.destination_share_post
            }
        // location fills [destination], and the days from now to departure, as computed by
        // dateHelper, fill [number_of_days].
        return ShareModel(
            stringProvider,
            DESTINATION_ACTION,
            titleId,
            Pair("\\[destination\\]", location),
            Pair(
                "\\[number_of_days\\]",
                dateHelper.daysBetween(
                    Date(),
                    bookingUtils.getDepartureDate(booking)
                ).toString()
            )
        )
    }

    companion object {
        private const val SLAB_SEPARATOR_SIZE_20_01 = 20005
        private const val SLAB_SEPARATOR_SIZE_20 = 20004
        private const val DESTINATION_ACTION = "Destination"
    }
}
