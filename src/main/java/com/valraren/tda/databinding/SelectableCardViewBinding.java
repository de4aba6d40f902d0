/*
 * Stores a single field, the LinearLayout root of a selectable card, which getRoot returns; an
 * instance can be built only through the private constructor.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SelectableCardViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private SelectableCardViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView selectCardFooterText, @NonNull LinearLayout selectCardFooterView,
      @NonNull View selectCardSeparator, @NonNull View whiteBackground) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
