/*
 * Gives typed access to a LinearLayout that holds an ellipsizing description text and a
 * FlexboxLayout. bind casts the root before any lookup, then checks the two ids in order and
 * throws with the name of the first one that is absent. Instances are created only through bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EllipsizingTextView;

public final class ExcursionDescriptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EllipsizingTextView excursionDescriptionText;

  /**
   * As a FlexboxLayout, it wraps its children onto new lines when they do not fit across the
   * available width.
   */
  @NonNull
  public final FlexboxLayout suitabilitiesLayout;

  private ExcursionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout root,
      @NonNull EllipsizingTextView excursionDescriptionText,
      @NonNull FlexboxLayout suitabilitiesLayout) {
    this.rootView = rootView;
    this.excursionDescriptionText = excursionDescriptionText;
    this.suitabilitiesLayout = suitabilitiesLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionDescriptionBinding bind(@NonNull View rootView) {
    // The cast happens before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException even when both children exist.
    LinearLayout root = (LinearLayout) rootView;

    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // excursion_description_text is checked first, so when both ids are missing the message
      // names it.
      id = R.id.excursion_description_text;
      EllipsizingTextView excursionDescriptionText = rootView.findViewById(id);
      if (excursionDescriptionText == null) {
        break missingId;
      }

      id = R.id.suitabilities_layout;
      FlexboxLayout suitabilitiesLayout = rootView.findViewById(id);
      if (suitabilitiesLayout == null) {
        break missingId;
      }

      // The one cast root is passed both as rootView and as root, so both refer to the same
      // LinearLayout.
      return new ExcursionDescriptionBinding(root, root, excursionDescriptionText,
          suitabilitiesLayout);
    }
    // getResourceName turns the id left by the break into its full resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
