/*
 * Maps stored shortlist excursion rows to excursion shortlist item models. Display fields are
 * copied directly. An excursion details request is attached only when the row carries request
 * metadata whose toDate passes a date check. Parsing and the comparison with today are delegated
 * to the injected DateHelper, so mapping the same row can give a different request on a different
 * day.
 */
package com.valraren.tda.components.shortlist.repository.mapper

import app.util.date.DateHelper
import com.valraren.network.models.request.excursions.details.ExcursionDetailsRequest
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistExcursionEntity
import com.valraren.utils.date.TuiDateFormat

class ShortlistExcursionMapperImpl(
    private val dateUtils: DateHelper,
) : ShortlistExcursionMapper {

    /**
     * Keeps the input order and size; an empty list gives an empty list.
     */
    override fun toModels(entities: List<ShortlistExcursionEntity>): List<ShortlistItemModel.ExcursionShortlist> {
        return entities.map { toModel(it) }
    }

    /**
     * The item's entityId comes from the row's shortlistItemId, while excursionId goes both into
     * the item and into its request.
     */
    fun toModel(shortlistExcursionEntity: ShortlistExcursionEntity): ShortlistItemModel.ExcursionShortlist {
        return ShortlistItemModel.ExcursionShortlist(
            excursionId = shortlistExcursionEntity.excursionId,
            entityId = shortlistExcursionEntity.shortlistItemId,
            title = shortlistExcursionEntity.title,
            image = shortlistExcursionEntity.image,
            location = shortlistExcursionEntity.location,
            transfer = shortlistExcursionEntity.transfer,
            price = shortlistExcursionEntity.price,
            request = shortlistExcursionEntity.requestMetaData?.let {
                // request stays null when the row has no request metadata or its toDate does
                // not parse; the item itself is still mapped.
                buildDetailsRequest(it, shortlistExcursionEntity.excursionId)
            }
        )
    }

    /**
     * Parses with TuiDateFormat.FORMAT_DATE and returns whatever DateHelper.isAfterToday reports
     * for the parsed value.
     */
    private fun isValidDate(dateString: String?): Boolean {
        val parsedDate = dateUtils.parseDateOrNull(dateString, TuiDateFormat.FORMAT_DATE)
        return dateUtils.isAfterToday(parsedDate)
    }

    /**
     * All request fields except excursionId are copied unchanged from the metadata, so only toDate
     * is checked here and fromDate is never validated.
     */
    private fun buildDetailsRequest(requestMetaData: ShortlistExcursionEntity.RequestMetaData, excursionId: String): ExcursionDetailsRequest? {
        return if (isValidDate(requestMetaData.toDate)) {
            ExcursionDetailsRequest(
                hotelId = requestMetaData.hotelId,
                hotelName = requestMetaData.hotelName,
                fromDate = requestMetaData.fromDate,
                toDate = requestMetaData.toDate,
                bookingRef = requestMetaData.bookingRef,
                excursionId = excursionId
            )
        } else {
            null
        }
    }
}
