/*
 * Holds typed references to a slider row: a ConstraintLayout root with a SeekBar and two
 * TextViews, one for the title and one for the value. The static bind method looks up each child
 * by ID under the given root in a fixed order and stops at the first one it cannot find, throwing
 * with that ID's resource name. When all three are found, it casts the root and hands the four
 * views to the private constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ResultsFilterSliderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final SeekBar filterSliderSeekbar;

  @NonNull
  public final TextView filterSliderTitleTv;

  @NonNull
  public final TextView filterSliderValueTv;

  private ResultsFilterSliderBinding(@NonNull ConstraintLayout rootView,
      @NonNull SeekBar filterSliderSeekbar, @NonNull TextView filterSliderTitleTv,
      @NonNull TextView filterSliderValueTv) {
    this.rootView = rootView;
    this.filterSliderSeekbar = filterSliderSeekbar;
    this.filterSliderTitleTv = filterSliderTitleTv;
    this.filterSliderValueTv = filterSliderValueTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultsFilterSliderBinding bind(@NonNull View rootView) {
    // Holds the ID being searched, so after a break the exception names the exact view that was
    // absent.
    int id;
    missingId: {
      id = R.id.filter_slider_seekbar;
      SeekBar filterSliderSeekbar = rootView.findViewById(id);
      if (filterSliderSeekbar == null) {
        break missingId;
      }

      id = R.id.filter_slider_title_tv;
      TextView filterSliderTitleTv = rootView.findViewById(id);
      if (filterSliderTitleTv == null) {
        break missingId;
      }

      id = R.id.filter_slider_value_tv;
      TextView filterSliderValueTv = rootView.findViewById(id);
      if (filterSliderValueTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // when all three children exist.
      return new ResultsFilterSliderBinding((ConstraintLayout) rootView, filterSliderSeekbar,
          filterSliderTitleTv, filterSliderValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
