/*
 * Binds a disclaimer block: a LinearLayout root with a TextView of id flight_disclaimer_body,
 * exposed as disclaimerBody.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class FlightViewholderDisclaimerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView disclaimerBody;

  private FlightViewholderDisclaimerBinding(@NonNull LinearLayout rootView,
      @NonNull TextView disclaimerBody) {
    this.rootView = rootView;
    this.disclaimerBody = disclaimerBody;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Throws NullPointerException naming flight_disclaimer_body if that view is absent, and the root
   * must be a LinearLayout for the cast. The local String missingId shares its name with the block
   * label, which is legal because Java keeps labels and variables in separate namespaces.
   */
  @NonNull
  public static FlightViewholderDisclaimerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flight_disclaimer_body;
      TextView disclaimerBody = (TextView) rootView.findViewById(id);
      if (disclaimerBody == null) {
        break missingId;
      }

      return new FlightViewholderDisclaimerBinding((LinearLayout) rootView, disclaimerBody);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
