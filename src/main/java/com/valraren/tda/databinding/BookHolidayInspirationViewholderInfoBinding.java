/*
 * Binds a LinearLayout that holds a title TextView and a description TextView. bind finds the
 * description first and then the title. It returns a binding only when both exist; otherwise it
 * throws with the name of the missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class BookHolidayInspirationViewholderInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView viewholderInfoDescription;

  @NonNull
  public final TextView viewholderInfoTitle;

  private BookHolidayInspirationViewholderInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TextView viewholderInfoDescription, @NonNull TextView viewholderInfoTitle) {
    this.root = rootView;
    this.viewholderInfoDescription = viewholderInfoDescription;
    this.viewholderInfoTitle = viewholderInfoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookHolidayInspirationViewholderInfoBinding bind(@NonNull View rootView) {
    int id;
    // Description is looked up before title, so if neither is present the exception names
    // viewholder_info_description.
    missingId: {
      id = R.id.viewholder_info_description;
      TextView viewholderInfoDescription = (TextView) rootView.findViewById(id);
      if (viewholderInfoDescription == null) {
        break missingId;
      }

      id = R.id.viewholder_info_title;
      TextView viewholderInfoTitle = (TextView) rootView.findViewById(id);
      if (viewholderInfoTitle == null) {
        break missingId;
      }

      return new BookHolidayInspirationViewholderInfoBinding((LinearLayout) rootView,
          viewholderInfoDescription, viewholderInfoTitle);
    }
    // The same id variable carries the failing ID out of the block. That is why it is declared
    // before the label and not inside it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
