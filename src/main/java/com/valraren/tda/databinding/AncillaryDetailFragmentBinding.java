/*
 * Binds the ancillary detail screen: a collapsible-toolbar content area, a call-to-action
 * container with a divider and a primary button, and a snackbar anchor, all under a
 * ConstraintLayout root. bind checks each id in order and wraps content and the primary button in
 * their own nested bindings as soon as each is found. It throws a NullPointerException naming the
 * first missing id. The divider, the root reused as ctaView2 and the snackbar anchor must exist
 * but are not stored.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class AncillaryDetailFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BaseCollapsibleToolbarFragmentBinding content;

  @NonNull
  public final ConstraintLayout ctaContainer;

  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  private AncillaryDetailFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BaseCollapsibleToolbarFragmentBinding content,
      @NonNull ConstraintLayout ctaContainer, @NonNull FrameLayout ctaDivider,
      @NonNull ConstraintLayout ctaView2, @NonNull ViewholderPrimaryButtonBinding primaryButton,
      @NonNull CoordinatorLayout snackbarPosition) {
    this.rootView = rootView;
    this.content = content;
    this.ctaContainer = ctaContainer;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AncillaryDetailFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out and report its id.
    int id;
    missingId: {
      id = R.id.content;
      View content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups, so an exception from it surfaces
      // ahead of any later missing-view error.
      BaseCollapsibleToolbarFragmentBinding binding_content = BaseCollapsibleToolbarFragmentBinding.bind(content);

      id = R.id.cta_container;
      ConstraintLayout ctaContainer = rootView.findViewById(id);
      if (ctaContainer == null) {
        break missingId;
      }

      id = R.id.cta_divider;
      FrameLayout ctaDivider = rootView.findViewById(id);
      if (ctaDivider == null) {
        break missingId;
      }

      // ctaView2 is the root itself cast to ConstraintLayout, so it has no id check of its own.
      ConstraintLayout ctaView2 = (ConstraintLayout) rootView;

      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      id = R.id.snackbarPosition;
      // A view with this id that is not a CoordinatorLayout throws ClassCastException on this
      // assignment rather than the missing-view error.
      CoordinatorLayout snackbarPosition = rootView.findViewById(id);
      if (snackbarPosition == null) {
        break missingId;
      }

      return new AncillaryDetailFragmentBinding((ConstraintLayout) rootView, binding_content,
          ctaContainer, ctaDivider, ctaView2, binding_primaryButton, snackbarPosition);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
