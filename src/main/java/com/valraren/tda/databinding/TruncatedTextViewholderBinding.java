/*
 * Binds a ConstraintLayout layout holding a single EllipsizingTextView, found by
 * holiday_details_overview. bind throws naming that id when the view is absent; otherwise it casts
 * the root and builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EllipsizingTextView;

public final class TruncatedTextViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EllipsizingTextView holidayDetailsOverview;

  /**
   * The overviewText parameter is stored under the field name holidayDetailsOverview; both names
   * refer to the same view.
   */
  private TruncatedTextViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull EllipsizingTextView overviewText) {
    this.rootView = rootView;
    this.holidayDetailsOverview = overviewText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TruncatedTextViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.holiday_details_overview;
      // A view with this id that is not an EllipsizingTextView throws ClassCastException instead
      // of the missing-view error.
      EllipsizingTextView overviewText = (EllipsizingTextView) rootView.findViewById(id);
      if (overviewText == null) {
        break missingId;
      }

      return new TruncatedTextViewholderBinding((ConstraintLayout) rootView, overviewText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
