/*
 * Gives typed access to a spinner row: a ConstraintLayout root with a guideline and a spinner.
 * bind requires both children to exist but keeps only the root and the spinner as fields. Lookups
 * run in the order guideline, root cast, spinner, and the first failure stops binding.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderSpinnerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  private ViewholderSpinnerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull ConstraintLayout root,
      @NonNull AppCompatSpinner spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderSpinnerBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id naming that view, so the error below reports it by
    // resource name.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      // The root is cast between the two lookups. A root that is not a ConstraintLayout therefore
      // throws ClassCastException before the spinner's presence is checked.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.spinner;
      AppCompatSpinner spinner = rootView.findViewById(id);
      if (spinner == null) {
        break missingId;
      }

      return new ViewholderSpinnerBinding((ConstraintLayout) rootView, guideline, root, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
