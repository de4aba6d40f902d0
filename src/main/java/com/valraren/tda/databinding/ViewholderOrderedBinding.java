/*
 * Wraps an ordered-item row: a RelativeLayout root with one required TextView child. bind either
 * finds that child or throws with its resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderOrderedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView orderedText;

  private ViewholderOrderedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView orderedText) {
    this.rootView = rootView;
    this.orderedText = orderedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderOrderedBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets the single failure path share the id-to-name reporting below. With
    // one lookup, any failure always reports ordered_text.
    missingId: {
      id = R.id.ordered_text;
      TextView orderedText = rootView.findViewById(id);
      if (orderedText == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ViewholderOrderedBinding((RelativeLayout) rootView, orderedText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
