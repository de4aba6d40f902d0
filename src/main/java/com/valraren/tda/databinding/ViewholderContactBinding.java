/*
 * Binds a ConstraintLayout row pairing a contact name with its value, two required TextViews
 * looked up by id under the root. bind hands back a binding with the root and both views, or
 * throws a NullPointerException whose message holds the resource name of the first missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderContactBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView contactName;

  @NonNull
  public final TextView contactValue;

  private ViewholderContactBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contactName, @NonNull TextView contactValue) {
    this.rootView = rootView;
    this.contactName = contactName;
    this.contactValue = contactValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderContactBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      TextView contactName = rootView.findViewById(R.id.contact_name);
      if (contactName == null) {
        id = R.id.contact_name;
        break missingId;
      }
      // The name is checked first, so if both views are absent the message reports contact_name.
      TextView contactValue = rootView.findViewById(R.id.contact_value);
      if (contactValue == null) {
        id = R.id.contact_value;
        break missingId;
      }

      return new ViewholderContactBinding((ConstraintLayout) rootView, contactName, contactValue);
    }
    // Reached only through a break, and each break sets id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
