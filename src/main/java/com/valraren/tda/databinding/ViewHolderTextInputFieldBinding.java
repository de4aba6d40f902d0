/*
 * Binds a ConstraintLayout row holding a ValidatableTextInputLayout and a TextInputEditText. bind
 * looks both up by id, edit text first. It either returns a binding holding them or throws, naming
 * the first id that was not found.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.ValidatableTextInputLayout;

public final class ViewHolderTextInputFieldBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextInputEditText textInputEditText;

  @NonNull
  public final ValidatableTextInputLayout textInputLayout;

  private ViewHolderTextInputFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputEditText textInputEditText,
      @NonNull ValidatableTextInputLayout textInputLayout) {
    this.rootView = rootView;
    this.textInputEditText = textInputEditText;
    this.textInputLayout = textInputLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderTextInputFieldBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching. A break therefore leaves the failing id
    // there for the message below.
    missingId: {
      id = R.id.text_input_edit_text;
      TextInputEditText textInputEditText = (TextInputEditText) rootView.findViewById(id);
      if (textInputEditText == null) {
        break missingId;
      }

      // findViewById searches the whole subtree of rootView, so either view may sit at any depth
      // under the root.
      id = R.id.text_input_layout;
      ValidatableTextInputLayout textInputLayout =
          (ValidatableTextInputLayout) rootView.findViewById(id);
      if (textInputLayout == null) {
        break missingId;
      }

      return new ViewHolderTextInputFieldBinding((ConstraintLayout) rootView, textInputEditText,
          textInputLayout);
    }
    // Example: if text_input_edit_text is absent, the block exits at the first check. The message
    // names that id even if text_input_layout is also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
