/*
 * Renders a list of spinner rows and text input rows, mapping modelType 3 and 4 to their holders
 * and binding each holder with the shared AuthInteractionListener.
 */
package com.valraren.tda.components.auth.adapters

import android.content.Context
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.SpinnerViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthEditTextInputViewHolder

class CustomerAccountRegisterAdapter(
    context: Context,
    private val listener: AuthBaseViewHolder.AuthInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        return when (viewType) {
            // In AuthenticationAdapter the same type 3 builds a SpinnerAuthFieldViewHolder, so
            // which spinner a model gets depends on the adapter that shows it.
            3 -> SpinnerViewHolder(
                inflater.inflate(
                    R.layout.viewholder_spinner,
                    parent,
                    false
                )
            )
            // Type 4 uses the same holder and layout as the other authentication adapters.
            4 -> AuthEditTextInputViewHolder(
                inflater.inflate(
                    R.layout.authentication_viewholder_auth_edit_text_input,
                    parent,
                    false
                )
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>

    }

    /**
     * Any modelType other than 3 or 4 is left to the superclass's onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
