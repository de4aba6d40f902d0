/*
 * Wraps a RelativeLayout root whose cardImage child is itself bound with ViewInfoCardImageBinding.
 * The static bind finds that child by id, hands it to ViewInfoCardImageBinding.bind, and stores
 * the nested binding as the cardImage field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderListInfoCardImageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ViewInfoCardImageBinding cardImage;

  private ViewholderListInfoCardImageBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewInfoCardImageBinding cardImage) {
    this.rootView = rootView;
    this.cardImage = cardImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderListInfoCardImageBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so a missing view breaks out with its id.
    int id;
    missingId: {
      id = R.id.cardImage;
      // Only presence is checked here; whatever ViewInfoCardImageBinding.bind throws is not
      // caught, so it passes straight out of this method rather than through the missing-id
      // message below.
      View cardImage = rootView.findViewById(id);
      if (cardImage == null) {
        break missingId;
      }

      ViewInfoCardImageBinding cardImageBinding = ViewInfoCardImageBinding.bind(cardImage);

      return new ViewholderListInfoCardImageBinding((RelativeLayout) rootView, cardImageBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
