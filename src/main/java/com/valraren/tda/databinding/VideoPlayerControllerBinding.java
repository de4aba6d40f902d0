/*
 * Holds the BrightcoveControlBar that is the root of the video controller layout. getRoot returns
 * it with that type, so callers can reach control-bar methods without casting from View.
 */
package com.valraren.tda.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.mediacontroller.BrightcoveSeekBar;

public final class VideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final BrightcoveControlBar rootView;

  private VideoPlayerControllerBinding(@NonNull BrightcoveControlBar rootView,
      @NonNull BrightcoveControlBar controlBar, @NonNull TextView currentPosition,
      @NonNull TextView duration, @NonNull Button playButton, @NonNull BrightcoveSeekBar seekBar,
      @NonNull TextView timeWithoutDuration, @NonNull Button bcDecoyButton) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BrightcoveControlBar getRoot() {
    return rootView;
  }
}
