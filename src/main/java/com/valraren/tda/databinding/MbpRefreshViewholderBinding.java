/*
 * Holds typed references to the views of a refresh row: the included primary button, held as its
 * own binding, and a description text. The static bind first hands the button view to that
 * binding's bind and then looks up the description. It throws with the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for the refresh row of the boarding-pass list: the included primary button and its note.
 */
public final class MbpRefreshViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding mbpRefreshButton;

  @NonNull
  public final TextView mbpRefreshDescription;

  private MbpRefreshViewholderBinding(@NonNull LinearLayout rootView, @NonNull ViewholderPrimaryButtonBinding mbpRefreshButton, @NonNull TextView mbpRefreshDescription) {
    this.rootView = rootView;
    this.mbpRefreshButton = mbpRefreshButton;
    this.mbpRefreshDescription = mbpRefreshDescription;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpRefreshViewholderBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so a break names whichever view was missing.
    int id;
    missingId: {
      id = R.id.mbp_refresh_button;
      View mbpRefreshButton = rootView.findViewById(id);
      if (mbpRefreshButton == null) {
        break missingId;
      }
      // Any failure inside the primary button binding's bind throws from there, before the
      // description lookup, and does not come through the missingId path here.
      ViewholderPrimaryButtonBinding binding_mbpRefreshButton = ViewholderPrimaryButtonBinding.bind(mbpRefreshButton);

      id = R.id.mbp_refresh_description;
      TextView mbpRefreshDescription = rootView.findViewById(id);
      if (mbpRefreshDescription == null) {
        break missingId;
      }

      // The LinearLayout cast applies only to the outer root and fails with ClassCastException for
      // any other root type.
      return new MbpRefreshViewholderBinding((LinearLayout) rootView, binding_mbpRefreshButton, mbpRefreshDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
