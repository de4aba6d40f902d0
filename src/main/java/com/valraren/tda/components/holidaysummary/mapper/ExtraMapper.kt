/*
 * Turns one booked Extra from a booking response into the view models of a holiday-summary product
 * page. mapExtras picks the extra whose built service name matches the inherited name, and
 * populateViewModels then fills the inherited label, selectedIndex, viewModels and carouselImages.
 * The rows are added in a fixed order: call-to-action buttons between separators, a description,
 * an info block, info sections, travel documents, then carousel images. productSubType is set
 * before the info block is built, because the date labels depend on it.
 */
package com.valraren.tda.components.holidaysummary.mapper

import androidx.core.util.Pair
import app.util.date.DateHelper
import app.system.nullToEmpty
import com.valraren.network.models.response.booking.garda.bookingproduct.Extra
import com.valraren.network.models.response.booking.garda.bookingproduct.PassportOtherInfo
import com.valraren.network.models.response.booking.garda.bookingproduct.TravelDocument
import com.valraren.network.models.response.booking.garda.bookingproduct.extras.ExtraInfoSection
import com.valraren.network.models.response.booking.garda.bookingproduct.extras.ExtraInfoText
import com.valraren.network.models.response.booking.garda.bookingproduct.extras.ExtraText
import com.valraren.network.models.response.common.cta.CallToActionInterface
import com.valraren.network.models.response.common.cta.richcta.RichCallToAction
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.spans.ParcelableSpannableString
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ListingViewModel
import com.valraren.tda.compkit.ui.viewmodels.PrimaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.SeparatorViewModel
import com.valraren.tda.components.holidaysummary.utils.SummaryMapperUtils
import com.valraren.tda.components.holidaysummary.viewmodels.containers.ProductMappedData
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryInformationViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleDescriptionViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleInfoViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.BookedAncillaryTitleListingViewModel
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingViewModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.utils.fonts.HtmlFormatter
import com.valraren.tda.data.models.api.booking.InfoListItemDtoMapper
import com.valraren.tda.data.models.generic.mappers.ImageDtoMapper
import com.valraren.utils.date.TuiDateFormat

/**
 * itemType and itemId go only to the base mapper; the other dependencies format dates, resolve
 * strings and HTML, and read info values and image data.
 */
class ExtraMapper(
    itemType: Int,
    itemId: String,
    private val dateHelper: DateHelper,
    private val stringProvider: StringProvider,
    private val htmlFormatter: HtmlFormatter,
    private val infoListItemDtoMapper: InfoListItemDtoMapper,
    private val imageDtoMapper: ImageDtoMapper,
) : BaseSingleProductMapper(itemType, itemId) {

    /**
     * Collects label/value pairs in display order (start date, end date, info list entries,
     * passengers), drops any pair with an empty side, and renders each pair as one bold-label line
     * joined by HTML line breaks. A timestamp that formatTimestamp turns into null is skipped.
     */
    private fun buildExtraInfo(extra: Extra): ParcelableSpannableString {
        val infoPairs = mutableListOf<Pair<String, String>>()
        // Depends on productSubType, which populateViewModels assigns before this method is
        // called.
        val dateLabels = getDateLabels()
        extra.startDate?.let { timestamp ->
            dateHelper.formatTimestamp(timestamp)
                ?.let { infoPairs.add(Pair(dateLabels.first, it)) }
        }
        extra.endDate?.let { timestamp ->
            dateHelper.formatTimestamp(timestamp)
                ?.let { infoPairs.add(Pair(dateLabels.second, it)) }
        }
        // Keeps only entries with a non-empty title and a non-empty string value; the title is
        // translated when the pair is added.
        extra.infoList
            ?.filter { it.title.isNotEmpty() && infoListItemDtoMapper.getStringValue(it).isNotEmpty() }
            ?.forEach { info ->
                // Values that are not timestamps are shown as they are
                val parsedDate = try {
                    dateHelper.parseDateOrNull(
                        infoListItemDtoMapper.getStringValue(info),
                        TuiDateFormat.FORMAT_WITHOUT_ZONE_TIMESTAMP,
                    )
                } catch (e: Exception) {
                    // Any parsing exception is swallowed, so one malformed value falls back to its
                    // raw text instead of aborting the whole block.
                    null
                }
                val formattedValue = if (parsedDate != null) {
                    dateHelper.formatDefault(parsedDate)
                } else {
                    infoListItemDtoMapper.getStringValue(info)
                }
                infoPairs.add(
                    Pair(stringProvider.getTranslation(info.title), formattedValue),
                )
            }
        // Names are joined with the default ", " separator, and a missing full name becomes an
        // empty entry, giving e.g. "A, , B". No passengers gives "", and the filter below then
        // drops that pair.
        val formattedNames = extra.passengers
            .orEmpty()
            .joinToString(transform = { it.fullName.orEmpty() })
        infoPairs.add(
            Pair(stringProvider.getString(R.string.passengers_label), formattedNames),
        )
        val formattedText = infoPairs
            .filter { !it.first.isNullOrEmpty() && !it.second.isNullOrEmpty() }
            .fold(StringBuilder()) { acc, infoPair ->
                val label = resolveInfoPairLayout(infoPair)
                // The template is chosen per pair, so labels with and without a colon can be mixed
                // in one block.
                val formatted = stringProvider.getLocalizedString(
                    label,
                    infoPair.first,
                    infoPair.second,
                ) + "\n"
                acc.append(htmlFormatter.toHtmlLineBreaks(formatted))
            }
            .toString()
        return htmlFormatter.toParcelableSpannable(formattedText)
    }

    /**
     * A label that already contains ":", such as "Date:", uses two_string_bold_first; every other
     * label, including a null one, uses the with_colon variant.
     */
    private fun resolveInfoPairLayout(infoPair: Pair<String, String>): Int =
        if ((infoPair.first ?: "").contains(":")) {
            R.string.two_string_bold_first
        } else {
            R.string.two_string_bold_first_with_colon
        }

    /**
     * Returns an empty list when there are no sections. Otherwise each section becomes either a
     * header followed by listing rows (multi-value) or a single title-info row.
     */
    private fun buildInfoSections(
        extraInfoSectionList: List<ExtraInfoSection>,
        addSeparator: Boolean,
    ): List<BaseViewModel> = buildList {
        if (extraInfoSectionList.isEmpty()) return this
        if (addSeparator) {
            // The leading separator pair is added only when the caller asks for it;
            // populateViewModels asks when the extra has a non-empty infoList.
            addSeparators(this)
        }
        // The label lets the empty-list check below leave the whole section loop while keeping the
        // rows already added.
        run extras@{
            // With five sections at indices 0 to 4, separator pairs go before indices 2 and 4, so
            // the sections appear in groups of two.
            extraInfoSectionList.forEachIndexed { index, extraInfo ->
                // Add separators after every two items
                if (index > 0 && index % 2 == 0) {
                    addSeparators(this)
                }
                // Only the first and third components are used; the second is ignored.
                val (title, _, orderedInfoList) = extraInfo
                // If the child list is empty then stop processing the remaining sections.
                orderedInfoList?.let {
                    // Only an empty list ends processing; a null list lets the section go on with
                    // no texts.
                    if (it.isEmpty()) return@extras
                }

                // The layout is decided once for the whole section, so all of its texts are
                // rendered the same way.
                val isMultiValue = hasMultiValueInfo(orderedInfoList.orEmpty())
                val formattedTextPairs = mutableListOf<Pair<String, String>>()
                if (isMultiValue) {
                    // In the multi-value layout the section title becomes a header with an empty
                    // description, and the rows below it carry the subtitles.
                    add(BookedAncillaryTitleDescriptionViewModel(title, ""))
                }
                (orderedInfoList.orEmpty()).forEach { extraText ->
                    val (subTitle, infoList) = extraText
                    infoList?.let {
                        run infoTexts@{
                            it.forEach { extraInfoText ->
                                // If it has single array we simply add it as label value pair.
                                // If it has multi value info array then add only the first one as a list item.
                                if (isMultiValue) {
                                    // Each value of the info array becomes its own line in one
                                    // listing row.
                                    add(
                                        BookedAncillaryTitleListingViewModel(
                                            subTitle,
                                            htmlFormatter.toParcelableSpannable(
                                                extraInfoText.infoList.orEmpty().fold(StringBuilder()) { multiValueString, value ->
                                                    multiValueString.append(
                                                        htmlFormatter.toHtmlLineBreaks(
                                                            value + "\n",
                                                        ),
                                                    )
                                                }.toString(),
                                            ),
                                        ),
                                    )
                                    // This leaves only the infoTexts run, so just the first
                                    // ExtraInfoText of this ExtraText yields a row; the next
                                    // ExtraText is still processed.
                                    return@infoTexts
                                } else {
                                    // In the single-value layout the values are concatenated with
                                    // no separator, so ["a","b"] becomes "ab".
                                    formattedTextPairs.add(
                                        Pair(
                                            subTitle,
                                            joinInfoList(extraInfoText, separator = ""),
                                        ),
                                    )
                                }
                            }
                        }
                    }
                }
                // All pairs gathered for the section go into one row under the section title, and
                // each line always uses the with_colon template.
                if (!isMultiValue) {
                    add(
                        BookedAncillaryTitleInfoViewModel(
                            title,
                            htmlFormatter.toParcelableSpannable(
                                formattedTextPairs.fold(
                                    StringBuilder(),
                                ) { acc, infoPair ->
                                    val label = stringProvider.getLocalizedString(
                                        R.string.two_string_bold_first_with_colon,
                                        infoPair.first,
                                        infoPair.second,
                                    ) + "\n"
                                    acc.append(htmlFormatter.toHtmlLineBreaks(label))
                                }.toString(),
                            ),
                        ),
                    )
                }
            }
        }
    }

    /**
     * Returns "" when the info list is null.
     */
    private fun joinInfoList(
        extraInfoText: ExtraInfoText,
        separator: CharSequence,
    ) = extraInfoText.infoList?.joinToString(separator = separator) ?: ""

    /**
     * Scans texts until the first one with a null or empty info list and returns true on the first
     * info array holding more than one value. For texts [[a]], [], [[b,c]] the result is false,
     * because the scan stops at the second text.
     */
    private fun hasMultiValueInfo(extraTextList: List<ExtraText>): Boolean {
        if (extraTextList.isEmpty()) return false
        for (extraText in extraTextList) {
            val (_, infoList) = extraText
            // Stop at the first text without info.
            if (infoList.isNullOrEmpty()) break
            for (extraInfoText in infoList) {
                val (infoArray) = extraInfoText
                infoArray?.let {
                    if (it.size > 1) return true
                }
            }
        }
        return false
    }

    /**
     * Returns no rows for null. Otherwise it always adds ID card and visa rows, adds a passport
     * row only when passportDetails exists, and shows a check icon for valid and a delete icon for
     * invalid.
     */
    private fun mapTravelDocuments(travelDocuments: TravelDocument?): List<BaseViewModel> {
        if (travelDocuments == null) return emptyList()

        val viewModelList = mutableListOf<BaseViewModel>()
        viewModelList += ListingViewModel(
            textId = R.string.product_valid_icard,
            iconId = if (travelDocuments.validIcard) R.drawable.check_icon else R.drawable.delete,
        )
        viewModelList += ListingViewModel(
            textId = R.string.product_valid_visa,
            iconId = if (travelDocuments.validVisa) R.drawable.check_icon else R.drawable.delete,
        )
        travelDocuments.passportDetails?.let { passportInfo ->
            viewModelList += ListingViewModel(
                textId = R.string.product_valid_passport,
                iconId = if (passportInfo.validPassport) R.drawable.check_icon else R.drawable.delete,
            )
        }
        // The leading separator is added whenever otherInfo is present, even if every entry is
        // filtered out for an empty value; each kept entry is followed by its own separator.
        travelDocuments.passportDetails?.otherInfo?.let { otherInfoList ->
            viewModelList += SeparatorViewModel(20005)
            otherInfoList.filter { it.value.isNotEmpty() }
                .forEach { otherInfo: PassportOtherInfo ->
                    viewModelList += ProductListingViewModel(
                        desTitle = otherInfo.name,
                        description = otherInfo.value,
                    )
                    viewModelList += SeparatorViewModel(20007)
                }
        }
        return viewModelList
    }

    /**
     * Appends the same two separators in a fixed order; buildInfoSections uses it both before the
     * sections and between groups of them.
     */
    private fun addSeparators(viewModelList: MutableList<BaseViewModel>) {
        viewModelList += SeparatorViewModel(20008)
        viewModelList += SeparatorViewModel(
            20005,
        )
    }

    /**
     * Only actions with both a non-null title and a non-null target become buttons.
     */
    private fun mapCallToActions(
        callToActionList: List<CallToActionInterface>
    ): List<PrimaryButtonViewModel> =
        callToActionList
            .filter { it.title != null && it.target != null }
            .map { it.toPrimaryButton() }

    /**
     * Only a RichCallToAction with a non-null action carries the method, headers, body and layout
     * style. Every other action yields a button with just its translated title and target.
     */
    private fun CallToActionInterface.toPrimaryButton() =
        if (this is RichCallToAction) {
            if (action != null) {
                PrimaryButtonViewModel(
                    title = stringProvider.getTranslation(title.nullToEmpty()),
                    target = target.nullToEmpty(),
                    action = action?.method,
                    headers = iabHeaders,
                    body = action?.body,
                    layoutStyle = layoutStyle,
                )
            } else {
                PrimaryButtonViewModel(
                    title = stringProvider.getTranslation(title.nullToEmpty()),
                    target = target.nullToEmpty(),
                )
            }
        } else {
            PrimaryButtonViewModel(
                title = stringProvider.getTranslation(
                    title.nullToEmpty(),
                ),
                target = target.nullToEmpty(),
            )
        }

    /**
     * Matches productSubType case-sensitively; null or any unlisted value gets the generic
     * start/end labels. For example, "Camper" gets pickup and drop-off labels.
     */
    private fun getDateLabels(): Pair<String, String> {
        return when (productSubType) {
            "Train" -> {
                val startDateLabel = stringProvider.getString(R.string.product_outboundDate)
                val endDateLabel = stringProvider.getString(R.string.product_returnDate)
                Pair(startDateLabel, endDateLabel)
            }

            "Insurance" -> {
                val startDateLabel =
                    stringProvider.getString(R.string.product_insurance_start_date)
                val endDateLabel = stringProvider.getString(R.string.product_insurance_end_date)
                Pair(startDateLabel, endDateLabel)
            }

            "Car", "Camper" -> {
                val startDateLabel = stringProvider.getString(R.string.product_pickupDate)
                val endDateLabel = stringProvider.getString(R.string.product_dropDate)
                Pair(startDateLabel, endDateLabel)
            }

            else -> {
                val startDateLabel = stringProvider.getString(R.string.product_startDate)
                val endDateLabel = stringProvider.getString(R.string.product_endDate)
                Pair(startDateLabel, endDateLabel)
            }
        }
    }

    /**
     * Null parts are skipped and the rest are joined with the platform line separator; if all
     * three are null, the result is "".
     */
    private fun buildDescription(extra: Extra): String =
        listOfNotNull(extra.title, extra.subTitle, extra.description)
            .joinToString(System.lineSeparator())

    /**
     * Readable from outside but assigned only in populateViewModels, so it stays null until a
     * matching extra is found.
     */
    var productSubType: String? = null
        private set

    /**
     * Uses the first extra whose service name equals name, ignoring case. When nothing matches, it
     * returns no view models or images, together with the current selectedIndex and label (or "").
     */
    fun mapExtras(extras: List<Extra>): ProductMappedData {
        extras.find {
            // The second argument joins serviceId, startDate, the translated product name and
            // productType with no separators between them.
            val extraServiceName =
                selectByType(it.serviceId, "${it.serviceId}${it.startDate}${stringProvider.getTranslation(it.productName.orEmpty())}${it.productType}")
            this.name.equals(extraServiceName, ignoreCase = true)
        }?.also {
            populateViewModels(it)
        } ?: return ProductMappedData(emptyList(), selectedIndex, label.orEmpty(), carouselImages = emptyList())

        return ProductMappedData(viewModels, selectedIndex, label, carouselImages)
    }

    /**
     * Fills the inherited state in the order in which the rows are shown; each call appends to
     * viewModels and carouselImages.
     */
    private fun populateViewModels(extra: Extra) {
        label = stringProvider.getTranslation(extra.productName.orEmpty())
        selectedIndex = SummaryMapperUtils.getExtraIconRes(extra)
        // Must be assigned before buildExtraInfo runs below, because getDateLabels reads it.
        productSubType = extra.productSubType

        // Separators on both sides frame the call-to-action buttons, even when the extra has none.
        viewModels.add(SeparatorViewModel(20005))
        viewModels.addAll(mapCallToActions(extra.ctas.orEmpty()))
        viewModels.add(SeparatorViewModel(20005))
        viewModels.add(
            BookedAncillaryTitleDescriptionViewModel(
                stringProvider.getString(
                    R.string.product_insurance_you_booked,
                ),
                stringProvider.getTranslation(buildDescription(extra)),
            ),
        )
        // The info block is always added, even when all of its pairs were filtered out.
        viewModels.add(BookedAncillaryInformationViewModel(buildExtraInfo(extra)))

        // The section block starts with a separator pair only when the extra also has a non-empty
        // infoList.
        viewModels.addAll(
            buildInfoSections(
                extraInfoSectionList = extra.infoSectionList.orEmpty(),
                addSeparator = !extra.infoList.isNullOrEmpty(),
            ),
        )
        viewModels.addAll(mapTravelDocuments(extra.travelDocument))

        // Each image becomes one carousel item with its URL and orientation, in the order the
        // images are listed.
        extra.images.orEmpty().forEach { extraImage ->
            carouselImages.add(
                CarouselImageViewModel(
                    imageUrl = imageDtoMapper.getImageUrl(extraImage),
                    imageType = imageDtoMapper.getOrientation(extraImage),
                ),
            )
        }
    }
}
