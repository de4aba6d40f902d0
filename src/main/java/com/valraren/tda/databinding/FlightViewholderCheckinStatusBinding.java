/*
 * Holds a check-in status row whose root is a LinearLayout; the constructor takes an icon, a
 * label, a container and two pairs of primary and secondary button bindings, but keeps only the
 * root, which getRoot returns.
 */
package com.valraren.tda.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FlightViewholderCheckinStatusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  private FlightViewholderCheckinStatusBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView icon,
      @NonNull ViewholderPrimaryButtonBinding primaryButtonBinding,
      @NonNull ViewholderSecondaryButtonBinding secondaryButtonBinding,
      @NonNull TextView label,
      @NonNull LinearLayout container,
      @NonNull ViewholderPrimaryButtonBinding altPrimaryButtonBinding,
      @NonNull ViewholderSecondaryButtonBinding altSecondaryButtonBinding) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
