/*
 * Shows product and booked ancillary sections in a RecyclerView, picking layout and view holder
 * from each model's modelType. Types 1 to 3 share ProductsSectionViewHolder with different
 * layouts, 4 to 7 each have their own holder, and other types go to the base adapter. Binding
 * passes one shared product interaction listener to every holder.
 */
package com.valraren.tda.components.holidaysummary.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.BookedAncillaryInformationViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.BookedAncillaryTitleInfoViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.BookedAncillaryTitleListingViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.BookedAncillaryTitleViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.ProductsSectionViewHolder

/**
 * Holds no list or inflater of its own; the model list and inflater come from BaseRecyclerAdapter.
 */
internal class ProductsAdapter constructor(
    context: Context,
    private val interactionListener: ProductsSectionViewHolder.ProductInteractionListener
) : BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>(context) {

    override fun onBindViewHolder(holder: BaseViewHolder<BaseViewModel>, position: Int) {
        // Each holder receives its model and the same listener, whatever its type.
        holder.bind(getItem(position), interactionListener)
    }

    // View types: 1-3 product sections, 4-7 booked cyrovia
    @Suppress("UNCHECKED_CAST")
    public override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<BaseViewModel> {
        // Each branch inflates without attaching to parent, since the RecyclerView attaches the
        // view itself.
        when (viewType) {
            // Types 1, 2 and 3 use one holder class over three layouts, so
            // ProductsSectionViewHolder has to cope with each layout's views.
            1 -> {
                val productsInView: View = inflater.inflate(
                    R.layout.summary_viewholder_products_description,
                    parent, false
                )
                return ProductsSectionViewHolder(productsInView) as BaseViewHolder<BaseViewModel>
            }
            2 -> {
                val descriptionInView: View = inflater.inflate(
                    R.layout.summary_viewholder_product_description_title_view,
                    parent, false
                )
                return ProductsSectionViewHolder(descriptionInView) as BaseViewHolder<BaseViewModel>
            }
            3 -> {
                val titleInfoView: View = inflater.inflate(
                    R.layout.summary_viewholder_product_title_view,
                    parent, false
                )
                return ProductsSectionViewHolder(titleInfoView) as BaseViewHolder<BaseViewModel>
            }
            4 -> {
                val ancillaryView: View = inflater.inflate(
                    R.layout.summary_viewholder_booked_ancillary_title,
                    parent, false
                )
                return BookedAncillaryTitleViewHolder(ancillaryView) as BaseViewHolder<BaseViewModel>
            }
            5 -> {
                val ancillaryView: View = inflater.inflate(
                    R.layout.summary_viewholder_booked_ancillary_information,
                    parent, false
                )
                return BookedAncillaryInformationViewHolder(ancillaryView) as BaseViewHolder<BaseViewModel>
            }
            // Types 6 and 7 inflate the same layout but bind through different holders, so that
            // layout must suit both.
            6 -> {
                val ancillaryView: View = inflater.inflate(
                    R.layout.summary_viewholder_booked_ancillary_title_information,
                    parent, false
                )
                return BookedAncillaryTitleInfoViewHolder(ancillaryView) as BaseViewHolder<BaseViewModel>
            }
            7 -> {
                val ancillaryView: View = inflater.inflate(
                    R.layout.summary_viewholder_booked_ancillary_title_information,
                    parent, false
                )
                return BookedAncillaryTitleListingViewHolder(ancillaryView) as BaseViewHolder<BaseViewModel>
            }
            else -> return super.onCreateViewHolder(parent, viewType)
        }
    }

    /**
     * modelType drives the choice above, so each model must report one of 1 to 7 unless the base
     * adapter handles its type.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].modelType
    }
}
