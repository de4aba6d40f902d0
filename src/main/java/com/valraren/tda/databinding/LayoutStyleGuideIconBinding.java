/*
 * Binds an icon sample row under a ConstraintLayout root, keeping an AppCompatImageView for the
 * icon and a TextView for its name as public final fields. The constructor is private, so bind is
 * the only way to build the binding. bind fails with an exception naming the first ID it could not
 * find.
 */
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
  public final AppCompatImageView styleGuideIcon;

  @NonNull
  public final TextView styleGuideIconName;

  private LayoutStyleGuideIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView styleGuideIcon, @NonNull TextView styleGuideIconName) {
    this.rootView = rootView;
    this.styleGuideIcon = styleGuideIcon;
    this.styleGuideIconName = styleGuideIconName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Requires both the styleGuideIcon and its name label under rootView, with the styleGuideIcon checked first. A
   * missing one throws NullPointerException naming its resource ID.
   */
  @NonNull
  public static LayoutStyleGuideIconBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the view that was not found; if the
    // icon exists but the name label does not, it holds R.id.style_guide_icon_name.
    int id;
    missingId: {
      id = R.id.style_guide_icon;
      AppCompatImageView styleGuideIcon = rootView.findViewById(id);
      if (styleGuideIcon == null) {
        break missingId;
      }

      id = R.id.style_guide_icon_name;
      TextView styleGuideIconName = rootView.findViewById(id);
      if (styleGuideIconName == null) {
        break missingId;
      }

      // Even when both views were found, the cast to ConstraintLayout throws ClassCastException if
      // the root has another type.
      return new LayoutStyleGuideIconBinding((ConstraintLayout) rootView, styleGuideIcon, styleGuideIconName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
