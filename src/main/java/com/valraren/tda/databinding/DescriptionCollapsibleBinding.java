/*
 * Binds a collapsible description block inside a LinearLayout root: a title, an ellipsizing text
 * view, and a plain text view for content that does not collapse. bind looks up the three children
 * in order and, only once all are found, casts the root and builds the instance. A missing child
 * throws a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EllipsizingTextView;

public final class DescriptionCollapsibleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EllipsizingTextView descriptionText;

  @NonNull
  public final TextView descriptionTextNotCollapsible;

  @NonNull
  public final TextView descriptionTitle;

  private DescriptionCollapsibleBinding(@NonNull LinearLayout rootView,
      @NonNull EllipsizingTextView descriptionText,
      @NonNull TextView descriptionTextNotCollapsible, @NonNull TextView descriptionTitle,
      @NonNull LinearLayout simpleTextRoot) {
    this.rootView = rootView;
    this.descriptionText = descriptionText;
    this.descriptionTextNotCollapsible = descriptionTextNotCollapsible;
    this.descriptionTitle = descriptionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionCollapsibleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.description_text;
      EllipsizingTextView descriptionText = rootView.findViewById(id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.description_text_not_collapsible;
      TextView descriptionTextNotCollapsible = rootView.findViewById(id);
      if (descriptionTextNotCollapsible == null) {
        break missingId;
      }

      id = R.id.description_title;
      TextView descriptionTitle = rootView.findViewById(id);
      if (descriptionTitle == null) {
        break missingId;
      }

      // The cast comes after the lookups, so a missing child is reported before a wrong root type
      // could raise ClassCastException; the same object serves as both the root and the
      // simple-text root.
      LinearLayout simpleTextRoot = (LinearLayout) rootView;
      return new DescriptionCollapsibleBinding(simpleTextRoot, descriptionText,
          descriptionTextNotCollapsible, descriptionTitle, simpleTextRoot);
    }
    // Example: when description_text is found but description_text_not_collapsible is not, the
    // message names the second id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
