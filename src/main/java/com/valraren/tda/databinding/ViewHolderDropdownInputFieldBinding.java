/*
 * Binds a TextInputLayout whose child AutoCompleteTextView acts as a dropdown field. bind finds
 * the AutoCompleteTextView by id. It reuses the root, cast to TextInputLayout, as both rootView
 * and inputLayout. If the child is missing, it throws with a message naming that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class ViewHolderDropdownInputFieldBinding implements ViewBinding {
  @NonNull
  public final TextInputLayout rootView;

  @NonNull
  public final AutoCompleteTextView autoCompleteTextView;

  @NonNull
  public final TextInputLayout inputLayout;

  private ViewHolderDropdownInputFieldBinding(@NonNull TextInputLayout rootView,
      @NonNull AutoCompleteTextView autoCompleteTextView, @NonNull TextInputLayout inputLayout) {
    this.rootView = rootView;
    this.autoCompleteTextView = autoCompleteTextView;
    this.inputLayout = inputLayout;
  }

  @Override
  @NonNull
  public TextInputLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderDropdownInputFieldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only one child id is required, so on a break id holds R.id.autoCompleteTextView.
      id = R.id.autoCompleteTextView;
      AutoCompleteTextView autoCompleteTextView =
          (AutoCompleteTextView) rootView.findViewById(id);
      if (autoCompleteTextView == null) {
        break missingId;
      }

      // The root view itself serves as the input layout.
      TextInputLayout inputLayout = (TextInputLayout) rootView;

      // A root that is not a TextInputLayout has already failed with ClassCastException at the
      // cast just above.
      return new ViewHolderDropdownInputFieldBinding((TextInputLayout) rootView,
          autoCompleteTextView, inputLayout);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
