package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LayoutStyleGuideIconBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView iconName;

  private LayoutStyleGuideIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView icon, @NonNull TextView iconName) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconName = iconName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires both the icon and its name label under rootView, with the icon checked first. A
   * missing one throws NullPointerException naming its resource ID.
   */
  @NonNull
  public static LayoutStyleGuideIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.style_guide_icon;
      // findViewById is generic, so a view of another type under this ID fails with
      // ClassCastException at this assignment rather than returning null.
      AppCompatImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.style_guide_icon_name;
      TextView iconName = rootView.findViewById(id);
      if (iconName == null) {
        break missingId;
      }

      return new LayoutStyleGuideIconBinding((ConstraintLayout) rootView, icon, iconName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
