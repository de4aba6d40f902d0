/*
 * Holds the BrightcoveControlBar that roots a video controller layout and returns it from getRoot
 * for ViewBinding. The private constructor takes that bar together with the controller, the
 * current and end progress labels, the full-screen button, the seek bar and the time label, so
 * only code inside the class can build one.
 */
package com.valraren.tda.databinding;

import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.brightcove.player.mediacontroller.BrightcoveControlBar;
import com.brightcove.player.mediacontroller.BrightcoveSeekBar;

public final class ExcursionVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final BrightcoveControlBar rootView;

  private ExcursionVideoPlayerControllerBinding(@NonNull BrightcoveControlBar rootView,
      @NonNull BrightcoveControlBar brightcoveController,
      @NonNull TextView brightcoveCurProgressTv, @NonNull TextView brightcoveEndProgressTv,
      @NonNull Button brightcoveFullScreenButton, @NonNull BrightcoveSeekBar brightcoveProgressSb,
      @NonNull TextView brightcoveTimeTv) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BrightcoveControlBar getRoot() {
    return rootView;
  }
}
