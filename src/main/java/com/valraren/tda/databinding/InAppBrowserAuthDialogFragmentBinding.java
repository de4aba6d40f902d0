/*
 * Holds the LinearLayout root of a dialog layout for entering a user name and password, and
 * returns it from getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class InAppBrowserAuthDialogFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private InAppBrowserAuthDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull EditText edtBasewebAuthUn, @NonNull TextView headingPassword,
      @NonNull TextView headingUn, @NonNull EditText password) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
