/*
 * Gives typed access to a weather block: a ConstraintLayout root with TextViews for location,
 * month and temperature, plus a thermometer ImageView. bind looks up four IDs in that order and
 * stops at the first missing one. HolidayDetailsWeatherViewholderBinding.bind also builds this
 * binding, passing it the included sub-layout found under R.id.layoutHolidayTemp.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayDetailsWeatherLocationTempBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  /**
   * Represent the location.
   */
  @NonNull
  public final TextView holidayLocation;

  /**
   * Represent the month.
   */
  @NonNull
  public final TextView holidayMonth;

  @NonNull
  public final TextView holidayWeatherTemp;

  @NonNull
  public final ImageView thermometerImage;

  private HolidayDetailsWeatherLocationTempBinding(@NonNull ConstraintLayout root,
      @NonNull TextView locationView, @NonNull TextView monthView,
      @NonNull TextView weatherTempView, @NonNull ImageView thermometerImageView) {
    this.root = root;
    this.holidayLocation = locationView;
    this.holidayMonth = monthView;
    this.holidayWeatherTemp = weatherTempView;
    this.thermometerImage = thermometerImageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  /**
   * When this is called from the weather view holder, rootView is the included sub-layout. A
   * missing child there therefore makes the outer bind fail too, with this method's exception.
   */
  @NonNull
  public static HolidayDetailsWeatherLocationTempBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.holidayLocation;
      TextView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.holidayMonth;
      TextView monthView = rootView.findViewById(id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.holidayWeatherTemp;
      TextView weatherTempView = rootView.findViewById(id);
      if (weatherTempView == null) {
        break missingId;
      }

      id = R.id.thermometerImage;
      ImageView thermometerImageView = rootView.findViewById(id);
      if (thermometerImageView == null) {
        break missingId;
      }

      return new HolidayDetailsWeatherLocationTempBinding((ConstraintLayout) rootView, locationView,
          monthView, weatherTempView, thermometerImageView);
    }
    // id names the failed lookup. For example, if the thermometer image is missing, id is
    // R.id.thermometerImage and its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
