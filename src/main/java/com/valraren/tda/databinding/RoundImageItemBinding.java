/*
 * Binds a round-image item whose root is a MaterialCardView holding an ImageView with ID
 * round_image. bind looks up the image and, if it is absent, throws a NullPointerException naming
 * that ID; otherwise it casts the root and builds the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.valraren.tda.R;

public final class RoundImageItemBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  @NonNull
  public final ImageView roundImage;

  private RoundImageItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView roundImage,
      @NonNull MaterialCardView roundImageLayout) {
    this.rootView = rootView;
    this.roundImage = roundImage;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundImageItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.round_image;
      ImageView roundImage = rootView.findViewById(id);
      if (roundImage == null) {
        break missingId;
      }

      // The card layout is the root itself, cast rather than looked up, so a root that is not a
      // MaterialCardView fails with ClassCastException.
      MaterialCardView roundImageLayout = (MaterialCardView) rootView;

      return new RoundImageItemBinding((MaterialCardView) rootView, roundImage,
          roundImageLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
