/*
 * Binds a pricing link row in the holiday summary list. It shows the model text in itemName and
 * gives that view a content description built from the adapter position. When the listener is a
 * HolidaySummaryListener, taps are throttled and forwarded as onActionClick with the model's
 * action type. Both overrides call the base implementation before doing their own work.
 */
package com.valraren.tda.components.holidayconfiguration.summary.adapter

import android.view.View
import com.sydalio.android.Sydalio
import com.jakewharton.rxbinding3.view.clicks
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.PricingDetailLinkUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayConfigSummaryPricingLinkItemBinding
import java.util.concurrent.TimeUnit

class HolidayConfigDiscountLinkViewHolder(
    itemView: View
) : BaseViewHolder<PricingDetailLinkUiModel>(itemView) {

    val binding = HolidayConfigSummaryPricingLinkItemBinding.bind(itemView)

    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            itemName.buildPositionContentDescription(
                R.string.holiday_configuration_summary_discount_link,
                position
            )
        }
    }

    override fun bindModel(
        model: PricingDetailLinkUiModel,
        listener: BaseViewHolder.BaseInteractionListener
    ) {
        super.bindModel(model, listener)

        with(binding) {
            Sydalio.setTextValue(itemName, model.text)

            // Only HolidaySummaryListener declares onActionClick, so for any other listener no
            // click subscription is made here.
            if (listener is HolidaySummaryListener) {
                // throttleFirst lets the first tap through and then drops further taps until the
                // long_debounce interval, read as milliseconds, has passed on the io scheduler.
                itemName.clicks()
                    .throttleFirst(
                        itemView.context.resources.getInteger(R.integer.long_debounce).toLong(),
                        TimeUnit.MILLISECONDS,
                        SchedulerModule.provideSchedulerProvider().ioScheduler
                    )
                    .subscribe {
                        listener.onActionClick(model.actionType)
                    }
            }

        }
    }
}
