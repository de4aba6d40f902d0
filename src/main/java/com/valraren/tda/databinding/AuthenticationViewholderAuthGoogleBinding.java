/*
 * Binds a layout holding one MaterialButton under a ConstraintLayout root. bind finds the button
 * by id, then returns the binding or throws a NullPointerException naming the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class AuthenticationViewholderAuthGoogleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton googleLoginButton;

  private AuthenticationViewholderAuthGoogleBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton googleLoginButton) {
    this.rootView = rootView;
    this.googleLoginButton = googleLoginButton;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderAuthGoogleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only required view, so any failure message names google_login_button.
      id = R.id.google_login_button;
      MaterialButton googleLoginButton = (MaterialButton) rootView.findViewById(id);
      if (googleLoginButton == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the successful lookup and throws ClassCastException
      // for a root of another type.
      return new AuthenticationViewholderAuthGoogleBinding((ConstraintLayout) rootView,
          googleLoginButton);
    }
    // getResourceName turns the failing numeric id into a readable name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
