/*
 * Wraps a shareable countdown layout with a ConstraintLayout root and returns that root from
 * getRoot.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.CountdownView;

public final class HightlightsCountdownShareableBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * The constructor takes the countdown view, icon and label alongside the root, but the instance
   * holds only the root.
   */
  private HightlightsCountdownShareableBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownView countdown,
      @NonNull ImageView icon, @NonNull TextView iconLabel) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
