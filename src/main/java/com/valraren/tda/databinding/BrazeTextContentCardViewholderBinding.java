/*
 * Binds a text-only content card: a ConstraintLayout holding description and title
 * AppCompatTextViews. bind resolves the description and then the title through the generic
 * description and title IDs. It throws naming the first one that is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class BrazeTextContentCardViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatTextView description;

  @NonNull
  public final AppCompatTextView title;

  private BrazeTextContentCardViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView description, @NonNull AppCompatTextView title) {
    this.root = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BrazeTextContentCardViewholderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The IDs are the generic R.id.description and R.id.title, and findViewById returns the
      // first match in the subtree. If a nested child also uses one of these IDs, the binding may
      // pick up that view.
      id = R.id.description;
      AppCompatTextView description = (AppCompatTextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Both lookups are cast to AppCompatTextView, so a view of another class under these IDs
      // throws ClassCastException.
      return new BrazeTextContentCardViewholderBinding((ConstraintLayout) rootView, description,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
