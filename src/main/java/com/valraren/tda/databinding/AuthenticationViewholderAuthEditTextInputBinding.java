/*
 * Binds a text input layout whose root is a TextInputLayout that holds one TextInputEditText. bind
 * casts the root, finds the edit text by id, and builds the binding, or throws naming the missing
 * id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class AuthenticationViewholderAuthEditTextInputBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  /**
   * The same object as rootView, since bind assigns the cast root to both.
   */
  @NonNull
  public final TextInputLayout authTextField;

  @NonNull
  public final TextInputEditText authenticationTextName;

  private AuthenticationViewholderAuthEditTextInputBinding(@NonNull TextInputLayout rootView,
      @NonNull TextInputLayout authTextField,
      @NonNull TextInputEditText authenticationTextName) {
    this.rootView = rootView;
    this.authTextField = authTextField;
    this.authenticationTextName = authenticationTextName;
  }

  @NonNull
  @Override
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthenticationViewholderAuthEditTextInputBinding bind(@NonNull View rootView) {
    // Throws ClassCastException if the root is not a TextInputLayout, before the child lookup
    // runs.
    TextInputLayout authTextField = (TextInputLayout) rootView;

    int id;
    missingId: {
      // The only required child, so this id is always the one reported when the block is left by
      // break.
      id = R.id.authentication_text_name;
      TextInputEditText authenticationTextName = (TextInputEditText) rootView.findViewById(id);
      if (authenticationTextName == null) {
        break missingId;
      }

      return new AuthenticationViewholderAuthEditTextInputBinding((TextInputLayout) rootView,
          authTextField, authenticationTextName);
    }
    // Reached only when the edit text is absent. The message then carries the resource name of
    // authentication_text_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
