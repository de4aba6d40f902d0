/*
 * Binds a layout whose root is itself an androidx Toolbar. bind checks for a barrier, a heart
 * CheckBox, a share image and a title TextView inside it, and uses the root as the toolbar. A
 * missing child ends with a NullPointerException naming that child's ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class CollapsingToolbarWithTitleBinding implements ViewBinding {
  @NonNull
  public final Toolbar rootView;

  /**
   * getRoot exposes only the root. The barrier, toolbar, heart, share and title views are passed
   * in here.
   */
  private CollapsingToolbarWithTitleBinding(@NonNull Toolbar rootView, @NonNull Barrier iconBarrier,
      @NonNull Toolbar toolbar, @NonNull CheckBox toolbarHeart,
      @NonNull AppCompatImageView toolbarShare, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingToolbarWithTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_barrier;
      Barrier iconBarrier = (Barrier) rootView.findViewById(id);
      if (iconBarrier == null) {
        break missingId;
      }

      // The root view is the toolbar, so it needs no lookup or null check. Only the cast can fail,
      // if the top view is not a Toolbar.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.toolbar_heart;
      CheckBox toolbarHeart = (CheckBox) rootView.findViewById(id);
      if (toolbarHeart == null) {
        break missingId;
      }

      id = R.id.toolbar_share;
      AppCompatImageView toolbarShare = (AppCompatImageView) rootView.findViewById(id);
      if (toolbarShare == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // The same Toolbar object fills both the root argument and the toolbar argument.
      return new CollapsingToolbarWithTitleBinding(toolbar, iconBarrier, toolbar,
          toolbarHeart, toolbarShare, toolbarTitle);
    }
    // This is reached only through a break. id holds the child ID whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
