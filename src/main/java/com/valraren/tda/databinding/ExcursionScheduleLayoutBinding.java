/*
 * Holds direct references to the five required children of a LinearLayout row: the availability,
 * scheduleTitle and timeOfDay text views and the clockIcon and dayIcon image views. bind looks
 * them up in a fixed order and builds the instance only once all five are found. The first one
 * missing ends the lookup and is named in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionScheduleLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView availability;

  @NonNull
  public final ImageView clockIcon;

  @NonNull
  public final ImageView dayIcon;

  @NonNull
  public final TextView scheduleTitle;

  @NonNull
  public final TextView timeOfDay;

  private ExcursionScheduleLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView availability, @NonNull ImageView clockIcon, @NonNull ImageView dayIcon,
      @NonNull TextView scheduleTitle, @NonNull TextView timeOfDay) {
    this.rootView = rootView;
    this.availability = availability;
    this.clockIcon = clockIcon;
    this.dayIcon = dayIcon;
    this.scheduleTitle = scheduleTitle;
    this.timeOfDay = timeOfDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionScheduleLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Any failed lookup below breaks out of this labelled block and skips the return. Lookups stop
    // at the first miss, so only one id is ever reported. If both clock_icon and day_icon are
    // absent, the message names clock_icon because it is checked first.
    missingId: {
      id = R.id.availability;
      TextView availability = (TextView) rootView.findViewById(id);
      if (availability == null) {
        break missingId;
      }

      id = R.id.clock_icon;
      ImageView clockIcon = (ImageView) rootView.findViewById(id);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.day_icon;
      ImageView dayIcon = (ImageView) rootView.findViewById(id);
      if (dayIcon == null) {
        break missingId;
      }

      id = R.id.schedule_title;
      TextView scheduleTitle = (TextView) rootView.findViewById(id);
      if (scheduleTitle == null) {
        break missingId;
      }

      id = R.id.time_of_day;
      TextView timeOfDay = (TextView) rootView.findViewById(id);
      if (timeOfDay == null) {
        break missingId;
      }

      // The root is cast only here, after every child is found. A root that is not a LinearLayout
      // then throws ClassCastException instead of the missing-view error.
      return new ExcursionScheduleLayoutBinding((LinearLayout) rootView, availability, clockIcon,
          dayIcon, scheduleTitle, timeOfDay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
