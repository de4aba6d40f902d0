/*
 * Gives typed access to the four child views of a highlights background image layout: a blurred
 * image, a top gradient container, a bottom gradient view and a scroll background. bind searches
 * under the given root for each id in turn and returns a new instance holding them. The root is
 * kept as a plain View, so any root type is accepted. If a lookup returns null, bind throws
 * NullPointerException naming that id.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.highlights.utils.BlurredImageView;

public final class HighlightsBackgroundImageBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final BlurredImageView blurredImage;

  @NonNull
  public final View gradientBottom;

  @NonNull
  public final LinearLayout gradientTop;

  @NonNull
  public final View scrollBackground;

  private HighlightsBackgroundImageBinding(@NonNull View rootView,
      @NonNull BlurredImageView blurredImage, @NonNull View gradientBottom,
      @NonNull LinearLayout gradientTop, @NonNull View scrollBackground) {
    this.rootView = rootView;
    this.blurredImage = blurredImage;
    this.gradientBottom = gradientBottom;
    this.gradientTop = gradientTop;
    this.scrollBackground = scrollBackground;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsBackgroundImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups run in the order blurred image, bottom gradient, top gradient, scroll background, so
    // when several are missing only the first in that order is reported.
    missingId: {
      id = R.id.highlights_background_blurred_image;
      BlurredImageView blurredImage = rootView.findViewById(id);
      if (blurredImage == null) {
        break missingId;
      }

      id = R.id.highlights_background_gradient_bottom;
      View gradientBottom = rootView.findViewById(id);
      if (gradientBottom == null) {
        break missingId;
      }

      id = R.id.highlights_background_gradient_top;
      LinearLayout gradientTop = rootView.findViewById(id);
      if (gradientTop == null) {
        break missingId;
      }

      id = R.id.scroll_background;
      View scrollBackground = rootView.findViewById(id);
      if (scrollBackground == null) {
        break missingId;
      }

      return new HighlightsBackgroundImageBinding(rootView, blurredImage, gradientBottom,
          gradientTop, scrollBackground);
    }
    // Reached only by a break, because the success path returns from inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
