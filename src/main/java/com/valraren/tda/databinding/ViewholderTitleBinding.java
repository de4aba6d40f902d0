/*
 * Holds typed references to a title row: its LinearLayout root, an AspectRatioImageView and a
 * title TextView. bind looks up the image and then the title under the given root, and throws
 * before constructing anything if either is absent.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AspectRatioImageView;

public final class ViewholderTitleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AspectRatioImageView image;

  @NonNull
  public final TextView title;

  private ViewholderTitleBinding(@NonNull final LinearLayout rootView,
      @NonNull final AspectRatioImageView image, @NonNull final TextView title) {
    this.rootView = rootView;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewholderTitleBinding bind(@NonNull final View rootView) {
    int id;
    // The image is checked first, so when both children are missing the exception names the image
    // ID. The root is cast to LinearLayout only after both lookups succeed, and any other root
    // type throws ClassCastException.
    missingId: {
      id = R.id.image;
      final AspectRatioImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      final TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      return new ViewholderTitleBinding((LinearLayout) rootView, image, title);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
