/*
 * Binds a weather section: a title, a thermometer icon, the holiday month's average temperature
 * with location and month name, and a row of bars with one bar per month. bind calls four helpers
 * in a fixed order. bindMonthBars rebuilds the bar row on every bind by inflating one bar view per
 * month, and bindMonthBar sizes, colours and styles each bar. The holiday month gets the stronger
 * colour and bold text. applyAutomationKeys runs separately and gives the fixed sub-views content
 * descriptions that include the row position.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.StyleRes
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.TextViewCompat
import app.system.ViewUtils
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.WeatherUIModel
import com.valraren.tda.components.holidaydetails.uimodels.WeatherUIModel.MonthAverageUIModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.images.ImageLoader
import com.valraren.tda.databinding.HolidayDetailsWeatherViewholderBinding

class WeatherViewHolder(itemView: View) : BaseViewHolder<WeatherUIModel>(itemView) {

    /**
     * Gap placed before every bar except the first. It is read once, on first use, and
     * getDimension's float value is truncated to whole pixels.
     */
    private val barMarginStart by lazy {
        itemView.context.resources.getDimension(R.dimen.dimen_10).toInt()
    }

    private val binding: HolidayDetailsWeatherViewholderBinding =
            HolidayDetailsWeatherViewholderBinding.bind(itemView)

    override fun bind(model: WeatherUIModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        bindTitle(model)
        bindIcon(model)
        bindTempAndLocation(model)
        bindMonthBars(model)
    }

    /**
     * Each fixed sub-view gets a description built from its own string resource and the adapter
     * position. The generated bars are left out.
     */
    override fun applyAutomationKeys(config: AppConfig, position: Int) {
        super.applyAutomationKeys(config, position)

        with(binding) {
            holidayDetailsWeatherTitle.buildPositionContentDescription(R.string.holiday_details_weather_title, position)
            layoutHolidayTemp.holidayWeatherTemp.buildPositionContentDescription(
                R.string.holiday_details_weather_month_temp, position)
            layoutHolidayTemp.holidayLocation.buildPositionContentDescription(
                R.string.holiday_details_weather_location_name, position)
            layoutHolidayTemp.thermometerImage.buildPositionContentDescription(
                R.string.holiday_details_weather_thermometer_image, position)
            monthlyAverageContainer.buildPositionContentDescription(
                R.string.holiday_details_weather_monthly_average_view_container, position)
        }
    }

    private fun bindTempAndLocation(model: WeatherUIModel) {
        with(binding.layoutHolidayTemp) {
            Sydalio.setTextValue(holidayWeatherTemp, model.holidayMonthAvTemp)
            // A null location is shown as an empty string, so the label is cleared instead of
            // keeping text from a previously bound model.
            Sydalio.setTextValue(holidayLocation, model.location.orEmpty())
            Sydalio.setTextValue(holidayMonth, model.holidayMonthName)
        }
    }

    private fun getBarMargin() = barMarginStart

    // Scales the bar by the month's percentage of the maximum average temperature
    private fun scaledBarHeight(
        maxViewHeight: Int,
        monthlyAvTempModel: MonthAverageUIModel
    ) = maxViewHeight * monthlyAvTempModel.percentOfAverageMaxTemp / 100


    private fun startMarginFor(isFirstMonth: Boolean) = if (isFirstMonth) 0 else getBarMargin()

    @StyleRes
    private fun monthNameStyle(monthlyAvTempModel: MonthAverageUIModel) =
        if (monthlyAvTempModel.isHolidayMonth) R.style.BodySmall12DarkBold
        else R.style.BodySmall12Dark

    @StyleRes
    private fun tempValueStyle(monthlyAvTempModel: MonthAverageUIModel) =
        if (monthlyAvTempModel.isHolidayMonth) R.style.BodySmall15DarkBold
        else R.style.BodySmall15Grey

    @ColorInt
    private fun barColor(monthlyAvTempModel: MonthAverageUIModel) =
        if (monthlyAvTempModel.isHolidayMonth) R.color.tui_yellow
        else R.color.tui_yellow_25

    private fun bindMonthBar(
        isFirstMonth: Boolean,
        monthlyAvTempModel: MonthAverageUIModel,
        containerView: View
    ) {
        val bar: View = containerView.findViewById(R.id.tempBarMonth)
        val temp: TextView = containerView.findViewById(R.id.tempMonthValue)
        val month: TextView = containerView.findViewById(R.id.monthName)

        // The bar view is freshly inflated for every month, so height here is the layout's full
        // height and scaling never compounds across rebinds.
        val layoutP = bar.layoutParams as ConstraintLayout.LayoutParams
        layoutP.height = scaledBarHeight(layoutP.height, monthlyAvTempModel)
        // Leaves the first bar flush with the container's start edge and spaces the others from
        // their neighbour.
        layoutP.marginStart = startMarginFor(isFirstMonth)

        ViewUtils.setTintedBackground(
            itemView.context, bar, barColor(monthlyAvTempModel)
        )
        // The average temperature is shown as its plain toString form, with no unit or formatting
        // added.
        Sydalio.setTextValue(temp, monthlyAvTempModel.averageTemp.toString())
        Sydalio.setTextValue(month, monthlyAvTempModel.monthCode)

        // Text appearance is applied after the text is set and overrides the layout's style. Bold
        // text marks the holiday month.
        TextViewCompat.setTextAppearance(temp, tempValueStyle(monthlyAvTempModel))
        TextViewCompat.setTextAppearance(month, monthNameStyle(monthlyAvTempModel))
    }

    private fun bindMonthBars(model: WeatherUIModel) {
        with(binding.monthlyAverageContainer) {
            // Holders are recycled, so the bars from a previous model must be removed first or the
            // row would keep growing.
            removeAllViews()
            model.monthlyAverage.forEachIndexed { index, monthlyAvTempModel ->
                val tempBarView =
                    LayoutInflater.from(context)
                        .inflate(R.layout.holiday_details_weather_temp_bar, null)
                val lp = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                // Bottom gravity lines up the bars of different heights along the container's
                // bottom edge.
                with(lp) { gravity = Gravity.BOTTOM }
                tempBarView.layoutParams = lp
                // Only index 0 is treated as the first month, so it alone gets no start margin.
                bindMonthBar(index == 0, monthlyAvTempModel, tempBarView)
                addView(tempBarView)
            }
        }
    }

    private fun bindIcon(model: WeatherUIModel) {
        // A null or empty icon URL skips loading entirely and leaves the thermometer image as it
        // already is.
        if ((model.icon?.length ?: 0) > 0) {
            ImageLoader
                .create(itemView.context)
                .apply {
                    withUrl(model.icon)
                    addTransformation(2)
                    withImageView(binding.layoutHolidayTemp.thermometerImage)
                    load()
                }
        }
    }

    private fun bindTitle(model: WeatherUIModel) {
        Sydalio.setTextValue(binding.holidayDetailsWeatherTitle, model.title)
    }
}
