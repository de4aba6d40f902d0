/*
 * Binds a what's-included section. bind looks up a generic content container, an icons container
 * and an info title beneath the root, in that order. It stops at the first absent view with a
 * NullPointerException naming it, and otherwise wraps the three views with the root cast to
 * LinearLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionsWhatsIncludedBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * This field is a LinearLayout container, not a TextView, and is found under the
   * generic_content_text id.
   */
  @NonNull
  public final LinearLayout genericContentText;

  /**
   * The field name is shortened from its id, whats_included_icons_container.
   */
  @NonNull
  public final LinearLayout iconsContainer;

  @NonNull
  public final TextView whatsIncludedInfoTitle;

  private ExcursionsWhatsIncludedBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout genericContentText, @NonNull LinearLayout iconsContainer,
      @NonNull TextView whatsIncludedInfoTitle) {
    this.rootView = rootView;
    this.genericContentText = genericContentText;
    this.iconsContainer = iconsContainer;
    this.whatsIncludedInfoTitle = whatsIncludedInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionsWhatsIncludedBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.generic_content_text;
      LinearLayout genericContentText = (LinearLayout) rootView.findViewById(id);
      if (genericContentText == null) {
        break missingId;
      }

      id = R.id.whats_included_icons_container;
      LinearLayout iconsContainer = (LinearLayout) rootView.findViewById(id);
      if (iconsContainer == null) {
        break missingId;
      }

      id = R.id.whats_included_info_title;
      TextView whatsIncludedInfoTitle = (TextView) rootView.findViewById(id);
      if (whatsIncludedInfoTitle == null) {
        break missingId;
      }

      // This line is reached only when all three lookups succeed; a root that is not a
      // LinearLayout then throws ClassCastException.
      return new ExcursionsWhatsIncludedBinding((LinearLayout) rootView, genericContentText,
          iconsContainer, whatsIncludedInfoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
