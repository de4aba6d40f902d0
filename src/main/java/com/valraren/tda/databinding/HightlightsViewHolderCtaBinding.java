/*
 * Wraps a FrameLayout root whose single required child, primary_button, is bound through
 * ViewholderPrimaryButtonBinding, so callers reach the button's inner views through a nested
 * binding. bind looks up the child, passes it to the nested bind and then casts the root to
 * FrameLayout. If the child is absent, bind throws a NullPointerException naming its id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for hightlights_view_holder_cta.xml
 */
public final class HightlightsViewHolderCtaBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding primaryButton;

  private HightlightsViewHolderCtaBinding(@NonNull FrameLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding primaryButton) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HightlightsViewHolderCtaBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.primary_button;
      View primaryButton = rootView.findViewById(id);
      if (primaryButton == null) {
        break missingId;
      }
      // The nested binding is built from the found child view, not from rootView.
      ViewholderPrimaryButtonBinding binding_primaryButton = ViewholderPrimaryButtonBinding.bind(primaryButton);

      return new HightlightsViewHolderCtaBinding((FrameLayout) rootView, binding_primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
