/*
 * Binds a rating filter panel with a LinearLayout root: a ScaleRatingBar, a logo image, a rating
 * text, a title and a RelativeLayout container. bind checks the five IDs in order and throws
 * naming the first one missing. Otherwise it passes all five children to the constructor, which
 * keeps four of them as public fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.components.search.filters.utils.customratingbar.ScaleRatingBar;

public final class ResultsFilterRatingBinding implements ViewBinding {

@NonNull
public final LinearLayout rootView;

@NonNull
public final ScaleRatingBar filterRatingBar;

@NonNull
public final ImageView filterRatingLogo;

@NonNull
public final TextView filterRatingText;

@NonNull
public final TextView filterRatingTitle;

/**
 * ratingTextContainer is received but not assigned, so it must exist for bind to succeed yet has
 * no field.
 */
private ResultsFilterRatingBinding(@NonNull LinearLayout rootView,
    @NonNull ScaleRatingBar filterRatingBar, @NonNull ImageView filterRatingLogo,
    @NonNull TextView filterRatingText, @NonNull TextView filterRatingTitle,
    @NonNull RelativeLayout ratingTextContainer) {
  this.rootView = rootView;
  this.filterRatingBar = filterRatingBar;
  this.filterRatingLogo = filterRatingLogo;
  this.filterRatingText = filterRatingText;
  this.filterRatingTitle = filterRatingTitle;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static ResultsFilterRatingBinding bind(@NonNull View rootView) {
  // id tracks the ID tried last and the throw after the block reports it, for example
  // rating_text_container when the four earlier views are present.
  int id;
  missingId: {
    id = R.id.filter_rating_bar;
    // The generic findViewById result is cast to ScaleRatingBar at this assignment, so a view of
    // another class under this ID throws ClassCastException rather than the missing-view
    // exception.
    ScaleRatingBar filterRatingBar = rootView.findViewById(id);
    if (filterRatingBar == null) {
      break missingId;
    }

    id = R.id.filter_rating_logo;
    ImageView filterRatingLogo = rootView.findViewById(id);
    if (filterRatingLogo == null) {
      break missingId;
    }

    id = R.id.filter_rating_text;
    TextView filterRatingText = rootView.findViewById(id);
    if (filterRatingText == null) {
      break missingId;
    }

    id = R.id.filter_rating_title_tv;
    TextView filterRatingTitle = rootView.findViewById(id);
    if (filterRatingTitle == null) {
      break missingId;
    }

    id = R.id.rating_text_container;
    RelativeLayout ratingTextContainer = rootView.findViewById(id);
    if (ratingTextContainer == null) {
      break missingId;
    }

    // Casting the root to LinearLayout throws ClassCastException if bind is given another root
    // type.
    return new ResultsFilterRatingBinding((LinearLayout) rootView, filterRatingBar,
        filterRatingLogo, filterRatingText, filterRatingTitle, ratingTextContainer);
  }
  // Reached only after a break out of the labeled block.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
