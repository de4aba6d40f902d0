/*
 * Binds the carousel screen's inflated layout to typed view references. The static bind looks up
 * six required views by ID under a given root and stops at the first one that is absent, throwing
 * an exception that names it. Otherwise it builds an immutable holder whose public fields and
 * getRoot give callers direct access to the views. Instances share no state; each call to bind
 * makes a fresh holder from whatever view tree it is given.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.viewpagers.CarouselRecyclerViewPager;

public final class CarouselFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final CarouselRecyclerViewPager rvAnimatedRecyclerView;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ImageView ivExit;

  @NonNull
  public final ContentLoadingProgressBar pbLoadingPlaceholder;

  @NonNull
  public final TextView tvPosition;

  /**
   * The guideline is required by bind but is kept in no field, so callers can reach only the five
   * views assigned below.
   */
  private CarouselFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline glMaxTextHeight, @NonNull ImageView ivExit,
      @NonNull ContentLoadingProgressBar pbLoadingPlaceholder,
      @NonNull CarouselRecyclerViewPager rvAnimatedRecyclerView, @NonNull TextView tvDescription,
      @NonNull TextView tvPosition) {
    this.rootView = rootView;
    this.rvAnimatedRecyclerView = rvAnimatedRecyclerView;
    this.tvDescription = tvDescription;
    this.ivExit = ivExit;
    this.pbLoadingPlaceholder = pbLoadingPlaceholder;
    this.tvPosition = tvPosition;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CarouselFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so after a break it still names the view that
    // failed. Checks run in a fixed order, and only the first missing view is reported.
    int id;
    // Any missing view breaks out of this block with its ID.
    missingId: {
      id = R.id.gl_max_text_height;
      Guideline glMaxTextHeight = rootView.findViewById(id);
      if (glMaxTextHeight == null) {
        break missingId;
      }

      id = R.id.iv_exit;
      ImageView ivExit = rootView.findViewById(id);
      if (ivExit == null) {
        break missingId;
      }

      id = R.id.pb_loading_placeholder;
      ContentLoadingProgressBar pbLoadingPlaceholder = rootView.findViewById(id);
      if (pbLoadingPlaceholder == null) {
        break missingId;
      }

      id = R.id.rv_animated_recycler_view;
      CarouselRecyclerViewPager rvAnimatedRecyclerView = rootView.findViewById(id);
      if (rvAnimatedRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = rootView.findViewById(id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView tvPosition = rootView.findViewById(id);
      if (tvPosition == null) {
        break missingId;
      }

      // The cast happens only after every lookup has succeeded. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException rather than with the missing-view
      // error.
      return new CarouselFragmentBinding((ConstraintLayout) rootView, glMaxTextHeight, ivExit,
          pbLoadingPlaceholder, rvAnimatedRecyclerView, tvDescription, tvPosition);
    }
    // Turns the numeric ID into its full resource name, such as package:id/iv_exit, so the message
    // names the layout ID rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
