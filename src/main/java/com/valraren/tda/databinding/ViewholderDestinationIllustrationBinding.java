/*
 * Binds a FrameLayout wrapping one required ImageView. bind finds the image by id under the root
 * and returns a binding with both references, or throws a NullPointerException naming the id when
 * it is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ViewholderDestinationIllustrationBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView genericImage;

  private ViewholderDestinationIllustrationBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView genericImage) {
    this.rootView = rootView;
    this.genericImage = genericImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderDestinationIllustrationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id and ends in the exception below.
    int id;
    missingId: {
      ImageView genericImage = rootView.findViewById(R.id.generic_image);
      if (genericImage == null) {
        id = R.id.generic_image;
        break missingId;
      }

      // The root is cast to FrameLayout only after the image is found; a root of another type
      // raises ClassCastException, not the missing-view exception.
      return new ViewholderDestinationIllustrationBinding((FrameLayout) rootView, genericImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
