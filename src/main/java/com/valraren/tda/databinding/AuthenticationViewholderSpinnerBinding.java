/*
 * Binds a layout with one Spinner under a LinearLayout root. bind finds the spinner by id and
 * returns the binding, or throws a NullPointerException naming the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AuthenticationViewholderSpinnerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final Spinner authSpinner;

  private AuthenticationViewholderSpinnerBinding(@NonNull LinearLayout rootView,
      @NonNull Spinner authSpinner) {
    this.rootView = rootView;
    this.authSpinner = authSpinner;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderSpinnerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view, so a failure always names auth_spinner.
      id = R.id.auth_spinner;
      Spinner authSpinner = (Spinner) rootView.findViewById(id);
      if (authSpinner == null) {
        break missingId;
      }

      // The LinearLayout cast is done last, so a wrong root type surfaces as ClassCastException
      // only after the spinner was found.
      return new AuthenticationViewholderSpinnerBinding((LinearLayout) rootView, authSpinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
