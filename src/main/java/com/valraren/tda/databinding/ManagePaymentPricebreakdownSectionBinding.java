/*
 * Binds one price breakdown section under a ConstraintLayout root: a main price line and a
 * sub-price line, each made of a name TextView and a value TextView. bind looks them up in the
 * order price name, price value, subprice name, subprice value and stops at the first one that is
 * absent, throwing an exception that names its ID. Otherwise all four are kept as public final
 * fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ManagePaymentPricebreakdownSectionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView priceName;

  @NonNull
  public final TextView priceValue;

  @NonNull
  public final TextView subpriceName;

  @NonNull
  public final TextView subpriceValue;

  private ManagePaymentPricebreakdownSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView priceName, @NonNull TextView priceValue, @NonNull TextView subpriceName,
      @NonNull TextView subpriceValue) {
    this.rootView = rootView;
    this.priceName = priceName;
    this.priceValue = priceValue;
    this.subpriceName = subpriceName;
    this.subpriceValue = subpriceValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ManagePaymentPricebreakdownSectionBinding bind(@NonNull View rootView) {
    // Holds the last ID searched: if price_name and price_value are found but subprice_name is
    // not, the message names subprice_name and subprice_value is never searched.
    int id;
    missingId: {
      id = R.id.price_name;
      TextView priceName = rootView.findViewById(id);
      if (priceName == null) {
        break missingId;
      }

      id = R.id.price_value;
      TextView priceValue = rootView.findViewById(id);
      if (priceValue == null) {
        break missingId;
      }

      id = R.id.subprice_name;
      TextView subpriceName = rootView.findViewById(id);
      if (subpriceName == null) {
        break missingId;
      }

      id = R.id.subprice_value;
      TextView subpriceValue = rootView.findViewById(id);
      if (subpriceValue == null) {
        break missingId;
      }

      // Runs only once all four lookups succeed; the ConstraintLayout cast throws
      // ClassCastException on a root of another type.
      return new ManagePaymentPricebreakdownSectionBinding((ConstraintLayout) rootView, priceName,
          priceValue, subpriceName, subpriceValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
