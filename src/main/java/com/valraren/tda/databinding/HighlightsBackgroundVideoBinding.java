/*
 * Binds a highlights background video layout to its video view and thumbnail image. bind looks
 * both up by id beneath the given root, video first, and wraps them with the root or throws
 * NullPointerException naming the first id not found. The root is taken as a plain View, so no
 * cast can fail.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TextureVideoView;

public final class HighlightsBackgroundVideoBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final TextureVideoView video;

  @NonNull
  public final ImageView thumbnail;

  private HighlightsBackgroundVideoBinding(@NonNull View rootView,
      @NonNull TextureVideoView video, @NonNull ImageView thumbnail) {
    this.rootView = rootView;
    this.video = video;
    this.thumbnail = thumbnail;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HighlightsBackgroundVideoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.highlights_background_video_2;
      TextureVideoView video = rootView.findViewById(id);
      if (video == null) {
        break missingId;
      }

      id = R.id.highlights_background_video_thumbnail;
      ImageView thumbnail = rootView.findViewById(id);
      if (thumbnail == null) {
        break missingId;
      }

      // Both children were found, so every field of the new binding is non-null, as the
      // annotations promise.
      return new HighlightsBackgroundVideoBinding(rootView, video, thumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
