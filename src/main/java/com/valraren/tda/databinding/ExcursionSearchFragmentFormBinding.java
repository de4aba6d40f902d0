/*
 * Binds the FrameLayout root of an excursion search form to its where-to and when views, recently
 * viewed list and title, shortlist button, progress bar and two included buttons. bind makes
 * twenty lookups in a fixed order and wraps the clear_button and search_button views in their own
 * bindings. It stops at the first missing id, which it turns into a resource name for a
 * NullPointerException. Fifteen of the looked-up views are kept in final fields along with the
 * root; the other five must exist for bind to succeed but are not exposed.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.valraren.tda.R;

public final class ExcursionSearchFragmentFormBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final TransparentButtonBinding clearButton;

  /**
   * When built by bind, this refers to the same FrameLayout as rootView, since bind passes the
   * cast root for both.
   */
  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final ConstraintLayout excursionsFormContainer;

  @NonNull
  public final RecyclerView recentViewedExcursionsList;

  @NonNull
  public final TextView recentViewedExcursionsTitle;

  @NonNull
  public final ViewholderPrimaryButtonBinding searchButton;

  @NonNull
  public final ContentLoadingProgressBar searchNearbyProgress;

  @NonNull
  public final MaterialButton shortlistExcursionBtn;

  @NonNull
  public final View whenBackground;

  @NonNull
  public final TextView whenLabel;

  @NonNull
  public final TextView whenValue;

  @NonNull
  public final View whereToBackground;

  @NonNull
  public final TextView whereToHint;

  @NonNull
  public final ImageView whereToIcon;

  @NonNull
  public final TextView whereToLabel;

  @NonNull
  public final TextView whereToValue;

  /**
   * Parameters follow bind's lookup order. barrier, column, scrollView,
   * shortlistAndSearchesBackground and whenIcon are taken but not assigned to any field.
   */
  private ExcursionSearchFragmentFormBinding(@NonNull FrameLayout rootView,
      @NonNull Barrier barrier,
      @NonNull TransparentButtonBinding clearButton, @NonNull View column,
      @NonNull FrameLayout rootLayout,
      @NonNull ConstraintLayout excursionsFormContainer,
      @NonNull RecyclerView recentViewedExcursionsList,
      @NonNull TextView recentViewedExcursionsTitle, @NonNull NestedScrollView scrollView,
      @NonNull ViewholderPrimaryButtonBinding searchButton,
      @NonNull ContentLoadingProgressBar searchNearbyProgress,
      @NonNull View shortlistAndSearchesBackground,
      @NonNull MaterialButton shortlistExcursionBtn, @NonNull View whenBackground,
      @NonNull ImageView whenIcon, @NonNull TextView whenLabel, @NonNull TextView whenValue,
      @NonNull View whereToBackground, @NonNull TextView whereToHint,
      @NonNull ImageView whereToIcon, @NonNull TextView whereToLabel,
      @NonNull TextView whereToValue) {
    this.rootView = rootView;
    this.clearButton = clearButton;
    this.rootLayout = rootLayout;
    this.excursionsFormContainer = excursionsFormContainer;
    this.recentViewedExcursionsList = recentViewedExcursionsList;
    this.recentViewedExcursionsTitle = recentViewedExcursionsTitle;
    this.searchButton = searchButton;
    this.searchNearbyProgress = searchNearbyProgress;
    this.shortlistExcursionBtn = shortlistExcursionBtn;
    this.whenBackground = whenBackground;
    this.whenLabel = whenLabel;
    this.whenValue = whenValue;
    this.whereToBackground = whereToBackground;
    this.whereToHint = whereToHint;
    this.whereToIcon = whereToIcon;
    this.whereToLabel = whereToLabel;
    this.whereToValue = whereToValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionSearchFragmentFormBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Every break below leaves this block with id set to the failed lookup and skips the return.
    // Lookups run in a fixed order. A layout missing both when_icon and where_to_hint reports
    // when_icon, because it is checked first.
    missingId: {
      // Each cast assumes the view with that id has the named type. A view of a different type
      // throws ClassCastException instead of the missing-view error.
      id = R.id.barrier;
      Barrier barrier = (Barrier) rootView.findViewById(id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.clear_button;
      View clearButton = rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }
      // The clear button is an include. The view found for it is wrapped by its nested binding at
      // once, before later views are checked.
      TransparentButtonBinding binding_clearButton = TransparentButtonBinding.bind(clearButton);

      id = R.id.column;
      View column = rootView.findViewById(id);
      if (column == null) {
        break missingId;
      }

      // The root cast comes only after barrier, clear_button and column are found. A wrong root
      // type is detected only once those three exist.
      FrameLayout rootView_ = (FrameLayout) rootView;

      id = R.id.excursions_form_container;
      ConstraintLayout excursionsFormContainer = (ConstraintLayout) rootView.findViewById(id);
      if (excursionsFormContainer == null) {
        break missingId;
      }

      id = R.id.recent_viewed_excursions_list;
      RecyclerView recentViewedExcursionsList = (RecyclerView) rootView.findViewById(id);
      if (recentViewedExcursionsList == null) {
        break missingId;
      }

      id = R.id.recent_viewed_excursions_title;
      TextView recentViewedExcursionsTitle = (TextView) rootView.findViewById(id);
      if (recentViewedExcursionsTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.search_button;
      View searchButton = rootView.findViewById(id);
      if (searchButton == null) {
        break missingId;
      }
      ViewholderPrimaryButtonBinding binding_searchButton = ViewholderPrimaryButtonBinding.bind(searchButton);

      id = R.id.search_nearby_progress;
      ContentLoadingProgressBar searchNearbyProgress = (ContentLoadingProgressBar) rootView.findViewById(id);
      if (searchNearbyProgress == null) {
        break missingId;
      }

      // This view is looked up only so that its absence makes bind throw; no field keeps it.
      id = R.id.shortlist_and_searches_background;
      View shortlistAndSearchesBackground = rootView.findViewById(id);
      if (shortlistAndSearchesBackground == null) {
        break missingId;
      }

      id = R.id.shortlist_excursion_btn;
      MaterialButton shortlistExcursionBtn = (MaterialButton) rootView.findViewById(id);
      if (shortlistExcursionBtn == null) {
        break missingId;
      }

      id = R.id.when_background;
      View whenBackground = rootView.findViewById(id);
      if (whenBackground == null) {
        break missingId;
      }

      id = R.id.when_icon;
      ImageView whenIcon = (ImageView) rootView.findViewById(id);
      if (whenIcon == null) {
        break missingId;
      }

      id = R.id.when_label;
      TextView whenLabel = (TextView) rootView.findViewById(id);
      if (whenLabel == null) {
        break missingId;
      }

      id = R.id.when_value;
      TextView whenValue = (TextView) rootView.findViewById(id);
      if (whenValue == null) {
        break missingId;
      }

      id = R.id.where_to_background;
      View whereToBackground = rootView.findViewById(id);
      if (whereToBackground == null) {
        break missingId;
      }

      id = R.id.where_to_hint;
      TextView whereToHint = (TextView) rootView.findViewById(id);
      if (whereToHint == null) {
        break missingId;
      }

      id = R.id.where_to_icon;
      ImageView whereToIcon = (ImageView) rootView.findViewById(id);
      if (whereToIcon == null) {
        break missingId;
      }

      id = R.id.where_to_label;
      TextView whereToLabel = (TextView) rootView.findViewById(id);
      if (whereToLabel == null) {
        break missingId;
      }

      id = R.id.where_to_value;
      TextView whereToValue = (TextView) rootView.findViewById(id);
      if (whereToValue == null) {
        break missingId;
      }

      // rootView_ is passed twice, filling both the rootView and rootLayout parameters.
      return new ExcursionSearchFragmentFormBinding(rootView_, barrier,
          binding_clearButton, column, rootView_, excursionsFormContainer,
          recentViewedExcursionsList, recentViewedExcursionsTitle, scrollView, binding_searchButton,
          searchNearbyProgress, shortlistAndSearchesBackground, shortlistExcursionBtn,
          whenBackground, whenIcon, whenLabel, whenValue, whereToBackground, whereToHint,
          whereToIcon, whereToLabel, whereToValue);
    }
    // getResourceName turns the numeric id into its package:type/name form. The message then names
    // the view instead of showing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
