/*
 * Forwards lifecycle events to a HighlightsBackgroundVideoView, calling its onPause on ON_PAUSE
 * and its onResume on ON_RESUME, and ignoring every other event.
 */
package com.valraren.tda.components.highlights.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class HighlightsBackgroundVideoView_LifecycleAdapter implements GeneratedAdapter {
  public final HighlightsBackgroundVideoView mReceiver;

  public HighlightsBackgroundVideoView_LifecycleAdapter(HighlightsBackgroundVideoView receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    final boolean hasLogger = logger != null;
    // The onAny pass does nothing, so only the pass for the specific event reaches the receiver.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_PAUSE) {
      // With a logger present, approveCall decides whether the call runs. Without a logger, the
      // call always runs.
      if (!hasLogger || logger.approveCall("onPause", 1)) {
        mReceiver.onPause();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_RESUME) {
      if (!hasLogger || logger.approveCall("onResume", 1)) {
        mReceiver.onResume();
      }
      return;
    }
  }
}
