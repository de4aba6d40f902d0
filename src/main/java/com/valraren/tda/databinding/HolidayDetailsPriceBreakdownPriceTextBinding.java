/*
 * Gives typed access to a LinearLayout row holding a label TextView and a value TextView for a
 * price breakdown entry. bind finds both children by ID under the given root and passes them to
 * the private constructor, so callers read the fields instead of calling findViewById again.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * The root of this class is a <code>LinearLayout</code>.
 */
public final class HolidayDetailsPriceBreakdownPriceTextBinding implements ViewBinding {

  
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView priceBreakdownLabel;

  @NonNull
  public final TextView priceBreakdownValue;

  private HolidayDetailsPriceBreakdownPriceTextBinding(@NonNull LinearLayout root,
      @NonNull TextView labelView, @NonNull TextView valueView) {
    this.root = root;
    this.priceBreakdownLabel = labelView;
    this.priceBreakdownValue = valueView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  
  /**
   * The label is looked up before the value, so if both are missing the exception names only the
   * label ID.
   */
  @NonNull
  public static HolidayDetailsPriceBreakdownPriceTextBinding bind(@NonNull View rootView) {
    
    int id;
    missingId: {
      id = R.id.price_breakdown_label;
      TextView labelView = rootView.findViewById(id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.price_breakdown_value;
      TextView valueView = rootView.findViewById(id);
      if (valueView == null) {
        break missingId;
      }

      return new HolidayDetailsPriceBreakdownPriceTextBinding((LinearLayout) rootView, labelView,
          valueView);
    }
    // Reached only through break. id holds the ID whose lookup returned null, and its resource
    // name becomes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
