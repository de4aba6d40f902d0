/*
 * Builds the field models for a complaint form from a tree of areas, categories and subcategories,
 * and turns filled-in fields back into a ComplaintIssue. buildInitialFields caches the area list.
 * addCategorySelector, addSubcategorySelector and addSubcategoryFields must then run in that
 * order, because each looks up its key in the level cached by the previous call. Calling them out
 * of order throws on the unset lateinit property. createComplaintIssue reads the dropdowns back by
 * their companion keys and the extra fields by group id 1.
 */
package com.valraren.tda.components.complaints.mappers

import app.util.date.DateHelper
import com.valraren.network.models.response.complaints.Area
import com.valraren.network.models.response.complaints.BaseSelector
import com.valraren.network.models.response.complaints.Category
import com.valraren.network.models.response.complaints.Subcategory
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.orNullIfEmptyList
import com.valraren.tda.components.complaints.data.ComplaintIssue
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.fields.extensions.setFieldValueByKey
import com.valraren.tda.components.fields.mappers.BaseFieldsResponseMapper
import com.valraren.tda.components.fields.mappers.TextFieldValidationProvider
import com.valraren.tda.components.fields.models.BaseFieldUIModel
import com.valraren.tda.components.fields.models.BaseFieldUIModel.Companion.padding
import com.valraren.tda.components.fields.models.DropDownFieldItemUIModel
import com.valraren.tda.components.fields.models.DropDownFieldUIModel
import com.valraren.tda.components.fields.models.SeparatorFieldUIModel
import com.valraren.tda.components.fields.models.SubmitFieldUIModel
import com.valraren.tda.components.fields.models.TitleFieldUIModel
import com.valraren.tda.core.resources.StringProvider
import com.valraren.utils.date.TuiDateFormat

class ComplaintsSelectorsMapper(
    private val stringProvider: StringProvider,
    private val textFieldValidationProvider: TextFieldValidationProvider,
    private val dateUtils: DateHelper
) : BaseFieldsResponseMapper(stringProvider, textFieldValidationProvider, dateUtils) {

    /**
     * Selection state shared across calls: the area list is set by buildInitialFields, and each
     * selected level is set by its add method and read by the next one.
     */
    private lateinit var complaintsSelectors: List<Area>
    private lateinit var selectedArea: Area
    private lateinit var selectedCategory: Category
    private lateinit var selectedSubcategory: Subcategory

    fun buildFieldsWithExtras(
        complaintsSelectorsResponse: List<Area>,
        extras: ComplaintsFragmentExtras
    ): List<BaseFieldUIModel> {

        var fields = buildInitialFields(
            complaintsSelectorsResponse = complaintsSelectorsResponse
        )

        // Edit mode
        if (extras.editPosition != -1) {
            val editingModel: ComplaintIssue = extras.issues[extras.editPosition]

            // Replays the user's earlier choices in hierarchy order so the cached selections are
            // set before each deeper lookup, rebuilding the same field list a live session would
            // have produced.
            fields = addCategorySelector(
                models = fields,
                selectedAreaKey = editingModel.areaKey
            )
            fields = addSubcategorySelector(
                models = fields,
                selectedCategoryKey = editingModel.categoryKey
            )
            fields = addSubcategoryFields(
                models = fields,
                selectedSubcategoryKey = editingModel.subcategory
            )

            // Values are applied only after every add step has run, so fields appended by the
            // later steps already exist when their keys are matched.
            fields.setFieldValueByKey(
                key = AREA_KEY,
                value = editingModel.areaKey,
                dateHelper = dateUtils,
                dateFormat = dateFormat
            )
            fields.setFieldValueByKey(
                key = CATEGORY_KEY,
                value = editingModel.categoryKey,
                dateHelper = dateUtils,
                dateFormat = dateFormat
            )
            fields.setFieldValueByKey(
                key = SUBCATEGORY_KEY,
                value = editingModel.subcategory,
                dateHelper = dateUtils,
                dateFormat = dateFormat
            )
            fields.setFieldValueByKey(
                key = REASON_KEY,
                value = editingModel.reason,
                dateHelper = dateUtils,
                dateFormat = dateFormat
            )

            // These keys come from the group 1 map that createComplaintIssue stored, so they match
            // the keys of the models built in addSubcategoryFields.
            editingModel.additionalFields.forEach { (key, value) ->
                fields.setFieldValueByKey(
                    key = key,
                    value = value,
                    dateHelper = dateUtils,
                    dateFormat = dateFormat
                )
            }
        }

        return fields
    }

    // Base fields building
    private fun buildInitialFields(complaintsSelectorsResponse: List<Area>): List<BaseFieldUIModel> {
        val models = mutableListOf<BaseFieldUIModel>()

        // Replaces the cached root list, so later add calls resolve areas against this response.
        complaintsSelectors = complaintsSelectorsResponse

        // 1. Intro Text
        models.add(
            TitleFieldUIModel(
                title = stringProvider.getString(R.string.complaints_screen_intro_text),
                textAppearanceId = R.style.SubHeadline,
                itemPadding = padding(bottom = 24)
            )
        )

        // 2. Main selector
        models.add(
            buildDropDownField(
                list = complaintsSelectors,
                title = stringProvider.getString(R.string.complaints_screen_main_selector),
                key = AREA_KEY
            )
        )

        return models
    }

    /**
     * Returns a copy of models with a category dropdown appended at the end; the caller's list is
     * not changed.
     */
    fun addCategorySelector(
        models: List<BaseFieldUIModel>,
        selectedAreaKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = models.toMutableList()

        // first throws NoSuchElementException when no area has the given key, for example a stale
        // key from an edited issue.
        selectedArea = complaintsSelectors.first { area ->
            area.key == selectedAreaKey
        }

        // 3. Category selector
        updatedFields += buildDropDownField(
            list = selectedArea.categories,
            title = stringProvider.getString(R.string.complaints_screen_category_selector),
            key = CATEGORY_KEY
        )

        return updatedFields
    }

    fun addSubcategorySelector(
        models: List<BaseFieldUIModel>,
        selectedCategoryKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = models.toMutableList()

        // Looks only inside the area cached by addCategorySelector, so a category key from another
        // area throws.
        selectedCategory = selectedArea.categories.first { category ->
            category.key == selectedCategoryKey
        }

        // 4. Sub Category selector
        updatedFields += buildDropDownField(
            list = selectedCategory.subcategories,
            title = stringProvider.getString(R.string.complaints_screen_subcategory_selector),
            key = SUBCATEGORY_KEY
        )

        return updatedFields
    }

    fun addSubcategoryFields(
        models: List<BaseFieldUIModel>,
        selectedSubcategoryKey: String
    ): List<BaseFieldUIModel> {
        val updatedFields = models.toMutableList()

        // Resolves within the cached category; the subcategory found here decides which reason and
        // extra fields follow.
        selectedSubcategory = selectedCategory.subcategories.first { subcategory ->
            subcategory.key == selectedSubcategoryKey
        }

        // A reasons list that is null, or that orNullIfEmptyList turns into null, adds no reason
        // dropdown. createComplaintIssue then stores an empty reason.
        selectedSubcategory.reasons?.orNullIfEmptyList?.let { list ->
            buildDropDownField(
                list = list,
                title = stringProvider.getString(R.string.complaints_screen_reason_selector),
                key = REASON_KEY
            ).let { updatedFields += it }
        }

        // Each extra field gets groupId 1, which is the only marker createComplaintIssue uses to
        // collect them. Fields for which buildUIModel returns null are dropped.
        selectedSubcategory.additionalFields?.let { list ->
            val models = list.mapNotNull { field ->
                buildUIModel(
                    field = field,
                    mandatoryValidationModel = textFieldValidationProvider.createValidationModel(
                        errorMessageStringId = R.string.complaints_form_text_box_input_error
                    ),
                    groupId = 1
                )
            }
            updatedFields += models.markLastTextInputModel()
        }

        // 7. Separator between issues
        updatedFields += SeparatorFieldUIModel()

        // 8. Additional subtitile
        updatedFields += TitleFieldUIModel(
            title = stringProvider.getString(R.string.complaints_screen_ending_title),
            textAppearanceId = R.style.NewBoldHeadline20Black,
            itemPadding = padding(bottom = 16)
        )

        // 9. Report text
        updatedFields += TitleFieldUIModel(
            title = stringProvider.getString(R.string.complaints_screen_ending_text),
            textAppearanceId = R.style.SubHeadline,
            itemPadding = padding(bottom = 16)
        )

        // 10. Save button
        updatedFields += SubmitFieldUIModel(
            title = stringProvider.getString(R.string.complaints_screen_save_issue)
        )

        return updatedFields
    }

    /**
     * A dropdown missing from models, or a null item, yields empty strings. For example, a
     * subcategory without reasons gives reason "". Only the subcategory and reason keys are kept,
     * without their display values.
     */
    fun createComplaintIssue(models: List<BaseFieldUIModel>): ComplaintIssue {
        val selectedArea = findSelectedItem(models, AREA_KEY)
        val selectedCategory = findSelectedItem(models, CATEGORY_KEY)
        val selectedSubcategory = findSelectedItem(models, SUBCATEGORY_KEY)
        val selectedReason = findSelectedItem(models, REASON_KEY)

        return ComplaintIssue(
            areaKey = selectedArea?.key.orEmpty(),
            areaValue = selectedArea?.value.orEmpty(),
            categoryKey = selectedCategory?.key.orEmpty(),
            categoryValue = selectedCategory?.value.orEmpty(),
            subcategory = selectedSubcategory?.key.orEmpty(),
            reason = selectedReason?.key.orEmpty(),
            additionalFields = models
                .filter { it.groupId == 1 } // additional fields only
                .map { fieldModel ->
                    fieldModel.key to fieldModel.getStringValue(dateFormat = dateFormat).orEmpty()
                }
                .toMap()
        )
    }

    /**
     * Returns null when no model has the key or the model with it is not a dropdown. Otherwise it
     * indexes items by selectedItem, so the default entry at index 0 is returned when nothing was
     * picked.
     */
    private fun findSelectedItem(
        models: List<BaseFieldUIModel>,
        key: String
    ): DropDownFieldItemUIModel? =
        (models.firstOrNull { model ->
            model.key == key
        } as? DropDownFieldUIModel)
            ?.let { model ->
                model.items[model.selectedItem]
            }

    /**
     * Prepends defaultItem and selects index 0, so list position i maps to item index i + 1. For
     * example, three areas give four items, and the third area sits at index 3.
     */
    private fun buildDropDownField(
        list: List<BaseSelector>,
        title: String,
        key: String
    ) = DropDownFieldUIModel(
        items = mutableListOf(defaultItem).apply {
            // Each selector keeps its key for lookups, while its translated title becomes the text
            // shown.
            addAll(list.map { selector ->
                DropDownFieldItemUIModel(
                    key = selector.key,
                    value = selector.title.translate()
                )
            })
        },
        key = key,
        title = title,
        selectedItem = 0,
        itemPadding = padding(bottom = 24),
        validationModel = textFieldValidationProvider.createValidationModel(
            errorMessageStringId = R.string.complaints_form_text_box_input_error
        )
    )

    /**
     * The same keys name the fields when building and reading them, so a change here must hold for
     * both sides.
     */
    companion object {
        private const val AREA_KEY = "AREA"
        private const val CATEGORY_KEY = "CATEGORY"
        private const val SUBCATEGORY_KEY = "SUBCATEGORY"
        private const val REASON_KEY = "REASON"

        // One shared format for writing values in edit mode and reading them in
        // createComplaintIssue, so stored dates come back in the form they were saved in.
        private val dateFormat = TuiDateFormat.FORMAT_DATE
    }
}
