/*
 * Binds a layout holding a single Brightcove video view. bind finds that
 * BrightcoveExoPlayerVideoView beneath the root and throws a NullPointerException naming its
 * resource if it is absent. Otherwise it wraps the root, cast to LinearLayout, together with the
 * player view, which is exposed as a public field.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.valraren.tda.R;

public final class ExcursionsVideoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BrightcoveExoPlayerVideoView brightcoveVideoView;

  private ExcursionsVideoBinding(@NonNull LinearLayout rootView,
      @NonNull BrightcoveExoPlayerVideoView brightcoveVideoView) {
    this.rootView = rootView;
    this.brightcoveVideoView = brightcoveVideoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionsVideoBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    missingId: {
      id = R.id.brightcove_video_view;
      BrightcoveExoPlayerVideoView brightcoveVideoView = (BrightcoveExoPlayerVideoView) rootView.findViewById(id);
      if (brightcoveVideoView == null) {
        break missingId;
      }

      // The root cast happens only after the player view is found, so a wrong root type shows up
      // as ClassCastException rather than as a missing-view error.
      return new ExcursionsVideoBinding((LinearLayout) rootView, brightcoveVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
