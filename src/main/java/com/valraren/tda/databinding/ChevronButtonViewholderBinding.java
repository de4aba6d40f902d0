/*
 * Binds a FrameLayout root with one required AppCompatButton found under chevron_btn. If the
 * button is missing, bind throws a NullPointerException naming that ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ChevronButtonViewholderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatButton chevronBtn;

  private ChevronButtonViewholderBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton chevronBtn) {
    this.rootView = rootView;
    this.chevronBtn = chevronBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChevronButtonViewholderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here can only mean chevron_btn was not found.
    missingId: {
      id = R.id.chevron_btn;
      AppCompatButton chevronBtn = (AppCompatButton) rootView.findViewById(id);
      if (chevronBtn == null) {
        break missingId;
      }

      return new ChevronButtonViewholderBinding((FrameLayout) rootView, chevronBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
