/*
 * Binds an excursion description row: the first description text, optionally truncated and
 * expandable by tap, plus a flex row of upper-cased suitability chips built from the model's
 * segment titles. Each bind clears the chips and either rebinds or empties the text, so a recycled
 * holder carries nothing from its previous model.
 */
package com.valraren.tda.components.excursions.holders

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.excursions.adapters.ExcursionListener
import com.valraren.tda.components.excursions.models.DescriptionUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ExcursionDescriptionBinding

class ExcursionDescriptionViewHolder(itemView: View) : BaseViewHolder<DescriptionUIModel>(itemView) {

    /**
     * Set on every bind from the listener passed in, and read by the text click handler; bind
     * casts the listener, so a listener of another type throws ClassCastException.
     */
    private lateinit var excursionListener: ExcursionListener

    private val binding = ExcursionDescriptionBinding.bind(itemView)
    private val marginDp = 4

    override fun bind(model: DescriptionUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        excursionListener = listener as ExcursionListener
        // Chips are added with addView, so without this a recycled holder would keep the previous
        // model's chips alongside the new ones.
        clearSuitabilityViews()
        // Only the first item of the first text group is shown. When there is none, the text view
        // is cleared.
        model.content.texts
            ?.firstOrNull()
            ?.items
            ?.firstOrNull()?.let {
                // A missing collapsible section passes Int.MAX_VALUE for both limits.
                bindDescription(
                    it,
                    model.content.collapsible?.truncateWhen ?: Int.MAX_VALUE,
                    model.content.collapsible?.truncateTo ?: Int.MAX_VALUE
                )
            } ?: binding.excursionDescriptionText.apply {
                // Clearing the click listener keeps a recycled holder from expanding text or
                // firing the primary action when no description is bound.
                Sydalio.setTextValue(this, "")
                setOnClickListener(null)
            }
        val listSuitabilities = model.segments.map { it.title }
        addSuitabilityViews(listSuitabilities)
    }

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.excursionDescriptionText.buildPositionContentDescription(
            resourceId = R.string.excursion_description_text,
            position = position,
        )
        binding.suitabilitiesLayout.buildPositionContentDescription(
            resourceId = R.string.excursion_description_suitabilities,
            position = position,
        )
    }

    private fun bindDescription(description: String, truncateWhen: Int, truncateTo: Int) {
        binding.excursionDescriptionText.apply {
            Sydalio.setTextValue(this, description)
            // A tap reports the primary action and lifts the line limit so the whole description
            // shows.
            setOnClickListener {
                excursionListener.onPrimaryAction()
                maxLines = Integer.MAX_VALUE
            }
            applyMaxLinesOnLayout(truncateWhen, truncateTo)
        }
    }

    private fun addSuitabilityViews(suitabilities: List<String>) {
        suitabilities.forEach {
            val suitabilityView = createSuitabilityView(itemView.context, it)
            val spacing =
                ViewUtils.dpToPxWithResources(marginDp, itemView.context.resources)
            // Each chip gets a 4 dp right and bottom margin, converted to pixels for each chip,
            // and may shrink but not grow, so chips keep their content width within the wrapping
            // row.
            val layoutParams = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(0, 0, spacing, spacing)
                flexGrow = 0f
                flexShrink = 1f
            }
            suitabilityView.layoutParams = layoutParams
            binding.suitabilitiesLayout.addView(suitabilityView)
        }
    }

    private fun clearSuitabilityViews() {
        binding.suitabilitiesLayout.removeAllViews()
    }

    @SuppressLint("InflateParams")
    private fun createSuitabilityView(context: Context, suitability: String): TextView {
        // Inflated without a parent, so the layout's root params are not applied;
        // addSuitabilityViews sets FlexboxLayout params afterwards.
        val suitabilityView =
            LayoutInflater.from(context).inflate(R.layout.suitability_item, null) as TextView

        suitabilityView.apply {
            isAllCaps = true
            Sydalio.setTextValue(this, suitability)
        }
        return suitabilityView
    }
}
