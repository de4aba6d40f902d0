/*
 * Holds a RelativeLayout bullet row and its text view. bind requires both an unordered_dot
 * ImageView and an unordered_text TextView under the root, and throws naming the first one that is
 * absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderUnorderedBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView unorderedText;

  private ViewholderUnorderedBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ImageView unorderedDot, @NonNull final TextView unorderedText) {
    this.rootView = rootView;
    this.unorderedText = unorderedText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderUnorderedBinding bind(@NonNull final View rootView) {
    int id;
    // The dot is checked before the text, so a row lacking both reports unordered_dot. The root is
    // cast to RelativeLayout only after both lookups succeed.
    missingId: {
      id = R.id.unordered_dot;
      final ImageView unorderedDot = rootView.findViewById(id);
      if (unorderedDot == null) {
        break missingId;
      }

      id = R.id.unordered_text;
      final TextView unorderedText = rootView.findViewById(id);
      if (unorderedText == null) {
        break missingId;
      }

      return new ViewholderUnorderedBinding((RelativeLayout) rootView, unorderedDot, unorderedText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
