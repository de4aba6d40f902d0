/*
 * Binds a footer layout whose root is a ConstraintLayout. bind looks up a group, a separator and a
 * nested primary-button view under the given root, then wraps the nested view in its own binding.
 * The instance is built only after every lookup has succeeded, so callers receive either a
 * complete binding or an exception.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class PrimaryButtonFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Group ctaGroup;

  @NonNull
  public final ViewholderPrimaryButtonBinding viewholderPrimaryButton;

  private PrimaryButtonFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group ctaGroup, @NonNull View ctaSeparator,
      @NonNull ViewholderPrimaryButtonBinding viewholderPrimaryButton) {
    this.rootView = rootView;
    this.ctaGroup = ctaGroup;
    this.viewholderPrimaryButton = viewholderPrimaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in a fixed order. Any null result leaves the labeled block while id still holds
   * the id just tried, so the exception names the first view that is absent.
   */
  @NonNull
  public static PrimaryButtonFooterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cta_group;
      Group ctaGroup = rootView.findViewById(id);
      if (ctaGroup == null) {
        break missingId;
      }

      id = R.id.cta_separator;
      View ctaSeparator = rootView.findViewById(id);
      if (ctaSeparator == null) {
        break missingId;
      }

      id = R.id.viewholder_primary_button;
      View viewholderPrimaryButton = rootView.findViewById(id);
      if (viewholderPrimaryButton == null) {
        break missingId;
      }
      // The nested view is handed to its own binding class, and that result, not the raw view, is
      // what the field keeps.
      ViewholderPrimaryButtonBinding binding_viewholderPrimaryButton = ViewholderPrimaryButtonBinding.bind(viewholderPrimaryButton);

      // The cast to ConstraintLayout comes only after all three lookups succeed, so a wrong root
      // type throws ClassCastException rather than the missing-id exception.
      return new PrimaryButtonFooterBinding((ConstraintLayout) rootView, ctaGroup, ctaSeparator,
          binding_viewholderPrimaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
