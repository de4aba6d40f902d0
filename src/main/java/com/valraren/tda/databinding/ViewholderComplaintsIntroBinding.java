/*
 * Binds a LinearLayout holding two required TextViews, a description and a title, found by id
 * under the given root. bind looks them up in order and returns a binding only when both exist;
 * otherwise it throws a NullPointerException carrying the resource name of the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderComplaintsIntroBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView titleText;

  private ViewholderComplaintsIntroBinding(@NonNull LinearLayout rootView,
      @NonNull TextView descriptionText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderComplaintsIntroBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      TextView descriptionText = rootView.findViewById(R.id.description_tv);
      if (descriptionText == null) {
        id = R.id.description_tv;
        break missingId;
      }
      // Checked after the description, so if both views are absent the exception reports the
      // description id.
      TextView titleText = rootView.findViewById(R.id.title_tv);
      if (titleText == null) {
        id = R.id.title_tv;
        break missingId;
      }

      return new ViewholderComplaintsIntroBinding((LinearLayout) rootView, descriptionText,
          titleText);
    }
    // getResourceName gives the id in its package:type/entry form, so the message reads as a
    // layout id rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
