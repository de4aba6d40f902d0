/*
 * Turns a personal-details record and an excursion cart response into one flat, ordered list of UI
 * field models for a form screen. buildCartFields joins four sections in a fixed order: personal
 * details, extra customer data, additional passengers and newsletters. It then applies
 * markLastTextInputModel once to the combined list. The two middle sections come from nullable
 * parts of the response and add nothing when those parts are absent. Both of them get their
 * separator, title and optional description from buildSection. Server-defined fields go through
 * the inherited buildUIModel, and any field it maps to null is dropped.
 */
package com.valraren.tda.components.excursions.mappers.cart

import app.util.date.DateHelper
import com.valraren.network.models.response.excursions.cart.AdditionalPaxData
import com.valraren.network.models.response.excursions.cart.ExcursionsCartResponse
import com.valraren.network.models.response.excursions.cart.ExtraCustomerData
import com.valraren.tda.R
import com.valraren.tda.components.excursions.models.cart.CartFieldsSection
import com.valraren.tda.components.excursions.repository.data.PersonalDetails
import com.valraren.tda.components.fields.mappers.BaseFieldsResponseMapper
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.CheckBoxFieldUIModel
import com.valraren.tda.components.fields.models.FieldsSectionModel
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.components.fields.models.TextInputFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.core.resources.StringProvider

/**
 * Keeps stringProvider and textFieldValidationProvider as its own properties for building fields
 * here, and also hands them to the base mapper. dateUtils is only passed to the base mapper.
 */
class ExcursionCartDetailsResponseMapper(
    private val stringProvider: StringProvider,
    private val textFieldValidationProvider: TextFieldValidationProvider,
    dateUtils: DateHelper
) : BaseFieldsResponseMapper(stringProvider, textFieldValidationProvider, dateUtils) {

    /**
     * The order of the addAll calls is the on-screen order. markLastTextInputModel runs after all
     * sections are joined, so it works on the whole form rather than on each section separately.
     */
    fun buildCartFields(
        personalDetails: PersonalDetails,
        response: ExcursionsCartResponse
    ): List<BaseFieldUIModel> {
        return buildList {
            addAll(personalDetailsSection(personalDetails))
            addAll(extraCustomerSection(response))
            addAll(additionalPaxSection(response))
            addAll(newslettersSection(response))
        }.markLastTextInputModel()
    }

    /**
     * Always yields exactly six models: two titles, three text inputs (name, surname, email) and a
     * grey explanatory line. The input values are trimmed, and a null value stays null, so an
     * empty field is shown. The three inputs share one section model instance.
     */
    private fun personalDetailsSection(personalDetails: PersonalDetails): List<BaseFieldUIModel> {
        val section = FieldsSectionModel(CartFieldsSection.PersonalDetails)

        return listOf(
            TitleFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_title),
                textAppearanceId = R.style.Body17Dark,
                itemPadding = BaseFieldUIModel.padding(top = 24)
            ),
            TitleFieldUIModel(
                title = stringProvider
                    .getString(R.string.excursions_paxdetails_personal_details_title),
                textAppearanceId = R.style.NewBoldHeadline20Black,
                itemPadding = BaseFieldUIModel.padding(top = 16)
            ),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_name),
                value = personalDetails.name?.trim(),
                inputType = TextInputFieldUIModel.InputType.TEXT,
                textValidationModel = textFieldValidationProvider.createNameValidationModel(),
                fieldsSection = section,
                itemPadding = BaseFieldUIModel.padding(top = 16)
            ),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_surname),
                value = personalDetails.surname?.trim(),
                inputType = TextInputFieldUIModel.InputType.TEXT,
                textValidationModel = textFieldValidationProvider.createNameValidationModel(),
                fieldsSection = section,
                itemPadding = BaseFieldUIModel.padding(top = 16)
            ),
            TextInputFieldUIModel(
                title = stringProvider.getString(R.string.excursions_paxdetails_screen_email),
                value = personalDetails.email?.trim(),
                inputType = TextInputFieldUIModel.InputType.EMAIL,
                textValidationModel = textFieldValidationProvider.createEmailValidationModel(),
                fieldsSection = section,
                itemPadding = BaseFieldUIModel.padding(top = 16)
            ),
            TitleFieldUIModel(
                title = stringProvider
                    .getString(R.string.excursions_paxdetails_screen_email_expl),
                textAppearanceId = R.style.BodySmall15Grey,
                itemPadding = BaseFieldUIModel.padding(top = 16)
            )
        )
    }

    private fun extraCustomerSection(response: ExcursionsCartResponse): List<BaseFieldUIModel> {
        // When extraCustomerData is null, orEmpty returns an empty list, so neither the separator
        // nor the title appears.
        return response.extraCustomerData?.let { data ->
            val section = FieldsSectionModel(
                fieldsSection = CartFieldsSection.ExtraCustomerData,
                objectName = data.objectName,
                fieldWrapperId = data.fieldsWrapper.id
            )

            // The section model also carries the object name and the fields wrapper id, so fields
            // built from it can be traced back to this part of the response.
            buildSection(
                title = data.title.translate(),
                description = data.description?.translate()
            ) {
                // Fields that buildUIModel maps to null are dropped. This is the only section that
                // passes isMultiText = true.
                fun mapExtraCustomer(extraCustomerData: ExtraCustomerData): List<BaseFieldUIModel> =
                    extraCustomerData.fieldsWrapper.fields.mapNotNull { field ->
                        buildUIModel(
                            field,
                            mandatoryValidationModel = textFieldValidationProvider.createValidationModel(
                                errorMessageStringId = R.string.excursions_paxdetails_screen_validation_required
                            ),
                            section = section,
                            isMultiText = true,
                        )
                    }

                mapExtraCustomer(data)
            }
        }.orEmpty()
    }

    /**
     * As an example, an item with quantity 2 and three fields yields two blocks, each with a title
     * and up to three fields. That is up to eight models, and the blocks carry groupId 1 and 2.
     * Fields of different passengers share the item id as fieldWrapperId and differ only by
     * groupId. A quantity of 0 or less gives an empty range, so that item adds nothing. Each field
     * gets a fresh section and validation model.
     */
    private fun additionalPaxSection(response: ExcursionsCartResponse): List<BaseFieldUIModel> {
        return response.additionalPaxData?.let { data ->
            // Every item repeats its title and fields once per passenger
            fun mapAdditionalPax(data: AdditionalPaxData): List<BaseFieldUIModel> =
                data.items
                    .flatMap { item ->
                        (1..item.quantity).flatMap { paxIndex ->
                            listOf(
                                TitleFieldUIModel(
                                    title = item.title.translate(),
                                    textAppearanceId = R.style.TitleSmall17Bold,
                                    itemPadding = BaseFieldUIModel.padding(top = 16)
                                )
                            ) + item.fields.mapNotNull { field ->
                                buildUIModel(
                                    field,
                                    mandatoryValidationModel = textFieldValidationProvider.createValidationModel(
                                        errorMessageStringId = R.string.excursions_paxdetails_screen_validation_required
                                    ),
                                    section = FieldsSectionModel(
                                        fieldsSection = CartFieldsSection.AdditionalPaxData,
                                        fieldWrapperId = item.id
                                    ),
                                    groupId = paxIndex
                                )
                            }
                        }
                    }

            // Like the extra customer section, this returns an empty list when additionalPaxData
            // is null, because of orEmpty below.
            buildSection(
                title = data.title.translate(),
                description = data.description?.translate()
            ) {
                mapAdditionalPax(data)
            }
        }.orEmpty()
    }

    /**
     * newsletters is read without a null check, unlike the two sections above. The separator and
     * title are therefore always emitted, even when items is empty. This section builds its own
     * header instead of using buildSection, and it never shows a description.
     */
    private fun newslettersSection(response: ExcursionsCartResponse): List<BaseFieldUIModel> {
        return response.newsletters.run {
            val section = FieldsSectionModel(CartFieldsSection.Newsletters)
            listOf(
                SeparatorFieldUIModel(),
                TitleFieldUIModel(
                    title = title.translate(),
                    textAppearanceId = R.style.Title20BlackBold,
                    itemPadding = BaseFieldUIModel.padding()
                )
            ) + items.map {
                // Each checkbox is identified by the item's key and shares the single Newsletters
                // section model.
                CheckBoxFieldUIModel(
                    key = it.key,
                    title = it.title.translate(),
                    itemPadding = BaseFieldUIModel.padding(top = 16),
                    sectionModel = section
                )
            }
        }
    }

    /**
     * Wraps a section's fields in a fixed header: a separator, a bold title and an optional
     * description. The items lambda is called once, after the header rows are added, so the fields
     * always follow the header.
     */
    private fun buildSection(
        title: String,
        description: String?,
        items: () -> List<BaseFieldUIModel>
    ): List<BaseFieldUIModel> {
        return buildList {
            add(SeparatorFieldUIModel())
            add(
                TitleFieldUIModel(
                    title = title,
                    textAppearanceId = R.style.Title20BlackBold,
                    itemPadding = BaseFieldUIModel.padding()
                )
            )
            // A null, empty or whitespace-only description, such as "  ", adds no description row.
            if (!description.isNullOrBlank()) {
                add(
                    TitleFieldUIModel(
                        title = description,
                        textAppearanceId = R.style.Body17,
                        itemPadding = BaseFieldUIModel.padding(top = 16)
                    )
                )
            }
            addAll(items())
        }
    }

    companion object
}
