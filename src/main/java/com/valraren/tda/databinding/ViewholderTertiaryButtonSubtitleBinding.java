/*
 * Wraps a row with a subtitle beneath a tertiary button: a LinearLayout root whose required
 * TextView child is exposed as tertiaryBtnSubtitle. bind either finds that child or throws naming
 * its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderTertiaryButtonSubtitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tertiaryBtnSubtitle;

  private ViewholderTertiaryButtonSubtitleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView subtitle) {
    this.rootView = rootView;
    this.tertiaryBtnSubtitle = subtitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTertiaryButtonSubtitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break out of this block always reports tertiary_btn_subtitle by
    // resource name in the error below.
    missingId: {
      id = R.id.tertiary_btn_subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException at this
      // cast.
      return new ViewholderTertiaryButtonSubtitleBinding((LinearLayout) rootView, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
