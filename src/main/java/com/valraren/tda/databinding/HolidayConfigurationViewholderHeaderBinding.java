/*
 * Holds the views of a header row whose root must be a LinearLayout. bind looks up the row's one
 * required title TextView once and keeps both views in final fields, so later use needs no
 * repeated searching.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigurationViewholderHeaderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView headerTitle;

  private HolidayConfigurationViewholderHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView headerTitle) {
    this.rootView = rootView;
    this.headerTitle = headerTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Any View can be passed in, but it is cast to LinearLayout only after the title is found. A
   * root of another type therefore fails with ClassCastException, while a missing title fails with
   * NullPointerException.
   */
  @NonNull
  public static HolidayConfigurationViewholderHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so when the block is left by break it still holds the
      // identifier of the view that was not found.
      id = R.id.header_title;
      TextView headerTitle = (TextView) rootView.findViewById(id);
      if (headerTitle == null) {
        break missingId;
      }

      return new HolidayConfigurationViewholderHeaderBinding((LinearLayout) rootView, headerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
