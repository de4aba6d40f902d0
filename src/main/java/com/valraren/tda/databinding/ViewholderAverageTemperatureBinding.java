/*
 * Binds a ConstraintLayout row showing an AverageTemperatureView under a title. bind requires four
 * children: the temperature view, the title, a RelativeLayout separator and a tinted icon. It
 * throws, naming the first one not found. The binding exposes the temperature view and the title
 * as fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;
import com.valraren.tda.components.hotel.views.AverageTemperatureView;

public final class ViewholderAverageTemperatureBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AverageTemperatureView aveTempView;

  @NonNull
  public final TextView avgTempViewTitle;

  private ViewholderAverageTemperatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull AverageTemperatureView aveTempView, @NonNull TextView avgTempViewTitle,
      @NonNull RelativeLayout separator, @NonNull TintedIconImageView viewholderBaseIconIcon) {
    this.rootView = rootView;
    this.aveTempView = aveTempView;
    this.avgTempViewTitle = avgTempViewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderAverageTemperatureBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order decides which id is reported: ave_temp_view, avg_temp_view_title,
    // separator, then viewholder_base_icon_icon.
    missingId: {
      id = R.id.ave_temp_view;
      AverageTemperatureView aveTempView = (AverageTemperatureView) rootView.findViewById(id);
      if (aveTempView == null) {
        break missingId;
      }

      id = R.id.avg_temp_view_title;
      TextView avgTempViewTitle = (TextView) rootView.findViewById(id);
      if (avgTempViewTitle == null) {
        break missingId;
      }

      // The separator and the icon are checked like the other children. A layout lacking either
      // makes bind throw, even though neither is exposed as a field.
      id = R.id.separator;
      RelativeLayout separator = (RelativeLayout) rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.viewholder_base_icon_icon;
      TintedIconImageView viewholderBaseIconIcon =
          (TintedIconImageView) rootView.findViewById(id);
      if (viewholderBaseIconIcon == null) {
        break missingId;
      }

      // The root cast happens only after all four lookups succeed. A root that is not a
      // ConstraintLayout then fails with ClassCastException.
      return new ViewholderAverageTemperatureBinding((ConstraintLayout) rootView, aveTempView,
          avgTempViewTitle, separator, viewholderBaseIconIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
