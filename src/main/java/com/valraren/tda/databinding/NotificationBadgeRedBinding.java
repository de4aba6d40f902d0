/*
 * Holds a FrameLayout root for the red notification badge, and the constructor keeps only that
 * root out of the three views it receives.
 */
package com.valraren.tda.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class NotificationBadgeRedBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * notificationBadgeLayout and badgeImg are accepted but not stored, so getRoot is the only way
   * to reach the badge views.
   */
  private NotificationBadgeRedBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout notificationBadgeLayout, @NonNull ImageView badgeImg) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
