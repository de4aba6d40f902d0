/*
 * Binds a FrameLayout that holds a single card title text. bind finds it under R.id.card_title and
 * returns the binding. When it is absent, bind throws a NullPointerException with that id's
 * resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderCardTitleListingBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TextView cardTitle;

  private ViewholderCardTitleListingBinding(@NonNull FrameLayout rootView,
      @NonNull TextView cardTitle) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCardTitleListingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_title;
      TextView cardTitle = (TextView) rootView.findViewById(id);
      if (cardTitle == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the title is found. Any other root type fails with
      // ClassCastException.
      return new ViewholderCardTitleListingBinding((FrameLayout) rootView, cardTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
