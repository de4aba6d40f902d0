/*
 * Shows a product section heading: the title and description are combined into one text view
 * through the two_string format. The title comes from a string resource when the model has one,
 * and otherwise from its literal title. useHtmlString decides whether the combined string is
 * rendered as HTML or shown as plain text. For test automation, the title view is labelled with
 * its position.
 */
package com.valraren.tda.components.holidaysummary.adapters.viewholders.product

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaysummary.adapters.viewholders.product.binding.ProductsSectionViewHolderBinding
import com.valraren.tda.components.holidaysummary.viewmodels.product.ProductListingBaseViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.utils.fonts.TuiHtml

/**
 * ViewHolder to display the product section title and description.
 */
class ProductsSectionViewHolder(
    itemView: View
) : BaseViewHolder<ProductListingBaseViewModel>(itemView) {
    abstract class ProductInteractionListener : BaseViewHolder.BaseInteractionListener()

    private val binding = ProductsSectionViewHolderBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        /**
         * The same string resource as the booked-ancillary description is used here, indexed by
         * position.
         */
        binding.sectionTitle.buildPositionContentDescription(
            R.string.product_section_listing_description,
            position
        )
    }

    override fun bind(
        model: ProductListingBaseViewModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)

        // A titleId of -1 means there is no resource, so the model's literal title is used; any
        // other value must be a valid string resource.
        val sectionTitle = if (model.titleId != -1) {
            getString(model.titleId)
        } else {
            model.title
        }

        val sectionDesc = model.description
        Sydalio.setTextValue(binding.sectionTitle,
            if (model.useHtmlString) {
                TuiHtml.toSpanned(getFormattedString(R.string.two_string, sectionTitle, sectionDesc), itemView.context)
            } else {
                getFormattedString(R.string.two_string, sectionTitle, sectionDesc)
            }
        )
    }
}
