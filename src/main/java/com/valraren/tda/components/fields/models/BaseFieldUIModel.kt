package com.valraren.tda.components.fields.models

import app.util.date.DateHelper
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel
import com.valraren.utils.date.TuiDateFormat

/**
 * Class for storing the data that is used to present the fields in the UI views
 * @param key: Identifier of the field
 * @param type represents the type of the field defined as [BaseFieldUIModel.Types].
 * @param title that defines the value of this field
 * @param section - section of the fields
 * @param itemPadding padding for the layout item
 * @param groupId id of the group that allows a search for a set of fields
 * @param modifiedAt time of the last cloning
 */
abstract class BaseFieldUIModel(
        val type: Int,
        val title: String,
        val key: String = "",
        val section: FieldsSectionModel? = null,
        val itemPadding: TitleViewModel.Padding? = null,
        val groupId: Int = 0,
        val modifiedAt: Long? = null
) {

    /**
     * Resolved on first use; in this class only the DateFieldUIModel branch of getStringValue
     * reads it.
     */
    private val dateUtils: DateHelper by lazy { DateUtilsHolder.getDefault() }

    companion object {

        /**
         * Arguments are in start, end, top, bottom order, but Padding takes top, bottom, start,
         * end, so they are reordered here. With the defaults it gives 16 on each side and 0 above
         * and below.
         */
        fun padding(
                start: Int = 16,
                end: Int = 16,
                top: Int = 0,
                bottom: Int = 0
        ) = TitleViewModel.Padding(top, bottom, start, end)
    }

    /**
     * Values are distinct ids and do not follow declaration order, so a new type needs an unused
     * number.
     */
    class Types {
        companion object {
            const val TITLE = 0
            const val SEPARATOR = 1

            const val TEXT = 2
            const val NON_EDITABLE_FIELD = 8
            const val MULTILINE_TEXT = 6
            const val DATE = 3
            const val DROPDOWN = 4
            const val CHECK_BOX = 5

            const val SUBMIT_CTA = 7
        }
    }

    /**
     * Get boolean value.
     * Used only if instance of [CheckBoxFieldUIModel] is passed.
     * @throws [IllegalArgumentException] if class is not [CheckBoxFieldUIModel]
     */
    fun getBooleanValue(): Boolean {
        // Only CheckBoxFieldUIModel has a boolean value; every other subclass throws.
        return when (this) {
            is CheckBoxFieldUIModel -> isChecked
            else -> throw IllegalArgumentException("Unexpected FieldBaseUIModel subclass")
        }
    }

    /**
     * Get string value.
     * @param dateFormat used for cases of [DateFieldUIModel]
     * @throws [IllegalArgumentException] if class is not [TextInputFieldUIModel], [DateFieldUIModel]
     * or [DropDownFieldUIModel]
     */
    fun getStringValue(dateFormat: TuiDateFormat = TuiDateFormat.FORMAT_DATE) = when (this) {
        is TextInputFieldUIModel -> value.orEmpty()
        is DateFieldUIModel -> dateUtils.formatDate(selectedDate, dateFormat)
        is DropDownFieldUIModel -> items.getOrNull(selectedItem)?.key.orEmpty()
        else -> throw IllegalArgumentException("Unexpected FieldBaseUIModel subclass")
    }

    /**
     * Creates a copy of the object always updating only time of the cloning
     * @param modifiedAt the time of the cloning
     */
    abstract fun copy(modifiedAt: Long?): BaseFieldUIModel

    /**
     * modifiedAt is compared too, so a copy with a new time is not equal to its source. The
     * subclass type is not checked here, so subclasses override equals with their own type check.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            if (other !is BaseFieldUIModel) false
            else {
                if (key != other.key) false
                else if (type != other.type) false
                else if (title != other.title) false
                else if (section != other.section) false
                else if (itemPadding != other.itemPadding) false
                else if (groupId != other.groupId) false
                else modifiedAt == other.modifiedAt
            }
        }
    }

    /**
     * Uses the same fields as equals; keep the two in step.
     */
    override fun hashCode() =
            ((((((key.hashCode() * 31) + type) * 31 + title.hashCode()) * 31 +
                    (section?.hashCode() ?: 0)) * 31 +
                    (itemPadding?.hashCode() ?: 0)) * 31 +
                    groupId) * 31 + (modifiedAt?.hashCode() ?: 0)

    /**
     * modifiedAt is printed under the label clonedAt.
     */
    override fun toString() =
            ("BaseFieldUIModel(type=$type, title='$title', key='$key', section=$section,"
                    + " itemPadding=$itemPadding, groupId=$groupId, clonedAt=$modifiedAt)")
}
