/*
 * Holds the image and video views that make up a highlights background container, found by id
 * under a root view. bind looks for the image view first and the video view second. When both
 * exist it returns a binding around them and the untouched root; otherwise it throws
 * NullPointerException with the resource name of the missing id.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundImageView;
import com.valraren.tda.components.highlights.utils.HighlightsBackgroundVideoView;

public final class HighlightsBackgroundViewBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final HighlightsBackgroundImageView imageView;

  @NonNull
  public final HighlightsBackgroundVideoView videoView;

  private HighlightsBackgroundViewBinding(@NonNull View rootView,
      @NonNull HighlightsBackgroundImageView imageView,
      @NonNull HighlightsBackgroundVideoView videoView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsBackgroundViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.highlights_background_image;
      HighlightsBackgroundImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.highlights_background_video;
      HighlightsBackgroundVideoView videoView = rootView.findViewById(id);
      if (videoView == null) {
        break missingId;
      }

      return new HighlightsBackgroundViewBinding(rootView, imageView, videoView);
    }
    // If the image view is missing, the video lookup never runs, so the message names
    // highlights_background_image even when both are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
