/*
 * Binds a screen whose CoordinatorLayout root holds a CTA container, a divider and an included
 * primary button layout. bind finds the container and the divider by ID and treats the root itself
 * as the CTA parent container. It then finds the included button view and binds it through
 * ViewholderPrimaryButtonBinding. The container and the nested button binding are kept as public
 * fields next to the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ManagePaymentsBookingFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout ctaContainer;

  /**
   * A nested binding rather than a view, so its own fields give access to the button layout's
   * children.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  private ManagePaymentsBookingFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout ctaContainer, @NonNull FrameLayout ctaDivider,
      @NonNull CoordinatorLayout ctaParentContainer,
      @NonNull ViewholderPrimaryButtonBinding primaryButton) {
    this.rootView = rootView;
    this.ctaContainer = ctaContainer;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentsBookingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // The root doubles as the CTA parent container, so it is cast instead of looked up; a root
      // that is not a CoordinatorLayout throws ClassCastException here.
      CoordinatorLayout ctaParentContainer = (CoordinatorLayout) rootView;

      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      // The included view found by R.id.primary_button is handed on so its children are bound
      // there; nothing here catches an exception from that call, so any exception leaves this
      // method.
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      return new ManagePaymentsBookingFragmentBinding((CoordinatorLayout) rootView, ctaContainer,
          ctaDivider, ctaParentContainer, binding_primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
