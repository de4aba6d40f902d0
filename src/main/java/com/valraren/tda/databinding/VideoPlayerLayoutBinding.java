/*
 * Binds the video player layout, a RelativeLayout holding a Brightcove video view and an
 * end-options LinearLayout with replay and share buttons. The one-argument inflate forwards to the
 * three-argument form with no parent. That form inflates the layout, adds it to the parent only on
 * request, and passes the root to bind. bind requires all four ids, checked in order, and throws
 * naming the first one absent, so every binding it returns has both public fields set.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.view.BrightcoveExoPlayerVideoView;
import com.valraren.tda.R;

public final class VideoPlayerLayoutBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final LinearLayout videoPlayerEndOptionsLayout;

  @NonNull
  public final BrightcoveExoPlayerVideoView videoPlayerView;

  private VideoPlayerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout videoPlayerEndOptionsLayout, @NonNull Button videoPlayerReplay,
      @NonNull Button videoPlayerShare, @NonNull BrightcoveExoPlayerVideoView playerView) {
    this.rootView = rootView;
    this.videoPlayerEndOptionsLayout = videoPlayerEndOptionsLayout;
    this.videoPlayerView = playerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to derive layout params from, and false means
    // nothing is added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false keeps the inflater from adding the view; addView below does that
    // only on request. A null parent with attachToParent true throws NullPointerException there.
    View root = inflater.inflate(R.layout.video_player_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // If replay is found but video_player_share is missing, the break leaves id as
    // video_player_share and the message names it; the player view is then never searched.
    missingId: {
      id = R.id.video_player_end_options_layout;
      LinearLayout videoPlayerEndOptionsLayout = (LinearLayout) rootView.findViewById(id);
      if (videoPlayerEndOptionsLayout == null) {
        break missingId;
      }

      id = R.id.video_player_replay;
      Button videoPlayerReplay = (Button) rootView.findViewById(id);
      if (videoPlayerReplay == null) {
        break missingId;
      }

      id = R.id.video_player_share;
      Button videoPlayerShare = (Button) rootView.findViewById(id);
      if (videoPlayerShare == null) {
        break missingId;
      }

      id = R.id.video_player_view;
      // A view with this id that is not a BrightcoveExoPlayerVideoView throws ClassCastException
      // rather than the missing-view error.
      BrightcoveExoPlayerVideoView playerView =
          (BrightcoveExoPlayerVideoView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      return new VideoPlayerLayoutBinding((RelativeLayout) rootView, videoPlayerEndOptionsLayout,
          videoPlayerReplay, videoPlayerShare, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
