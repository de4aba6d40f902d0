/*
 * Shows guide languages, one GuideLanguageViewHolder per item, all from a single layout whatever
 * the view type. Each holder receives the listener so a tap can report a language code through
 * onLanguageSelected. Items arrive as BaseViewModel and are cast to GuideLanguageUIModel at bind
 * time.
 */
package com.valraren.tda.components.excursions.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.holders.GuideLanguageViewHolder
import com.valraren.tda.components.excursions.models.GuideLanguageUIModel

class ExcursionGuideLangsAdapter(
    context: Context,
    private val languageListener: ExcursionGuideLangListener
) : BaseRecyclerAdapter<BaseViewHolder<GuideLanguageUIModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(
        holder: BaseViewHolder<GuideLanguageUIModel>,
        position: Int
    ) {
        val model = items[position]
        // getItemViewType reads the same item's modelType, so this condition holds at every
        // position. Binding therefore relies on the list holding only GuideLanguageUIModel items.
        if (model.modelType == getItemViewType(position)) {
            holder.bind(model as GuideLanguageUIModel, languageListener)
        }
    }

    /**
     * The base implementation is not called, and viewType is ignored.
     */
    @SuppressLint("MissingSuperCall")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<GuideLanguageUIModel> {
        // The view is inflated against parent to get its layout params but not attached (false),
        // because RecyclerView attaches holder views itself.
        return GuideLanguageViewHolder(
            LayoutInflater.from(context).inflate(
                R.layout.excursions_guide_language_view_holder,
                parent,
                false
            )
        )
    }

    override fun getItemViewType(position: Int): Int = items[position].modelType

    /**
     * Callers subclass this to receive the chosen language's code.
     */
    abstract class ExcursionGuideLangListener : BaseViewHolder.BaseInteractionListener() {
        abstract fun onLanguageSelected(languageCode: String)
    }
}
