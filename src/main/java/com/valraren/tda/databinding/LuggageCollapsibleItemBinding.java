/*
 * Holds the ConstraintLayout root of a collapsible item row; the private constructor takes four
 * child views but keeps only the root, which getRoot returns.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LuggageCollapsibleItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private LuggageCollapsibleItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView itemValue, @NonNull TextView itemVariableText,
      @NonNull ImageView itemDropdownIcon, @NonNull TextView itemName) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
