package com.valraren.tda.components.hotel.views;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.sydalio.android.Sydalio;
import com.valraren.tda.R;
import com.valraren.tda.core.di.resources.ResourcesModule;
import com.valraren.utils.date.TuiDateFormat;

import java.util.Arrays;
import java.util.Date;

import app.system.StringUtilsKt;
import app.util.date.DateHelper;
import app.util.date.DateUtilsHolder;

/**
 * Vertical list of twelve month rows, where each bar grows by step pixels per degree above the
 * minimum temperature.
 */
public class AverageTemperatureView extends LinearLayout {

	/**
	 * Step scale used for drawing.
	 */
	public int step;

	/**
	 * Width of the space left between the longest string and the number representing the degrees.
	 */
	public int availableWidth;

	/**
	 * The longest string used in drawing.
	 */
	public int maxLabelWidth = Integer.MIN_VALUE;

	/**
	 * Temperatures for the all the 12 months.
	 * Stores the last temperatures that will be applied to ui.  
	 */
	public int[] temperatures;

	/**
	 * Holds the minimum temperature, used for scaling.
	 */
	public int minTemperature = Integer.MAX_VALUE;

	/**
	 * Holds the maximum temperature, used for scaling.
	 */
	public int maxTemperature = Integer.MIN_VALUE;

	/**
	 * Used to schedule recalculation of drawing parameters.
	 */
	public Handler handler = new Handler();

	/**
	 * Device resources.
	 */
	public Resources resources;

	public DateHelper formatter = DateUtilsHolder.getDefault();

	/**
	 * Reference to context.
	 */
	public Context context;

	/**
	 * Used to retrigger drawable measurements.
	 */
	public Runnable refreshRunnable = this::refreshLayout;

	public AverageTemperatureView(final Context context) {
		this(context,null);
	}

	public AverageTemperatureView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public AverageTemperatureView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);

		// Child i is always the row for month index i, and every other loop relies on this.
		inflateMonthViews(context);
	}

	/**
	 * Triggers the processing of the size of views used in drawing the layout.
	 */
	private void refreshLayout() {
		if (temperatures == null) {
			return;
		}
		computeScale();
		layoutDashes();
	}

	/**
	 * Changes the lengths of the bars that represent each month temperature,
	 * translating the value into pixels using the current device scale.
	 */
	public final void layoutDashes() {
		// Requires twelve temperatures and twelve child rows.
		for (int i = 0; i < 12; i++) {
			RelativeLayout item = (RelativeLayout) getChildAt(i);
			TextView monthName = item.findViewById(R.id.average_temperature_month_name);
			float monthNameWidth = monthName.getMeasuredWidth();

			// Pads shorter month names up to maxLabelWidth so the bars line up. Example: label
			// width 120, name 80, temperature 25, minimum 15, step 10 gives 40 + 100 = 140 px.
			int dashPixelLength = (int) (maxLabelWidth - monthNameWidth + (temperatures[i] - minTemperature) * step);
			ImageView temperatureIndicationdash = item.findViewById(R.id.temperature_indication_dash);

			ViewGroup.LayoutParams params = temperatureIndicationdash.getLayoutParams();
			params.width = dashPixelLength;

			temperatureIndicationdash.setLayoutParams(params);
		}
	}

	/**
	 * Computes scale info based on the state of the views.
	 */
	public final void computeScale() {
		// maxLabelWidth is never reset here, so it carries over from earlier calls.
		minTemperature = Integer.MAX_VALUE;
		maxTemperature = Integer.MIN_VALUE;
		for (int i = 0; i < 12; i++) {
			if (temperatures[i] < minTemperature) {
				minTemperature = temperatures[i];
			}
			if (temperatures[i] > maxTemperature) {
				maxTemperature = temperatures[i];
			}

			RelativeLayout item = (RelativeLayout) getChildAt(i);
			TextView monthName = item.findViewById(R.id.average_temperature_month_name);
			int textWidth = monthName.getMeasuredWidth();
			if (textWidth > maxLabelWidth) {
				maxLabelWidth = textWidth;
				ImageView icon = item.findViewById(R.id.current_boarding_flight_icon);
				TextView degrees = item.findViewById(R.id.average_temperature_value);
				View ball = item.findViewById(R.id.temperature_indication_dot);
				// availableWidth is measured only from the row with the widest label.
				availableWidth = getWidth() - icon.getMeasuredWidth() - degrees.getMeasuredWidth()
						- ball.getMeasuredWidth();
			}
		}

		int temperatureEpsilonVariation = maxTemperature - minTemperature;
		int spaceWidth = dimenToPx(R.dimen.dimen_32);
		int ballWidth = dimenToPx(R.dimen.dimen_16);
		int ballLeftMargin = dimenToPx(R.dimen.dimen_16);
		int remainingWidth = availableWidth - (spaceWidth + ballWidth + ballLeftMargin);

		// Equal temperatures would divide by zero, so 20 is used instead.
		if (temperatureEpsilonVariation == 0) {
			temperatureEpsilonVariation = 20;
		} // Default in case of equal temperatures.
		// Integer division. Example: remainingWidth 536, maxLabelWidth 136, range 20 gives step
		// 20.
		step = (remainingWidth - maxLabelWidth) / temperatureEpsilonVariation;
	}

	public final int dimenToPx(final int id) {
		return getResources().getDimensionPixelSize(id);
	}

	/**
	 * Create the UI components for the 12 months.
	 */
	public final void inflateMonthViews(final Context context) {
		resources = context.getResources();
		this.context = context;

		setOrientation(LinearLayout.VERTICAL);

		LayoutInflater inflater = LayoutInflater.from(context);
		for (int i = 0; i < 12; i++) {
			// Inflated without attaching, then added explicitly with addView.
			View item = inflater.inflate(R.layout.hotel_average_temperature_view, this, false);
			Sydalio.setTextValue(
					(TextView) item.findViewById(R.id.average_temperature_month_name),
					StringUtilsKt.capitalize(DateUtilsHolder.getDefault().getMonthName(i)));

			addView(item);
		}
	}

	/**
	 * Set the content descriptions, each suffixed with "_" and the month index.
	 */
	public void setContentDescriptions(
			final String monthNames,
			final String temperatures,
			final String dashes,
			final String balls) {
		for (int i = 0; i < 12; i++) {
			RelativeLayout item = (RelativeLayout) getChildAt(i);
			TextView label = item.findViewById(R.id.average_temperature_month_name);
			TextView temperature = item.findViewById(R.id.average_temperature_value);
			ImageView dash = item.findViewById(R.id.temperature_indication_dash);
			View ball = item.findViewById(R.id.temperature_indication_dot);

			label.setContentDescription(monthNames + "_" + i);
			temperature.setContentDescription(temperatures + "_" + i);
			dash.setContentDescription(dashes + "_" + i);
			ball.setContentDescription(balls + "_" + i);
		}
	}

	/**
	 * Sets the temperatures for the 12 months.
	 * Temperatures length must be 12 even if all
	 * temperature values are not defined.
	 */
	public void setTemperatures(
			final Date date,
			final int[] temperatures) {
		// A null array is allowed and shows 0 for every month.
		if (temperatures != null && temperatures.length != 12) {
			throw new IllegalArgumentException("Temperature list size is not 12");
		}

		// Do not change anything if temperatures didn't change.
		if (this.temperatures != null && Arrays.equals(this.temperatures, temperatures)) {
			return;
		}

		// The current month is found by matching this text against the row labels, ignoring case.
		// The formatter and getMonthName must produce the same month names.
		String currentMonthName = formatter.formatDate(date, TuiDateFormat.FORMAT_MONTH);


		for (int i = 0; i < 12; i++) {
			RelativeLayout item = (RelativeLayout) getChildAt(i);

			TextView monthName = item.findViewById(R.id.average_temperature_month_name);
			TextView temperature = item.findViewById(R.id.average_temperature_value);
			ImageView icon = item.findViewById(R.id.current_boarding_flight_icon);
			Sydalio.setTextValue(temperature, ResourcesModule.provideStringProvider()
					.getLocalizedString(R.string.temperature_format, String.valueOf(temperatures != null ? temperatures[i] : 0)));

			// Only the highlighted row changes its colors and margins; the other rows reset only
			// their text appearance.
			if (!monthName.getText().toString().equalsIgnoreCase(currentMonthName)) {
				icon.setVisibility(View.INVISIBLE);
				monthName.setTextAppearance(context, R.style.SubHeadline);
				temperature.setTextAppearance(context, R.style.BoldSubHeadline);

			} else {
				icon.setVisibility(View.VISIBLE);

				monthName.setTextAppearance(context, R.style.BoldHeadline);
				temperature.setTextAppearance(context, R.style.BoldHeadline);

				monthName.setTextColor(ContextCompat.getColor(getContext(), R.color.tda_dark_grey));
				temperature.setTextColor(ContextCompat.getColor(getContext(), R.color.tda_dark_grey));

				LayoutParams params = (LayoutParams) item.getLayoutParams();

				// Highlighted row example: top margin is dimen_8 plus dimen_16, bottom margin is
				// dimen_8.
				int margin = (int) resources.getDimension(R.dimen.dimen_8);
				params.topMargin = margin;
				params.topMargin += (int) resources.getDimension(R.dimen.dimen_16);
				params.bottomMargin = margin;

				item.setLayoutParams(params);
			}
		}

		// Copied, so later changes by the caller cannot affect the equality check above.
		this.temperatures = temperatures != null ? (int[]) temperatures.clone() : null;
		// Posted rather than run here, so scaling runs after this call returns and the updated
		// rows can be measured first.
		handler.post(refreshRunnable);
	}
}
