/*
 * Binds a TitleWithMultiTextBoxView that is itself the whole layout. bind casts the given view
 * once and stores that same object as both rootView and inputField, so no child lookup by id is
 * needed.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TitleWithMultiTextBoxView;

public final class ViewHolderMultilineTextInputFieldBinding implements ViewBinding {
  @NonNull
  public final TitleWithMultiTextBoxView rootView;

  @NonNull
  public final TitleWithMultiTextBoxView inputField;

  private ViewHolderMultilineTextInputFieldBinding(@NonNull TitleWithMultiTextBoxView rootView,
      @NonNull TitleWithMultiTextBoxView inputField) {
    this.rootView = rootView;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public TitleWithMultiTextBoxView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderMultilineTextInputFieldBinding bind(@NonNull View rootView) {
    // Null input is rejected with a NullPointerException naming rootView, instead of failing later
    // in the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A view of any other class fails here with ClassCastException.
    TitleWithMultiTextBoxView inputField = (TitleWithMultiTextBoxView) rootView;

    return new ViewHolderMultilineTextInputFieldBinding((TitleWithMultiTextBoxView) rootView,
        inputField);
  }
}
