/*
 * Shows a slider filter row for a SliderModel on a SeekBar that counts whole steps rather than
 * values. bind sets the bar's maximum from the value range, then the progress from the stored
 * value, and converts each user move back into a value through SliderCalculatorUtils, saving it to
 * both the model and currentValue before the label is redrawn. The restriction type of the model
 * chooses the track drawable and the label template, and it also decides whether the current value
 * counts as user-set. The listener hears of changes when a drag ends, and also during bind
 * whenever checkRestriction returns true.
 */
package com.valraren.tda.components.search.filters.holders

import android.annotation.SuppressLint
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import app.system.DependencyLocator
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.search.filters.FilterListener
import com.valraren.tda.components.search.filters.models.SliderModel
import com.valraren.tda.components.search.filters.utils.SliderCalculatorUtils
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.data.storage.provider.tables.filters.models.Restricted
import com.valraren.tda.databinding.ResultsFilterSliderBinding

open class SliderViewHolder(itemView: View) : BaseViewHolder<SliderModel>(itemView) {
    
        /**
         * Used as the tag for the log messages written in getRestrictedText.
         */
        private val className = this.javaClass.toString()

        private val binding = ResultsFilterSliderBinding.bind(itemView)
        /**
         * Value the label is built from; it stays -1 until the first sync, and formatValue reads
         * it, so it must be updated before refreshValueLabel runs.
         */
        var currentValue: Float = -1f

        override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
            super.applyAutomationKeys(appConfig, position)
            binding.filterSliderTitleTv.contentDescription =
                Sydalio.getText(
                    itemView.context,
                    R.string.result_filter_slider_title
                ) + " position: $position"
            binding.filterSliderValueTv.contentDescription = Sydalio.getText(
                itemView.context,
                R.string.result_filter_slider_selected_value
            ) + " position: $position"
            binding.filterSliderSeekbar.contentDescription =
                Sydalio.getText(
                    itemView.context,
                    R.string.result_filter_slider_seekbar
                ) + " position: $position"
        }

        override fun bind(model: SliderModel, listener: BaseViewHolder.BaseInteractionListener) {
            super.bind(model, listener)

            // The listener is told during bind whenever the value is away from the restricted
            // bound: with MAX, max 1000 and selected 500 the model is reported at once, and
            // UNKNOWN or RANGE are always reported.
            model.isFromUser = checkRestriction(model, model.sliderSelectedValue)

            if (model.isFromUser) {
                (listener as? FilterListener)?.onSliderChanged(model)
            }

            Sydalio.setTextValue(binding.filterSliderTitleTv, model.title)

            // The bar counts steps, e.g. min 0, max 1000 and steps 50 give a max of 20, while a
            // range of 1000 with steps 300 truncates to 3.
            binding.filterSliderSeekbar.max = ((model.sliderMaxValue - model.sliderMinValue) / model.steps).toInt()

            // MIN restrictions get the reverse track background, while all other types get the
            // normal one.
            binding.filterSliderSeekbar.progressDrawable = ContextCompat.getDrawable(
                itemView.context,
                if (model.restricted == Restricted.MIN) R.drawable.seekbar_reverse_background
                else R.drawable.seekbar_background
            )

            binding.filterSliderSeekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    // Only drags by the user change the model here, and progress set in code by
                    // syncSeekBar arrives with fromUser false and is ignored.
                    if (fromUser) {
                        currentValue =
                            SliderCalculatorUtils.calculateSliderValue(model, seekBar.max, progress)
                        model.sliderSelectedValue = currentValue

                        refreshValueLabel(model)

                        model.isFromUser = checkRestriction(model, currentValue)
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar) {
                    // Do nothing
                }

                // Reports the model once per drag when the finger lifts, with isFromUser as last
                // computed in onProgressChanged; the listener is cast without a check here.
                override fun onStopTrackingTouch(seekBar: SeekBar) {
                    (listener as FilterListener).onSliderChanged(model)
                }
            })

            // Keeps the parent from taking the touch while the bar is being dragged.
            setupTouchListener()

            // Runs after max is set, because a SeekBar limits progress to its current max, so a
            // max left over from an earlier bind could cut the new progress short.
            syncSeekBar(model)
        }

        /**
         * The progress is truncated to a whole step: min 0, steps 50 and selected 275 give
         * progress 5, yet the label shows 275, because currentValue takes the stored value rather
         * than the snapped one.
         */
        private fun syncSeekBar(model: SliderModel) {
            binding.filterSliderSeekbar.progress =
                ((model.sliderSelectedValue - model.sliderMinValue) / model.steps).toInt()
            currentValue = model.sliderSelectedValue
            refreshValueLabel(model)
        }

        private fun refreshValueLabel(model: SliderModel) {
            Sydalio.setTextValue(binding.filterSliderValueTv, getRestrictedText(model).toString())
        }

        /**
         * Returns false only when the value sits exactly on the bound tied to the restriction (the
         * maximum for MAX, the minimum for MIN), using an exact float comparison.
         */
        private fun checkRestriction(model: SliderModel, value: Float): Boolean {
            return when (model.restricted) {
                Restricted.UNKNOWN -> true
                Restricted.MAX -> model.sliderMaxValue != value
                Restricted.MIN -> model.sliderMinValue != value
                Restricted.RANGE -> true
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        private fun setupTouchListener() {
            binding.filterSliderSeekbar.setOnTouchListener(ParentTouchInterceptor.getInstance())
        }

        /**
         * MAX and MIN give the label text built from currentValue; RANGE and UNKNOWN just log a
         * message, and the label then shows the toString of whatever the log call returns.
         */
        private fun getRestrictedText(model: SliderModel): Any {
            return when (model.restricted) {
                Restricted.MAX ->
                    formatValue(R.string.search_results_filters_slider_value_max)

                Restricted.MIN ->
                    formatValue(R.string.search_results_filters_slider_value_min)

                Restricted.RANGE -> {
                    DependencyLocator.logger().log(
                        className,
                        "we dont have this yet from the server"
                    )
                }

                Restricted.UNKNOWN -> {
                    DependencyLocator.logger().log(
                        className,
                        "Received an unknown restricted type from server"
                    )
                }
            }
        }

        /**
         * This function helps with extracting the value string and selectively
         * adding decimal places
         *
         * @param key holds the string template
         * @return processed string with the current slider value
         * e.g. $1000 vs $0.5
         */
        open fun formatValue(key: Int): String {
            // The remainder by 1 tests for a whole number, e.g. 250.0 has remainder 0 and is shown
            // as 250, while 2.5 keeps its decimal.
            val formattedValue =
                if ((currentValue % 1).equals(0F)) currentValue.toInt().toString()
                else currentValue.toString()
            return getStringWithArgs(key, Pair("\\[slider_value\\]", formattedValue))
        }

    }
