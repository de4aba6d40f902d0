/*
 * Feeds a RecyclerView of authentication form rows, choosing a view holder for each row from the
 * row model's modelType and handing every bound holder the interaction listener given at
 * construction. New content arrives through addAllItems, which diffs it against the current rows
 * so that only changed positions are notified. Binding has two paths: a full bind through onBind,
 * and a payload bind that calls the superclass first and then lets the holder apply partial
 * updates. The item list, the context used for inflation and the fallback holder creation come
 * from BaseRecyclerAdapter.
 */
package com.valraren.tda.components.auth.adapters

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseViewModelDiffCallBack
import com.valraren.tda.compkit.extensions.inflate2
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.DescriptionViewHolder
import com.valraren.tda.compkit.ui.viewholders.ListHeaderSubTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.SecondaryTitleViewHolder
import com.valraren.tda.compkit.ui.viewholders.SeparatorViewHolder
import com.valraren.tda.compkit.ui.viewholders.TertiaryButtonViewHolder
import com.valraren.tda.compkit.ui.viewholders.TitleViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthEditTextInputViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthErrorViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthLinkCtaViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthPrimaryButtonViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.DateAuthFieldViewHolder
import com.valraren.tda.components.authuser.adapters.viewholders.SpinnerAuthFieldViewHolder

class AuthenticationAdapter(
    context: Context,
    private val listener: AuthBaseViewHolder.AuthInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    /**
     * The diff is computed against the current items before they are replaced, with move detection
     * turned on, and it runs on the calling thread. Copying the incoming list with toMutableList
     * keeps later changes made by the caller from altering the adapter's rows. The method returns
     * true for every input.
     */
    override fun addAllItems(list: List<BaseViewModel>): Boolean {
        val diffResult = DiffUtil.calculateDiff(BaseViewModelDiffCallBack(list, items), true)
        diffResult.dispatchUpdatesTo(this)
        items = list.toMutableList()
        return true
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int
    ) {
        // Every holder gets the same listener, so user actions from any row reach one
        // AuthInteractionListener.
        holder.onBind(items[position], listener)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<BaseViewModel>,
        position: Int,
        payloads: List<Any>
    ) {
        super.onBindViewHolder(holder, position, payloads)
        // The holder receives the payloads list even when it is empty, so bindWithPayloads has to
        // handle that case itself.
        holder.bindWithPayloads(items[position], listener, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<BaseViewModel> {
        // These keys must match the modelType values that the row models report through
        // getItemViewType, and a type not listed falls to the superclass. View types 5 and 2 both
        // build a DateAuthFieldViewHolder but inflate different layouts, and both pass context to
        // inflate2. The cast at the end is unchecked, so each holder must accept a BaseViewModel
        // at bind time.
        return when (viewType) {
            1 -> AuthErrorViewHolder(
                parent.inflate2(R.layout.authentication_viewholder_auth_error_view)
            )
            5 -> DateAuthFieldViewHolder(
                parent.inflate2(
                    R.layout.authentication_viewholder_auth_date_input_field,
                    context
                )
            )
            2 -> DateAuthFieldViewHolder(
                parent.inflate2(
                    R.layout.authentication_viewholder_auth_date_field,
                    context
                )
            )
            3 -> SpinnerAuthFieldViewHolder(
                parent.inflate2(
                    R.layout.authentication_viewholder_spinner
                )
            )
            10010 -> AuthPrimaryButtonViewHolder(
                parent.inflate2(
                    R.layout.viewholder_primary_button
                )
            )
            1003 -> TertiaryButtonViewHolder(
                parent.inflate2(
                    R.layout.viewholder_tertiary_button
                )
            )
            10001 -> DescriptionViewHolder(
                parent.inflate2(R.layout.viewholder_description)
            )
            20007 -> SeparatorViewHolder(
                parent.inflate2(R.layout.viewholder_simple_separator)
            )
            9000 -> AuthLinkCtaViewHolder(
                parent.inflate2(R.layout.authentication_viewholder_auth_text_cta)
            )
            10007 -> TitleViewHolder(
                parent.inflate2(R.layout.viewholder_title)
            )
            10008 -> SecondaryTitleViewHolder(
                parent.inflate2(R.layout.viewholder_secondary_title)
            )
            4 -> AuthEditTextInputViewHolder(
                parent.inflate2(R.layout.authentication_viewholder_auth_edit_text_input)
            )
            10013 -> ListHeaderSubTitleViewHolder(
                parent.inflate2(R.layout.viewholder_list_header_subtitle)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    /**
     * Returning the model's own modelType ties each row to the branch in onCreateViewHolder with
     * the same number.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
