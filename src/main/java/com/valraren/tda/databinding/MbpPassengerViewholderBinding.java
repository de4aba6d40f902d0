/*
 * Holds the single passenger text view of a boarding-pass list row under its LinearLayout root.
 * The static bind builds it, or throws with that view's id if the view cannot be found anywhere
 * under the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for a boarding-pass list row: the passenger name.
 */
public final class MbpPassengerViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbpPassenger;

  private MbpPassengerViewholderBinding(@NonNull LinearLayout rootView, @NonNull TextView mbpPassenger) {
    this.rootView = rootView;
    this.mbpPassenger = mbpPassenger;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpPassengerViewholderBinding bind(@NonNull View rootView) {
    // With one lookup, a break here can only mean mbp_passenger is missing. The root must also be
    // a LinearLayout, or the cast fails with ClassCastException.
    int id;
    missingId: {
      id = R.id.mbp_passenger;
      TextView mbpPassenger = rootView.findViewById(id);
      if (mbpPassenger == null) {
        break missingId;
      }

      return new MbpPassengerViewholderBinding((LinearLayout) rootView, mbpPassenger);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
