/*
 * Builds the data for one cyrovia detail screen from a list of cyrovia. It first picks the single
 * section that matches the requested type, then derives from it a screen title, an info list, an
 * optional booking button and an image carousel. All text is translated through StringProvider.
 * Missing values become empty strings, a null button or empty lists, so a type with no match still
 * yields a complete but empty result. The urgency text has day counts filled in relative to now.
 */
package com.valraren.tda.components.cyrovia.mappers

import androidx.core.util.Pair
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.network.models.response.booking.garda.cyrovia.AncillarySection
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.components.cyrovia.uimodels.CyroviaTitleUIModel
import com.valraren.tda.components.cyrovia.uimodels.CyroviaUrgencyUIModel
import com.valraren.tda.components.cyrovia.uimodels.AncillaryInfoUiModel
import com.valraren.tda.components.cyrovia.uimodels.containers.CyroviaDetailsMappedData
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import app.util.date.DateHelper
import java.util.Date

class CyroviaDetailMapper(
    private val stringProvider: StringProvider,
    private val dateHelper: DateHelper,
    private val imageDtoMapper: ImageDtoMapper
) {

    fun mapToMappedData(
        cyroviaType: String,
        cyroviaDetails: List<Ancillary>
    ): CyroviaDetailsMappedData {
        // The section is looked up once and shared by all four builders below, so every part of
        // the result describes the same section.
        val ancillarySection = findAncillarySection(cyroviaType, cyroviaDetails)
        return CyroviaDetailsMappedData(
            title = buildTitle(ancillarySection),
            list = buildInfoModels(ancillarySection),
            bookCta = buildPrimaryButton(ancillarySection),
            images = buildImageModels(ancillarySection)
        )
    }

    /**
     * Takes the first section across all cyrovia whose serviceId matches the type, ignoring
     * case. With no match this is null, and every builder then yields an empty title, no button
     * and empty lists.
     */
    private fun findAncillarySection(
        ancillaryType: String,
        cyroviaDetails: List<Ancillary>
    ) = cyroviaDetails.mapNotNull { it.ancillarySections }
        .flatten()
        .firstOrNull { it.serviceId?.equals(ancillaryType, ignoreCase = true) == true }

    private fun buildInfoModels(
        currentAncillary: AncillarySection?
    ): List<BaseViewModel> {
        // The list order is fixed: the urgency line comes first, then the title model, then one
        // model per info section in source order.
        val uiModels = mutableListOf<BaseViewModel>()

        buildUrgencyModel(currentAncillary)?.let {
            uiModels.add(it)
        }

        buildTitleModel(currentAncillary)?.let {
            uiModels.add(it)
        }

        currentAncillary
            ?.ancillaryDetails
            ?.infoSections
            ?.forEach { section ->
                val models = mutableListOf<AncillaryInfoUiModel>()
                // Header and intro count as present when they are non-empty, while the body must
                // be non-blank. So a body of only spaces counts as missing, but a header of only
                // spaces counts as present.
                val hasHeader = !section.header.isNullOrEmpty()
                val hasBody = !section.body.isNullOrBlank()
                val hasIntro = !section.intro.isNullOrEmpty()
                // Sections without any header, body or intro are skipped
                if (hasHeader || hasBody || hasIntro) {
                    models.add(
                            AncillaryInfoUiModel(
                            title = resolveString(section.header),
                            intro = resolveString(section.intro),
                            body = resolveString(section.body)
                        )
                    )
                }
                // Each section adds at most one model, so the info list grows by zero or one per
                // section.
                uiModels.addAll(models)
            }
        return uiModels
    }

    private fun buildPrimaryButton(
        currentAncillary: AncillarySection?
    ): PrimaryButtonViewModel? {
        if (currentAncillary == null) {
            return null
        }
        val target =
            currentAncillary.ancillaryDetails?.cta?.target
        val state =
            currentAncillary.ancillaryDetails?.ancillaryState?.key

        // Because && binds tighter than ||, the button is dropped when the target is null or
        // empty, or when the state key is neither AVAILABLE nor NO_STATE. For example, target "x"
        // with state "NOT_AVAILABLE" gives null, and so does a null state key.
        return if (target.isNullOrEmpty() || state != Availability.AVAILABLE.name &&
            state != Availability.NO_STATE.name
        ) {
            null
        } else {
            // The button is always enabled. The target was already checked to be non-empty, so the
            // "" fallback below is never used here.
            PrimaryButtonViewModel(
                title = resolveString(
                    currentAncillary
                        .ancillaryDetails
                        ?.cta
                        ?.layout
                        ?.title
                ),
                isEnabled = true,
                target = currentAncillary
                    .ancillaryDetails
                    ?.cta
                    ?.target ?: ""
            ,
                action = currentAncillary
                    .ancillaryDetails
                    ?.cta
                    ?.action
                    ?.method,
                headers = currentAncillary
                    .ancillaryDetails
                    ?.cta
                    ?.iabHeaders,
                body = currentAncillary
                    .ancillaryDetails
                    ?.cta
                    ?.action
                    ?.body,
                layoutStyle = currentAncillary
                    .ancillaryDetails
                    ?.cta
                    ?.layoutStyle
            )
        }
    }

    private fun buildImageModels(
        currentAncillary: AncillarySection?
    ): List<CarouselImageViewModel> {
        // Each image is turned into a URL and an orientation by ImageDtoMapper. A null section,
        // null details or a null image list all give an empty list.
        return currentAncillary
                ?.ancillaryDetails
                ?.images?.map {
                    val url = imageDtoMapper.getImageUrl(it)
                    val orientation = imageDtoMapper.getOrientation(it)
                    CarouselImageViewModel(imageType = orientation, imageUrl = url)
                }
            ?: emptyList()
    }

    private fun buildTitle(currentAncillary: AncillarySection?): String {
        return resolveString(currentAncillary?.title)
    }

    private fun buildTitleModel(
        currentAncillary: AncillarySection?
    ): CyroviaTitleUIModel? {
        val title = currentAncillary
            ?.ancillaryDetails
            ?.title
        val subTitle = currentAncillary
            ?.ancillaryDetails
            ?.subTitle

        // The title model is built when either value is non-empty. The missing one is then shown
        // as "".
        return if (title.isNullOrEmpty() && subTitle.isNullOrEmpty()) {
            null
        } else {
            CyroviaTitleUIModel(
                title = resolveString(title),
                subtitle = resolveString(subTitle)
            )
        }
    }

    private fun buildUrgencyModel(
        currentAncillary: AncillarySection?
    ): CyroviaUrgencyUIModel? {
        val ancillaryDetails = currentAncillary?.ancillaryDetails

        // A section without details produces no urgency line.
        return ancillaryDetails?.let {
            val ancillaryState = it.ancillaryState
            var state = ancillaryState?.key ?: ""
            // Title and subtitle are translated first. The translated text is then what gets
            // passed to getStringByKey together with the day-count pair.
            var title = resolveString(ancillaryState?.title)
            var subTitle = resolveString(ancillaryState?.subTitle)

            // AVAILABLE counts days to the end date and NOT_YET_AVAILABLE counts days to the start
            // date. Any other state, or a missing date, leaves the translated text unchanged.
            if (state == Availability.AVAILABLE.name) {
                it.applicableTime?.endDate?.run {
                    val daysUntil = daysUntil(this)
                    val arg = daysUntil.toString()
                    val params = Pair("\\[number_of_days\\]", arg)
                    title = stringProvider.getStringByKey(title, params)
                    subTitle = stringProvider.getStringByKey(subTitle, params)
                }
            } else if (state == Availability.NOT_YET_AVAILABLE.name) {
                it.applicableTime?.startDate?.run {
                    val daysUntil = daysUntil(this)
                    val arg = daysUntil.toString()
                    val params = Pair("\\[number_of_days\\]", arg)
                    title = stringProvider.getStringByKey(title, params)
                    subTitle = stringProvider.getStringByKey(subTitle, params)
                }
            }

            // Title and subtitle are joined with a space and trimmed, so an empty title with
            // subtitle "Ends soon" gives "Ends soon". If both are empty, there is no urgency
            // model.
            val details = "$title $subTitle".trim()
            if (details.isBlank()) null else CyroviaUrgencyUIModel(details)
        }
    }

    /**
     * One is added to the helper's day count. If countDaysBetween returns 0, the text shows 1; if
     * it returns 2, it shows 3.
     */
    private fun daysUntil(date: Date): Int = dateHelper.countDaysBetween(
            dateHelper.getNow(),
            date
        ) + 1

    /**
     * A null id gives "" without calling the provider.
     */
    private fun resolveString(stringId: String?):
        String = (stringId?.let { stringProvider.getTranslation(it) }) ?: ""

    /**
     * State keys are compared against these names as exact, case-sensitive strings, so a key such
     * as "available" matches no branch. The button and urgency logic never tests NOT_AVAILABLE
     * directly.
     */
    enum class Availability {
        NOT_YET_AVAILABLE,
        NOT_AVAILABLE,
        AVAILABLE,
        NO_STATE
    }
}
