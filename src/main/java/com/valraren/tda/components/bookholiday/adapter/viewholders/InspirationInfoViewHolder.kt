/*
 * Binds an info row, a title and a description, through Sydalio.setTextValue, and gives both views
 * position-indexed content descriptions.
 */
package com.valraren.tda.components.bookholiday.adapter.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.bookholiday.uimodels.InspirationInfoUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.BookHolidayInspirationViewholderInfoBinding

internal class InspirationInfoViewHolder(itemView: View) : BaseViewHolder<InspirationInfoUIModel>(itemView) {

    private val binding = BookHolidayInspirationViewholderInfoBinding.bind(itemView)

    /**
     * Each description comes from getIndexedString with the row position. This keeps rows of the
     * same type apart.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)
        binding.viewholderInfoTitle.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_info_title, position)
        binding.viewholderInfoDescription.contentDescription =
            getIndexedString(R.string.book_holiday_inspiration_info_description, position)
    }

    override fun bind(model: InspirationInfoUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        Sydalio.setTextValue(binding.viewholderInfoTitle, model.title)
        // The description is trimmed of leading and trailing whitespace. The title is not.
        Sydalio.setTextValue(binding.viewholderInfoDescription, model.description.trim())
    }

}
