/*
 * Describes a title row made of text plus a style resource used as its text appearance, defaulting
 * to the bold headline style and type 0. Equality, hashing and toString add textAppearanceId on
 * top of the base fields.
 */
package com.valraren.tda.components.fields.models

import androidx.annotation.StyleRes

import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.TitleViewModel

open class TitleFieldUIModel(
    title: String = "",
    @StyleRes
    val textAppearanceId: Int = R.style.NewBoldHeadline20Black,
    itemPadding: TitleViewModel.Padding? = null,
    type: Int = 0,
    key: String = ""
) : BaseFieldUIModel(
    title = title,
    key = key,
    itemPadding = itemPadding,
    type = type
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleFieldUIModel) return false
        if (!super.equals(other)) return false
        return textAppearanceId == other.textAppearanceId
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + textAppearanceId
        return result
    }

    override fun toString(): String {
        return super.toString() + "; Text appearance $textAppearanceId"
    }

    /**
     * Drops modifiedAt and keeps a null itemPadding as null; because the class is open, a subclass
     * that does not override this gets back a plain TitleFieldUIModel.
     */
    override fun copy(modifiedAt: Long?) =
        TitleFieldUIModel(title, textAppearanceId, itemPadding, type, key)

    companion object {
        // Builds a type-8 title row in the Title20Dark style under the given key, with padding
        // left null.
        fun nonEditableField(key: String, title: String): TitleFieldUIModel {
            return TitleFieldUIModel(
                title = title,
                textAppearanceId = R.style.Title20Dark,
                type = 8,
                key = key,
            )
        }
    }

}
