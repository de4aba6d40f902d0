/*
 * Gives typed access to a header layout whose ConstraintLayout root holds three TextViews for
 * board basis, location and name. Callers pass an inflated root view to bind, which looks each
 * child up by ID and hands them to the private constructor. After that, the fields and getRoot
 * return the same view instances without any further lookups.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>ConstraintLayout</code>.
 */
public final class HolidayDetailsPriceBreakdownHeaderBinding implements ViewBinding {

  
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView boardBasis;

  @NonNull
  public final TextView location;

  @NonNull
  public final TextView name;

  private HolidayDetailsPriceBreakdownHeaderBinding(@NonNull ConstraintLayout root,
      @NonNull TextView boardBasisView, @NonNull TextView locationView,
      @NonNull TextView nameView) {
    this.root = root;
    this.boardBasis = boardBasisView;
    this.location = locationView;
    this.name = nameView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  
  /**
   * Looks up board basis, location and name in that order. The first lookup that returns null
   * stops the block, so only one missing ID is reported even when several are absent.
   */
  @NonNull
  public static HolidayDetailsPriceBreakdownHeaderBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.board_basis;
      TextView boardBasisView = rootView.findViewById(id);
      if (boardBasisView == null) {
        break missingId;
      }

      id = R.id.location;
      TextView locationView = rootView.findViewById(id);
      if (locationView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView nameView = rootView.findViewById(id);
      if (nameView == null) {
        break missingId;
      }

      // The root is cast only after all three children are found; a root of another type throws
      // ClassCastException here.
      return new HolidayDetailsPriceBreakdownHeaderBinding((ConstraintLayout) rootView,
          boardBasisView, locationView, nameView);
    }
    // id still holds the ID of the lookup that failed. For example, if location is missing, the
    // message carries the resource name of R.id.location.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
