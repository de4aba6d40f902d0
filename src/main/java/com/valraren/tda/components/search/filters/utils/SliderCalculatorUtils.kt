package com.valraren.tda.components.search.filters.utils

import com.valraren.tda.components.search.filters.models.SliderModel

/**
 * Utility singleton object for calculating slider values.
 */
object SliderCalculatorUtils {

    /**
     * Calculates the slider value based on the provided slider model, maximum value, and current
     * value.
     *
     * @param sliderModel The slider model containing the minimum and maximum slider values.
     * @param maximumValue The maximum value of the slider.
     * @param value The current value of the slider.
     * @return The calculated slider value, rounded to two decimal places.
     */
    fun calculateSliderValue(
        sliderModel: SliderModel,
        maximumValue: Int,
        value: Int,
    ): Float {
        // Maps value/maximumValue onto the slider range. With min 1, max 2, maximumValue 3 and
        // value 1, the result is 1.3333, which the ×100 rounding turns into 1.33. A zero
        // maximumValue does not throw under float division.
        val percentage = value / maximumValue.toFloat()
        return Math.round(
            (
                (sliderModel.sliderMaxValue - (sliderModel.sliderMinValue)) * percentage
                    + (sliderModel.sliderMinValue)
            ) * 100f
        ) / 100f
    }
}
