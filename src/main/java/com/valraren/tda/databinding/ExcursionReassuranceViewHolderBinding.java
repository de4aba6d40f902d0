/*
 * Gives a holder a ConstraintLayout root and its one required MaterialTextView child. The static
 * bind method is the only way to build an instance. It looks up the child and, if the child is
 * absent, turns the id into its resource name and throws NullPointerException naming it.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

public final class ExcursionReassuranceViewHolderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView description;

  private ExcursionReassuranceViewHolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView description, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.description = description;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionReassuranceViewHolderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.reassurance_description;
      MaterialTextView description = (MaterialTextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      // The root cast comes after the lookup. A missing description is therefore reported before a
      // root of the wrong type could throw ClassCastException.
      ConstraintLayout root = (ConstraintLayout) rootView;
      return new ExcursionReassuranceViewHolderBinding(root, description, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
