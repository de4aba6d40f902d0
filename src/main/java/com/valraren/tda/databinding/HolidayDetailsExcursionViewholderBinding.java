/*
 * Holds the views of an excursion section: a header TextView and a RecyclerView under a
 * ConstraintLayout root. bind finds both once, and callers then set the header text and attach the
 * list's adapter and layout through the fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayDetailsExcursionViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView excursionHeader;

  @NonNull
  public final RecyclerView excursionRecyclerview;

  private HolidayDetailsExcursionViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView excursionHeader, @NonNull RecyclerView excursionRecyclerview) {
    this.rootView = rootView;
    this.excursionHeader = excursionHeader;
    this.excursionRecyclerview = excursionRecyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The header is looked up before the list. If both are absent, the error names excursion_header.
   */
  @NonNull
  public static HolidayDetailsExcursionViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.excursion_header;
      TextView excursionHeader = (TextView) rootView.findViewById(id);
      if (excursionHeader == null) {
        break missingId;
      }

      id = R.id.excursion_recyclerview;
      // The nested list must be an androidx RecyclerView or a subclass of it. Otherwise the cast
      // throws ClassCastException.
      RecyclerView excursionRecyclerview = (RecyclerView) rootView.findViewById(id);
      if (excursionRecyclerview == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only at this point, after both children are found.
      return new HolidayDetailsExcursionViewholderBinding((ConstraintLayout) rootView,
          excursionHeader, excursionRecyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
