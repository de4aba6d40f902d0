/*
 * Binds a page with a collapsing header and tabs under a CoordinatorLayout root. bind looks up
 * fifteen views, among them the app bar, progress bar, recycler list, toolbar, carousel
 * placeholder, header images, tabs, titles, scrim and scroll view. It treats the root itself as
 * offLineToolbar. The constructor keeps only four of those views plus the root as fields, but bind
 * still fails unless all of them are found.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.CustomTabLayout;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class BaseHeaderTabsFragmentBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Exposed with headerTabs, pageTitle and titleContainer; these four plus rootView are the only
   * parts kept after bind.
   */
  @NonNull
  public final TuiRecyclerView baseRecyclerList;

  @NonNull
  public final CustomTabLayout headerTabs;

  @NonNull
  public final TextView pageTitle;

  @NonNull
  public final ConstraintLayout titleContainer;

  /**
   * Receives all views from bind, in the same order as the lookups, and stores the four exposed
   * children.
   */
  private BaseHeaderTabsFragmentBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ContentLoadingProgressBar baseProgress,
      @NonNull TuiRecyclerView baseRecyclerList, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull FrameLayout flCarouselPlaceholder, @NonNull ImageView headerConcept,
      @NonNull ImageView headerHotelBrandImage, @NonNull TintedIconImageView headerShare,
      @NonNull CustomTabLayout headerTabs, @NonNull CoordinatorLayout offLineToolbar,
      @NonNull TextView pageSubtitle, @NonNull TextView pageTitle, @NonNull ImageView scrim,
      @NonNull NestedScrollView scrollableContent, @NonNull ConstraintLayout titleContainer) {
    this.rootView = rootView;
    this.baseRecyclerList = baseRecyclerList;
    this.headerTabs = headerTabs;
    this.pageTitle = pageTitle;
    this.titleContainer = titleContainer;
  }

  @NonNull
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseHeaderTabsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The checks run in alphabetical id order as written, and the first null ends the block. A
    // missing app_bar_layout is reported even when title_container is also absent.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.base_recycler_list;
      TuiRecyclerView baseRecyclerList = (TuiRecyclerView) rootView.findViewById(id);
      if (baseRecyclerList == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      // A view with this id that is not a CollapsingToolbarLayout fails here with
      // ClassCastException instead of the missing-view message.
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) rootView.findViewById(id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_carousel_placeholder;
      FrameLayout flCarouselPlaceholder = (FrameLayout) rootView.findViewById(id);
      if (flCarouselPlaceholder == null) {
        break missingId;
      }

      id = R.id.header_concept;
      ImageView headerConcept = (ImageView) rootView.findViewById(id);
      if (headerConcept == null) {
        break missingId;
      }

      id = R.id.header_hotel_brand_image;
      ImageView headerHotelBrandImage = (ImageView) rootView.findViewById(id);
      if (headerHotelBrandImage == null) {
        break missingId;
      }

      id = R.id.header_share;
      // Cast to the custom tinted icon type, so the header_share view must be of that class.
      TintedIconImageView headerShare = (TintedIconImageView) rootView.findViewById(id);
      if (headerShare == null) {
        break missingId;
      }

      id = R.id.header_tabs;
      // Cast to the custom tab layout type. The result is one of the fields kept by the
      // constructor.
      CustomTabLayout headerTabs = (CustomTabLayout) rootView.findViewById(id);
      if (headerTabs == null) {
        break missingId;
      }

      // The root is reused without a lookup, leaving id unchanged. This step cannot trigger the
      // missing-view error.
      CoordinatorLayout offLineToolbar = (CoordinatorLayout) rootView;

      id = R.id.pageSubtitle;
      TextView pageSubtitle = (TextView) rootView.findViewById(id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.pageTitle;
      TextView pageTitle = (TextView) rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      id = R.id.scrim;
      ImageView scrim = (ImageView) rootView.findViewById(id);
      if (scrim == null) {
        break missingId;
      }

      id = R.id.scrollable_content;
      NestedScrollView scrollableContent = (NestedScrollView) rootView.findViewById(id);
      if (scrollableContent == null) {
        break missingId;
      }

      id = R.id.title_container;
      ConstraintLayout titleContainer = (ConstraintLayout) rootView.findViewById(id);
      if (titleContainer == null) {
        break missingId;
      }

      // offLineToolbar and rootView are the same CoordinatorLayout instance in the arguments
      // passed here.
      return new BaseHeaderTabsFragmentBinding((CoordinatorLayout) rootView, appBarLayout,
          baseProgress, baseRecyclerList, collapsingToolbar, flCarouselPlaceholder, headerConcept,
          headerHotelBrandImage, headerShare, headerTabs, offLineToolbar, pageSubtitle, pageTitle,
          scrim, scrollableContent, titleContainer);
    }
    // Example: if all views through scrim are found but scrollable_content is missing, id holds
    // R.id.scrollable_content and its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
