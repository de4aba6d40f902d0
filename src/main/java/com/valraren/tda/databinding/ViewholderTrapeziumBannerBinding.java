/*
 * Holds a section header TextView and a TrapeziumBannerView inside a ConstraintLayout row. bind
 * looks up the header and then the banner under the given root, and returns a binding only when
 * both are found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TrapeziumBannerView;

public final class ViewholderTrapeziumBannerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final TrapeziumBannerView trapeziumBanner;

  private ViewholderTrapeziumBannerBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final TextView sectionHeader, @NonNull final TrapeziumBannerView trapeziumBanner) {
    this.rootView = rootView;
    this.sectionHeader = sectionHeader;
    this.trapeziumBanner = trapeziumBanner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTrapeziumBannerBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.section_header;
      final TextView sectionHeader = rootView.findViewById(id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.trapezium_banner;
      // findViewById is generic, so the result is cast to TrapeziumBannerView on assignment. A
      // view with this ID but of another type would raise ClassCastException here, not the
      // missing-ID exception.
      final TrapeziumBannerView trapeziumBanner = rootView.findViewById(id);
      if (trapeziumBanner == null) {
        break missingId;
      }

      return new ViewholderTrapeziumBannerBinding((ConstraintLayout) rootView, sectionHeader,
          trapeziumBanner);
    }
    // Reached only through a break, so id is the header or banner ID, whichever lookup returned
    // null first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
