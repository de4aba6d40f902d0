/*
 * Holds a ConstraintLayout row with a description TextView and a title TextView. bind looks up the
 * description before the title, then casts the root and builds the binding. Either absence ends in
 * a NullPointerException naming that view's ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderTransferInfoDescriptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * The constructor is private, so bind is the only path that creates instances, and every field
   * is non-null by then.
   */
  private ViewholderTransferInfoDescriptionBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView description, @NonNull final TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTransferInfoDescriptionBinding bind(@NonNull final View rootView) {
    int id;
    // Lookup order decides the reported ID: a layout missing both views names description, because
    // the break happens before title is looked up.
    missingId: {
      id = R.id.description;
      final TextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewholderTransferInfoDescriptionBinding((ConstraintLayout) rootView, description,
          title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
