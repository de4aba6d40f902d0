/*
 * Turns the flat list of cart form fields into the nested cart request sent over the network. Each
 * field is routed by the fieldsSection of its section. Personal details fill the first name, last
 * name and email strings. Extra customer data becomes one keyed field wrapper. Additional
 * passenger data is grouped by wrapper id and then by group id, and newsletters become boolean
 * items. createRequest passes the same list to the four section mappers, and every section except
 * personal details comes out null when no field belongs to it.
 */
package com.valraren.tda.components.excursions.mappers.cart

import com.valraren.network.models.request.excursions.cart.AdditionalPaxData
import com.valraren.network.models.request.excursions.cart.AdditionalPaxDataItem
import com.valraren.network.models.request.excursions.cart.ExcursionsCartRequest
import com.valraren.network.models.request.excursions.cart.ExtraCustomerData
import com.valraren.network.models.request.excursions.cart.FieldsWrapper
import com.valraren.network.models.request.excursions.cart.NewsletterItem
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.fields.models.BaseFieldUIModel

class ExcursionCartDetailsRequestMapper {

    /**
     * Parses a flat list of [BaseFieldUIModel] into a nested [ExcursionsCartRequest].
     *
     * @param uiModels Field list; each field's [BaseFieldUIModel.section] decides where it goes.
     * @return Structured [ExcursionsCartRequest].
     * @throws IllegalArgumentException if required fields are missing.
     */
    fun createRequest(uiModels: List<BaseFieldUIModel>): ExcursionsCartRequest {
        // Runs first, so a list with fewer than three personal detail fields fails with
        // IllegalArgumentException before any other section is mapped.
        val personalDetails = extractPersonalDetails(uiModels)
        val extraCustomerData = mapExtraCustomerData(uiModels)
        val additionalPaxData = mapAdditionalPaxData(uiModels)
        val newsLetters = mapNewsletters(uiModels)

        return ExcursionsCartRequest(
            firstName = personalDetails.first,
            lastName = personalDetails.second,
            email = personalDetails.third,
            extraCustomerData = extraCustomerData,
            additionalPaxData = additionalPaxData,
            newsletters = newsLetters
        )
    }

    internal fun mapAdditionalPaxData(uiModels: List<BaseFieldUIModel>): AdditionalPaxData? {
        val paxFields = uiModels.filter {
            it.section?.fieldsSection == CartFieldsSection.AdditionalPaxData
        }.orNullIfEmptyList ?: return null

        return AdditionalPaxData(
            paxFields.filter { it.section?.fieldWrapperId?.isNotBlank() == true }
                .groupBy { requireNotNull(it.section?.fieldWrapperId) { "Field id must not be null" } }.map {
                    AdditionalPaxDataItem(
                        id = it.key,
                        fields = it.value.toPaxFieldMaps()
                    )
                }
        )
    }

    internal fun mapExtraCustomerData(uiModels: List<BaseFieldUIModel>): ExtraCustomerData? {
        val customerFields = uiModels.filter {
            it.section?.fieldsSection == CartFieldsSection.ExtraCustomerData
        }.orNullIfEmptyList ?: return null

        // Only the first matching field's section is read, and its objectName and fieldWrapperId
        // stand for the whole section. If either of them is null, an IllegalArgumentException is
        // thrown.
        val sectionInfo = customerFields.first().section
            ?: throw IllegalArgumentException("Section information must not be null")

        val objectName = requireNotNull(sectionInfo.objectName) {
            "Section object name must not be null"
        }

        // In the fields map, a key that repeats keeps the value of the last field with that key. A
        // null field value is sent as an empty string.
        return ExtraCustomerData(
            objectName = objectName,
            fieldsWrapper = FieldsWrapper(
                id = requireNotNull(sectionInfo.fieldWrapperId) {
                    "Section field wrapper Id must not be null"
                },
                fields = customerFields.associate { field ->
                    field.key to field.getStringValue().orEmpty()
                }
            )
        )
    }

    /**
     * Each newsletter field becomes a key and boolean pair, in list order. When no field matches,
     * the result is null rather than an empty list.
     */
    internal fun mapNewsletters(uiModels: List<BaseFieldUIModel>): List<NewsletterItem>? {
        return uiModels.filter {
            it.section?.fieldsSection == CartFieldsSection.Newsletters
        }.orNullIfEmptyList?.map { field ->
                NewsletterItem(
                    key = field.key,
                    value = field.getBooleanValue()
                )
            }
    }

    internal fun extractPersonalDetails(uiModels: List<BaseFieldUIModel>): Triple<String, String, String> {
        val detailsFields = uiModels.filter {
            it.section?.fieldsSection == CartFieldsSection.PersonalDetails
        }

        // At least three fields are required. They are read by position: index 0 is the first
        // name, 1 the last name, 2 the email. Any further fields are ignored.
        if (detailsFields.isEmpty() || detailsFields.size <= 2) {
            throw IllegalArgumentException("Missing required personal details information")
        }

        return Triple(
            detailsFields[0].getStringValue().orEmpty(),
            detailsFields[1].getStringValue().orEmpty(),
            detailsFields[2].getStringValue().orEmpty()
        )
    }

    internal fun List<BaseFieldUIModel>.toPaxFieldMaps(): List<Map<String, String>> {
        // For example, fields in groups g1, g1 and g2 give two maps: g1 first, then g2, in
        // first-seen order. Null values become empty strings, and all blank values are then
        // removed, so a group whose values are all blank yields an empty map that stays in the
        // list.
        return groupBy { it.groupId }.map {
            it.value.associate { fieldUiModel ->
                fieldUiModel.key to fieldUiModel.getStringValue().orEmpty()
            }.filterValues { fieldValue ->
                fieldValue.isNotBlank()
            }
        }
    }

    companion object
}
