/*
 * Wraps the ConstraintLayout at the root of a bottom configuration view. bind checks, in order,
 * that five child views exist under their IDs and have the expected types, then returns a binding
 * whose root is reachable through rootView or getRoot. A missing view ends in a
 * NullPointerException naming its ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class ConfigurationBottomViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  private ConfigurationBottomViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomContent, @NonNull ConstraintLayout bottomViewContainer,
      @NonNull Guideline guideline, @NonNull MaterialButton primaryButton,
      @NonNull TextView topContent) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The check order is fixed, so when several views are missing the message names the first that
   * fails among bottomContent, bottom_view_container, guideline, primary_button and topContent.
   */
  @NonNull
  public static ConfigurationBottomViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomContent;
      TextView bottomContent = (TextView) rootView.findViewById(id);
      if (bottomContent == null) {
        break missingId;
      }

      id = R.id.bottom_view_container;
      ConstraintLayout bottomViewContainer = (ConstraintLayout) rootView.findViewById(id);
      if (bottomViewContainer == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) rootView.findViewById(id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = (MaterialButton) rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.topContent;
      TextView topContent = (TextView) rootView.findViewById(id);
      if (topContent == null) {
        break missingId;
      }

      // Casting rootView fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new ConfigurationBottomViewBinding((ConstraintLayout) rootView, bottomContent,
          bottomViewContainer, guideline, primaryButton, topContent);
    }
    // Reached only through a break, so id names the view that was just looked up and not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
