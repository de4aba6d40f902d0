/*
 * Renders a list made of text input rows, an error row, a primary button, a link call to action,
 * and two social login rows with a separator between them. onCreateViewHolder maps each modelType
 * to a holder and inflates its layout through the private inflateLayout helper. onBindViewHolder
 * then passes every holder the shared AuthInteractionListener. Unlike AuthenticationAdapter, this
 * adapter defines no diffing of its own, and it binds through bind rather than onBind.
 */
package com.valraren.tda.components.auth.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.auth.adapters.viewholders.AuthBaseViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthEditTextInputViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthErrorViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthFacebookLoginViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthGoogleLoginViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthLinkCtaViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthPrimaryButtonViewHolder
import com.valraren.tda.components.auth.adapters.viewholders.AuthSocialSeparatorViewHolder

class CustomerAccountAuthAdapter(
    context: Context,
    private val listener: AuthBaseViewHolder.AuthInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // bind is used here rather than the onBind that AuthenticationAdapter calls, and the
        // listener is shared by all rows.
        holder.bind(items[position], listener)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Types 10010, 9000, 1 and 4 use the same holders and layouts as in AuthenticationAdapter,
        // so a model with one of those types looks the same in either list. Among these adapters,
        // 8000 to 8002 appear only here, and any other type goes to the superclass.
        return when (viewType) {
            10010 -> AuthPrimaryButtonViewHolder(
                inflateLayout(R.layout.viewholder_primary_button, parent)
            )
            9000 -> AuthLinkCtaViewHolder(
                inflateLayout(R.layout.authentication_viewholder_auth_text_cta, parent)
            )
            1 -> AuthErrorViewHolder(
                inflateLayout(R.layout.authentication_viewholder_auth_error_view, parent)
            )
            4 -> AuthEditTextInputViewHolder(
                inflateLayout(R.layout.authentication_viewholder_auth_edit_text_input, parent)
            )
            8000 -> AuthFacebookLoginViewHolder(
                inflateLayout(R.layout.authentication_viewholder_auth_facebook, parent)
            )
            8001 -> AuthGoogleLoginViewHolder(
                inflateLayout(R.layout.authentication_viewholder_auth_google, parent)
            )
            8002 -> AuthSocialSeparatorViewHolder(
                inflateLayout(R.layout.layout_social_separator, parent)
            )
            else -> super.onCreateViewHolder(parent, viewType)
        } as BaseViewHolder<BaseViewModel>
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params while RecyclerView
     * stays in charge of attaching the view.
     */
    private fun inflateLayout(layoutId: Int, parent: ViewGroup): View {
        return inflater.inflate(layoutId, parent, false)
    }
}
