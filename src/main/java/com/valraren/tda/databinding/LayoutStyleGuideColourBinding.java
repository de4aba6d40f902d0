/*
 * Binds a colour sample row: bind finds an ImageView circle and two TextViews, one for the hex
 * value and one for the name, under a ConstraintLayout root. It keeps all three, with the root, as
 * public final fields. Lookups run in the order circle, hex text, name text. The first lookup that
 * finds nothing ends the labeled block and leads to an exception naming that ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class LayoutStyleGuideColourBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView styleGuideColourCircle;

  @NonNull
  public final TextView styleGuideColourHexText;

  @NonNull
  public final TextView styleGuideColourNameText;

  private LayoutStyleGuideColourBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView styleGuideColourCircle, @NonNull TextView styleGuideColourHexText, @NonNull TextView styleGuideColourNameText) {
    this.rootView = rootView;
    this.styleGuideColourCircle = styleGuideColourCircle;
    this.styleGuideColourHexText = styleGuideColourHexText;
    this.styleGuideColourNameText = styleGuideColourNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutStyleGuideColourBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the block is left by break it holds the ID that was searched
    // for last.
    int id;
    missingId: {
      id = R.id.style_guide_colour_circle;
      ImageView styleGuideColourCircle = rootView.findViewById(id);
      if (styleGuideColourCircle == null) {
        break missingId;
      }

      id = R.id.style_guide_colour_hex_text;
      TextView styleGuideColourHexText = rootView.findViewById(id);
      if (styleGuideColourHexText == null) {
        break missingId;
      }

      id = R.id.style_guide_colour_name_text;
      TextView styleGuideColourNameText = rootView.findViewById(id);
      if (styleGuideColourNameText == null) {
        break missingId;
      }

      // Reached only when all three views were found; the root must be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new LayoutStyleGuideColourBinding((ConstraintLayout) rootView, styleGuideColourCircle, styleGuideColourHexText,
          styleGuideColourNameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
