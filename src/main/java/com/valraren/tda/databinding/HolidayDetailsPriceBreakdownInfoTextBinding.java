/*
 * Wraps a layout made of a single TextView, exposed both as root and as priceBreakdownInfoText;
 * bind only checks for null and casts.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The root of this class is a <code>TextView</code>.
 */
public final class HolidayDetailsPriceBreakdownInfoTextBinding implements ViewBinding {

  
  @NonNull
  public final TextView root;

  @NonNull
  public final TextView priceBreakdownInfoText;

  private HolidayDetailsPriceBreakdownInfoTextBinding(@NonNull TextView root,
      @NonNull TextView textView) {
    this.root = root;
    this.priceBreakdownInfoText = textView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return root;
  }

  
  @NonNull
  public static HolidayDetailsPriceBreakdownInfoTextBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup is done because the root view is the text view; a non-TextView root throws
    // ClassCastException.
    TextView textView = (TextView) rootView;

    return new HolidayDetailsPriceBreakdownInfoTextBinding((TextView) rootView, textView);
  }

}
