/*
 * Binds a two-column header layout, a ConstraintLayout holding an included view and a text view.
 * bind finds the view with id include and then the TextView with id text, throwing for the first
 * one missing. Only the text view is exposed, as text.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TwoColumnsLayoutHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView text;

  private TwoColumnsLayoutHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull View include, @NonNull TextView textView) {
    this.rootView = rootView;
    this.text = textView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoColumnsLayoutHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.include;
      // There is no cast here, so a view of any type under the include id passes; only its absence
      // fails.
      View include = rootView.findViewById(id);
      if (include == null) {
        break missingId;
      }

      id = R.id.text;
      TextView textView = (TextView) rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      // The include view must be found for bind to reach this line, even though the binding keeps
      // no field for it.
      return new TwoColumnsLayoutHeaderBinding((ConstraintLayout) rootView, include, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
