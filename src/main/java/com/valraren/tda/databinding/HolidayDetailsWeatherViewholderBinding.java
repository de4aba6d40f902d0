/*
 * Gives typed access to the weather view holder: a ConstraintLayout root with a title, an included
 * location and temperature sub-layout, and a LinearLayoutCompat for monthly averages. bind finds
 * the title, then the include's root, binds that include through
 * HolidayDetailsWeatherLocationTempBinding.bind, and then finds the averages container. The nested
 * binding is kept as a field, so its child views are reached through layoutHolidayTemp.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayDetailsWeatherViewholderBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView holidayDetailsWeatherTitle;

  /**
   * Nested binding of the included layout; its root is the view found under
   * R.id.layoutHolidayTemp.
   */
  @NonNull
  public final HolidayDetailsWeatherLocationTempBinding layoutHolidayTemp;

  @NonNull
  public final LinearLayoutCompat monthlyAverageContainer;

  private HolidayDetailsWeatherViewholderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView titleView,
      @NonNull HolidayDetailsWeatherLocationTempBinding locationTempBinding,
      @NonNull LinearLayoutCompat averageContainer) {
    this.root = root;
    this.holidayDetailsWeatherTitle = titleView;
    this.layoutHolidayTemp = locationTempBinding;
    this.monthlyAverageContainer = averageContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  @NonNull
  public static HolidayDetailsWeatherViewholderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.holidayDetailsWeatherTitle;
      TextView titleView = rootView.findViewById(id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.layoutHolidayTemp;
      // Kept as a plain View; the nested bind casts it to ConstraintLayout and looks up its own
      // children.
      View layoutHolidayTemp = rootView.findViewById(id);
      if (layoutHolidayTemp == null) {
        break missingId;
      }
      // Runs before the averages lookup, so a missing child of the include throws from the nested
      // bind and the averages container is never checked.
      HolidayDetailsWeatherLocationTempBinding locationTempBinding = HolidayDetailsWeatherLocationTempBinding.bind(layoutHolidayTemp);

      id = R.id.monthlyAverageContainer;
      LinearLayoutCompat averageContainer = rootView.findViewById(id);
      if (averageContainer == null) {
        break missingId;
      }

      return new HolidayDetailsWeatherViewholderBinding((ConstraintLayout) rootView, titleView,
          locationTempBinding, averageContainer);
    }
    // Only the title, include or averages IDs can reach here; views missing inside the include are
    // reported by the nested bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
