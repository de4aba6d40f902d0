/*
 * Wraps a header layout whose root is a ConstraintLayout and holds direct references to its name
 * and location text views, a share icon and a shortlist check box. The static bind method looks up
 * each child by id under the given root in a fixed order. It then either builds an instance from
 * the found views or throws, naming the first id it could not find. getRoot hands back the same
 * root that bind received.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HeaderTitleWithActionsViewholderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView accommodationName;

  @NonNull
  public final TextView location;

  @NonNull
  public final AppCompatImageView shareIcon;

  @NonNull
  public final CheckBox shortlistCheckBox;

  private HeaderTitleWithActionsViewholderBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView accommodationName, @NonNull Barrier barrier,
      @NonNull TextView location, @NonNull AppCompatImageView shareIcon,
      @NonNull CheckBox shortlistCheckBox) {
    this.rootView = rootView;
    this.accommodationName = accommodationName;
    this.location = location;
    this.shareIcon = shareIcon;
    this.shortlistCheckBox = shortlistCheckBox;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderTitleWithActionsViewholderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A failed lookup leaves id holding the id that failed. For example, if accommodation_name is
    // found but barrier is not, id equals R.id.barrier when the throw below runs.
    missingId: {
      id = R.id.accommodation_name;
      TextView accommodationName = rootView.findViewById(id);
      if (accommodationName == null) {
        break missingId;
      }

      // The barrier is required like the other children, so a layout without it fails here.
      id = R.id.barrier;
      Barrier barrier = rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.location;
      TextView location = rootView.findViewById(id);
      if (location == null) {
        break missingId;
      }

      id = R.id.share;
      AppCompatImageView shareIcon = rootView.findViewById(id);
      if (shareIcon == null) {
        break missingId;
      }

      id = R.id.shortlist;
      CheckBox shortlistCheckBox = rootView.findViewById(id);
      if (shortlistCheckBox == null) {
        break missingId;
      }

      // The cast assumes the root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after every lookup has succeeded.
      return new HeaderTitleWithActionsViewholderBinding((ConstraintLayout) rootView,
          accommodationName, barrier, location, shareIcon, shortlistCheckBox);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
