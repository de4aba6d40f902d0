/*
 * Holds a checkbox field for the fields UI. It passes Types.CHECK_BOX to BaseFieldUIModel, keeps a
 * mutable isChecked flag, and extends the base equality, hashing and copying with that flag.
 */
package com.valraren.tda.components.fields.models

import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

/**
 * groupId is never passed to the base constructor, so every checkbox field has the base default
 * groupId of 0.
 */
class CheckBoxFieldUIModel(
        key: String = "",
        title: String = "",
        itemPadding: TitleViewModel.Padding? = null,
        sectionModel: FieldsSectionModel? = null,
        var isChecked: Boolean = false,
        modifiedAt: Long? = null
) : BaseFieldUIModel(Types.CHECK_BOX, title, key, sectionModel, itemPadding, modifiedAt = modifiedAt) {

    /**
     * verify equality including the base properties
     * @param other the other object to compare.
     * @return [Boolean] When true both objects hold same values
     * */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else {
            if (other !is CheckBoxFieldUIModel) false
            else if (!super.equals(other)) false
            else isChecked == other.isChecked
        }
    }

    override fun hashCode() = super.hashCode() * 31 + isChecked.hashCode()

    /**
     * The copy takes modifiedAt from the argument and every other value, including the current
     * isChecked, from this instance.
     */
    override fun copy(modifiedAt: Long?): BaseFieldUIModel = CheckBoxFieldUIModel(
        key = key,
        title = title,
        itemPadding = itemPadding,
        sectionModel = section,
        isChecked = isChecked,
        modifiedAt = modifiedAt
    )
}
