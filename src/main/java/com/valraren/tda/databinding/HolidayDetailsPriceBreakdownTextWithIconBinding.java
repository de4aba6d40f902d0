/*
 * Gives typed access to a LinearLayout row that pairs a TintedIconImageView with a TextView. bind
 * resolves both by ID beneath the supplied root, icon first, and builds the binding through the
 * private constructor. The root must be a LinearLayout, or the final cast throws
 * ClassCastException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

/**
 * The root of this class is a <code>LinearLayout</code>.
 */
public final class HolidayDetailsPriceBreakdownTextWithIconBinding implements ViewBinding {

  
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TintedIconImageView priceBreakdownIcon;

  @NonNull
  public final TextView priceBreakdownText;

  private HolidayDetailsPriceBreakdownTextWithIconBinding(@NonNull LinearLayout root,
      @NonNull TintedIconImageView iconView, @NonNull TextView textView) {
    this.root = root;
    this.priceBreakdownIcon = iconView;
    this.priceBreakdownText = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  
  @NonNull
  public static HolidayDetailsPriceBreakdownTextWithIconBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.price_breakdown_icon;
      // findViewById is generic, so the result is cast to TintedIconImageView on assignment. A
      // view of another type under this ID throws ClassCastException instead of reaching the null
      // check.
      TintedIconImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.price_breakdown_text;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      return new HolidayDetailsPriceBreakdownTextWithIconBinding((LinearLayout) rootView, iconView,
          textView);
    }
    // If the icon and the text are both absent, id is still R.id.price_breakdown_icon here, so
    // only the icon is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
