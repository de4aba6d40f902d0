/*
 * Binds a LinearLayout row that holds one required TextView, found by id inside the given root.
 * bind either returns a binding with both references or throws a NullPointerException that names
 * the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderCenteredTextBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView centeredText;

  private ViewholderCenteredTextBinding(@NonNull LinearLayout rootView,
      @NonNull TextView centeredText) {
    this.rootView = rootView;
    this.centeredText = centeredText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderCenteredTextBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      // findViewById searches the root and its descendants and yields null when no view has this
      // id; a view of another type with this id fails with ClassCastException.
      TextView centeredText = rootView.findViewById(R.id.centered_text);
      if (centeredText == null) {
        id = R.id.centered_text;
        break missingId;
      }

      return new ViewholderCenteredTextBinding((LinearLayout) rootView, centeredText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
