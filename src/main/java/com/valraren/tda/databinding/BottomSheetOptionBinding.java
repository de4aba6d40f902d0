/*
 * Binds one option row of a bottom sheet: a ConstraintLayout holding an icon and a label. bind
 * maps the share_icon and share_text IDs onto the icon and text fields and fails if either is
 * missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class BottomSheetOptionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private BottomSheetOptionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
      @NonNull TextView text) {
    this.root = rootView;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomSheetOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Field names differ from the layout IDs: icon comes from share_icon and text from
      // share_text. Renaming either ID in the layout means updating these lookups too.
      id = R.id.share_icon;
      ImageView icon = (ImageView) rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView text = (TextView) rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      // Icon is checked before text, so a row missing both reports share_icon.
      return new BottomSheetOptionBinding((ConstraintLayout) rootView, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
