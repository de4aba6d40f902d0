/*
 * Binds a date selector whose root is a RelativeLayout containing a TabLayout and a background
 * image. bind casts the root first, then requires both ids to be found before building the
 * instance; a missing one raises a NullPointerException with its resource name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;
import com.valraren.tda.R;

public final class DateSelectorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TabLayout tabLayout;

  private DateSelectorBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull TabLayout tabLayout,
      @NonNull ImageView tabsBackground) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DateSelectorBinding bind(@NonNull View rootView) {
    // The content layout is the root itself, so contentLayout and rootView refer to one object; a
    // root of another type throws ClassCastException before any lookup.
    RelativeLayout contentLayout = (RelativeLayout) rootView;

    int id;
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      // tabs_background must also be present for bind to return.
      id = R.id.tabs_background;
      ImageView tabsBackground = rootView.findViewById(id);
      if (tabsBackground == null) {
        break missingId;
      }

      return new DateSelectorBinding((RelativeLayout) rootView, contentLayout, tabLayout,
          tabsBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
