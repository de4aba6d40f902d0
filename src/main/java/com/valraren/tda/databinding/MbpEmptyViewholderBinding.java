/*
 * Binds a layout with a ConstraintLayout root and one TextView, mbpEmpty, found by R.id.mbp_empty.
 * bind returns both in a binding, or throws NullPointerException naming that ID when the TextView
 * is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class MbpEmptyViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView mbpEmpty;

  private MbpEmptyViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView mbpEmpty) {
    this.rootView = rootView;
    this.mbpEmpty = mbpEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpEmptyViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mbp_empty;
      TextView mbpEmpty = rootView.findViewById(id);
      if (mbpEmpty == null) {
        break missingId;
      }

      // Reached only when the lookup succeeded; the root must be a ConstraintLayout or the cast
      // throws ClassCastException.
      return new MbpEmptyViewholderBinding((ConstraintLayout) rootView, mbpEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
