/*
 * Renders a form as a RecyclerView list of field models, each shown by a view holder chosen from
 * the model's numeric type. ListAdapter diffs submitted lists with FieldsDiffUtils.
 * getItemViewType passes the model's type into onCreateViewHolder. onBindViewHolder then gives
 * each holder its model, the shared interaction listener and its position. getFieldAt exposes
 * items so FieldsItemDecoration can read per-field padding.
 */
package com.valraren.tda.components.fields.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.inflate
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.fields.holders.CheckBoxViewFieldHolder
import com.valraren.tda.components.fields.holders.DateFieldViewHolder
import com.valraren.tda.components.fields.holders.DropDownFieldViewHolder
import com.valraren.tda.components.fields.holders.FieldsSectionTitleViewHolder
import com.valraren.tda.components.fields.holders.FieldsSubmitViewHolder
import com.valraren.tda.components.fields.holders.MultiTextInputFieldViewHolder
import com.valraren.tda.components.fields.holders.SeparatorFieldViewHolder
import com.valraren.tda.components.fields.holders.TextInputFieldViewHolder
import com.valraren.tda.components.fields.models.BaseFieldUIModel

/**
 * The optional listener is passed unchanged to every holder on bind, so one listener receives the
 * interactions of all fields.
 */
class FieldsAdapter(
    val interactionListener: BaseViewHolder.BaseInteractionListener? = null
): ListAdapter<BaseFieldUIModel, BaseViewHolder<BaseFieldUIModel>>(
    FieldsDiffUtils()
) {

    override fun getItemViewType(position: Int): Int {
        // The view type is the model's own type code, so onCreateViewHolder must map every code a
        // model can carry.
        return getItem(position).type
    }

    fun getFieldAt(position: Int): BaseFieldUIModel {
        return getItem(position)
    }

    override fun onBindViewHolder(holder: BaseViewHolder<BaseFieldUIModel>, position: Int) {
        holder.bindWithPosition(getItem(position), interactionListener, position)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseFieldUIModel> {
        return when (viewType) {
            // Types 0 and 8 share the title holder; the extension functions treat type 8 titles as
            // non-editable values that are included in the form's values.
            0,
            8 -> {
                FieldsSectionTitleViewHolder(parent.inflate(R.layout.view_holder_field_title))
            }

            1 -> {
                SeparatorFieldViewHolder(parent.inflate(R.layout.viewholder_simple_separator_excursion))
            }

            2 -> {
                TextInputFieldViewHolder(parent.inflate(R.layout.view_holder_text_input_field))
            }

            3 -> {
                // Date fields reuse the text input layout and differ only in their holder class.
                DateFieldViewHolder(parent.inflate(R.layout.view_holder_text_input_field))
            }

            4 -> {
                DropDownFieldViewHolder(parent.inflate(R.layout.view_holder_dropdown_input_field))
            }

            5 -> {
                CheckBoxViewFieldHolder(parent.inflate(R.layout.view_holder_check_box_input_field))
            }

            6 -> {
                MultiTextInputFieldViewHolder(parent.inflate(R.layout.view_holder_multiline_text_input_field))
            }

            7 -> {
                FieldsSubmitViewHolder(parent.inflate(R.layout.viewholder_primary_button))
            }

            else -> {
                // A model with an unmapped type fails here instead of being bound to an unrelated
                // layout.
                throw IllegalArgumentException("Unexpected field view holder type")
            }
        } as BaseViewHolder<BaseFieldUIModel>
    }
}
