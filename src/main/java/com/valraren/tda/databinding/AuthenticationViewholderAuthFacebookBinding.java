/*
 * Binds a layout holding a single MaterialButton under a ConstraintLayout root. bind finds the
 * button by id and returns the binding, or throws a NullPointerException naming the id when the
 * button is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class AuthenticationViewholderAuthFacebookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton facebookLoginButton;

  private AuthenticationViewholderAuthFacebookBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton facebookLoginButton) {
    this.rootView = rootView;
    this.facebookLoginButton = facebookLoginButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderAuthFacebookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Sole lookup, so a missing view always reports facebook_login_button.
      id = R.id.facebook_login_button;
      MaterialButton facebookLoginButton = (MaterialButton) rootView.findViewById(id);
      if (facebookLoginButton == null) {
        break missingId;
      }

      // The root cast happens after the lookup, so a found button with a root that is not a
      // ConstraintLayout ends in ClassCastException.
      return new AuthenticationViewholderAuthFacebookBinding((ConstraintLayout) rootView,
          facebookLoginButton);
    }
    // Runs only on a failed lookup, turning the numeric id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
