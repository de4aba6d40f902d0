/*
 * Inflates or binds the notification badge layout, whose root is a FrameLayout holding an image
 * and a text view. inflate builds the view tree and then goes through bind, so both entry points
 * share the same id checks. The root itself is exposed twice: as rootView and as
 * notificationBadgeLayout.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class NotificationBadgeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView badgeImg;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final FrameLayout notificationBadgeLayout;

  private NotificationBadgeBinding(@NonNull FrameLayout rootView, @NonNull ImageView badgeImg,
      @NonNull TextView badgeText, @NonNull FrameLayout notificationBadgeLayout) {
    this.rootView = rootView;
    this.badgeImg = badgeImg;
    this.badgeText = badgeText;
    this.notificationBadgeLayout = notificationBadgeLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false inflates without attaching, while parent, when given, still supplies the
    // layout parameters. Attaching is then done by hand just below, so that bind always receives
    // the badge root itself.
    View root = inflater.inflate(R.layout.notification_badge, parent, false);
    // When attachToParent is true, the view is added as the last child of parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // The freshly inflated view goes through the same checks as any external caller's view, so a
    // layout without badge_img or badge_text fails here too.
    return bind(root);
  }

  @NonNull
  public static NotificationBadgeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.badge_img;
      ImageView badgeImg = rootView.findViewById(id);
      if (badgeImg == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = rootView.findViewById(id);
      if (badgeText == null) {
        break missingId;
      }

      // No lookup is needed for this field: it is the root cast to FrameLayout, the same object
      // that rootView holds.
      FrameLayout notificationBadgeLayout = (FrameLayout) rootView;

      return new NotificationBadgeBinding((FrameLayout) rootView, badgeImg, badgeText,
          notificationBadgeLayout);
    }
    // Only badge_img or badge_text can reach this line, because the root field comes from a cast
    // and not a search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
