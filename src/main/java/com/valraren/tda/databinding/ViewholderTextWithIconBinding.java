/*
 * Holds typed references to a row's ConstraintLayout root, its icon image and its text view, so
 * callers reach them without repeated lookups. The private constructor leaves bind as the only way
 * to build one. bind looks up each child under the given root in order, then casts the root
 * itself.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;
import com.valraren.tda.R;

public final class ViewholderTextWithIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final MaterialTextView text;

  private ViewholderTextWithIconBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final AppCompatImageView icon, @NonNull final MaterialTextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTextWithIconBinding bind(@NonNull final View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the view that failed; with the icon
    // found and the text absent, the message names the text ID.
    missingId: {
      id = R.id.icon;
      final AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      final MaterialTextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ViewholderTextWithIconBinding((ConstraintLayout) rootView, icon, text);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
