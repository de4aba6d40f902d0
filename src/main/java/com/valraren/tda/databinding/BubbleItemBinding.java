/*
 * Binds a bubble item whose FrameLayout root holds a badge TextView and a title TextView. bind
 * looks up the badge, takes the root itself as the container, then looks up the title. If either
 * text view is absent, it throws with the missing resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class BubbleItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final TextView bubbleItemBadge;

  /**
   * Always the same FrameLayout as root, since bind passes rootView for both.
   */
  @NonNull
  public final FrameLayout bubbleItemContainer;

  @NonNull
  public final TextView bubbleItemTitle;

  private BubbleItemBinding(@NonNull FrameLayout rootView, @NonNull TextView bubbleItemBadge,
      @NonNull FrameLayout bubbleItemContainer, @NonNull TextView bubbleItemTitle) {
    this.root = rootView;
    this.bubbleItemBadge = bubbleItemBadge;
    this.bubbleItemContainer = bubbleItemContainer;
    this.bubbleItemTitle = bubbleItemTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static BubbleItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bubble_item_badge;
      TextView bubbleItemBadge = (TextView) rootView.findViewById(id);
      if (bubbleItemBadge == null) {
        break missingId;
      }

      // No lookup is needed for the container because it is the root view itself, so this step can
      // never take the missing-ID path.
      FrameLayout bubbleItemContainer = (FrameLayout) rootView;

      id = R.id.bubble_item_title;
      TextView bubbleItemTitle = (TextView) rootView.findViewById(id);
      if (bubbleItemTitle == null) {
        break missingId;
      }

      // Reached only when both the badge and the title were found; the root is cast to FrameLayout
      // twice, once as root and once as container.
      return new BubbleItemBinding((FrameLayout) rootView, bubbleItemBadge, bubbleItemContainer,
          bubbleItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
