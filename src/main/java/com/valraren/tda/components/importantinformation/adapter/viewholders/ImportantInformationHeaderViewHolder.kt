/*
 * Renders the header row of an important-information section. The title comes from the model and
 * the subtitle is a fixed label from resources. applyAutomationKeys tags both text views with
 * content descriptions built from the row position. A tap on the row is passed to the listener,
 * cast to ImportantInfoListener, together with the model and the holder's adapter position.
 */
package com.valraren.tda.components.importantinformation.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.importantinformation.viewmodels.ImportantInfoHeaderUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ImportantInfoViewholderSectionBinding

class ImportantInformationHeaderViewHolder(itemView: View) :
    BaseViewHolder<ImportantInfoHeaderUIModel>(itemView) {

    /**
     * onItemClick has an empty default, so each screen overrides only the callbacks it uses: the
     * list fragment handles row taps and the detail fragment handles tertiary buttons.
     */
    abstract class ImportantInfoListener : BaseInteractionListener() {
        open fun onItemClick(model: BaseViewModel, adapterPosition: Int) {}
    }

    /**
     * The binding is created once per holder from the view already inflated for it.
     */
    private val binding = ImportantInfoViewholderSectionBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        with(binding) {
            // Combining the resource with the position gives each row's views distinct
            // descriptions.
            title.buildPositionContentDescription(R.string.important_info_country_title, position)
            subTitle.buildPositionContentDescription(R.string.important_info_country_sub_title, position)
        }
    }

    override fun bind(
        model: ImportantInfoHeaderUIModel,
        listener: BaseInteractionListener
    ) {
        super.bind(model, listener)
        with(binding) {
            Sydalio.setTextValue(subTitle, getString(R.string.importantinfo_things_to_note_label))
            Sydalio.setTextValue(title, model.title)
        }
        // The click listener is set again on each bind, so a recycled holder reports its current
        // model; adapterPosition is read when the tap happens.
        itemView.setOnClickListener { (listener as ImportantInfoListener).onItemClick(model,adapterPosition) }
    }
}
