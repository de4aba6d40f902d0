/*
 * Wraps a ConstraintLayout and seven child views found in it by id, so callers reach the error,
 * retry, load-more, loading and results-count views through typed final fields instead of repeated
 * lookups. The static bind method looks up each child in a fixed order, stops at the first one
 * that is absent, and otherwise hands them all to the private constructor. getRoot returns the
 * same layout that was passed in. A binding exists only once every lookup has succeeded, which is
 * why each field can be marked non-null.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidaySearchMapResultsInfoContainerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView errorMessage;

  @NonNull
  public final TextView loadMoreButton;

  @NonNull
  public final ContentLoadingProgressBar loadingProgressBar;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final TextView retryButton;

  @NonNull
  public final TextView showingResults;

  @NonNull
  public final TextView showingResultsWithRetry;

  private HolidaySearchMapResultsInfoContainerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView errorMessage, @NonNull TextView loadMoreButton,
      @NonNull ContentLoadingProgressBar loadingProgressBar, @NonNull TextView loadingText,
      @NonNull TextView retryButton, @NonNull TextView showingResults,
      @NonNull TextView showingResultsWithRetry) {
    this.root = rootView;
    this.errorMessage = errorMessage;
    this.loadMoreButton = loadMoreButton;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.retryButton = retryButton;
    this.showingResults = showingResults;
    this.showingResultsWithRetry = showingResultsWithRetry;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Looks up the seven children under rootView by id, and rootView must itself be a
   * ConstraintLayout or the cast at the end throws ClassCastException. If, say, loading_text is
   * absent, the first three lookups succeed, id still holds R.id.loading_text at the break, and
   * the thrown message names that resource.
   */
  @NonNull
  public static HolidaySearchMapResultsInfoContainerBinding bind(@NonNull View rootView) {
    // Each missing child view leaves the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.error_message;
      TextView errorMessage = rootView.findViewById(id);
      if (errorMessage == null) {
        break missingId;
      }

      id = R.id.load_more_button;
      TextView loadMoreButton = rootView.findViewById(id);
      if (loadMoreButton == null) {
        break missingId;
      }

      id = R.id.loading_progress_bar;
      ContentLoadingProgressBar loadingProgressBar = rootView.findViewById(id);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = rootView.findViewById(id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.retry_button;
      TextView retryButton = rootView.findViewById(id);
      if (retryButton == null) {
        break missingId;
      }

      id = R.id.showing_results;
      TextView showingResults = rootView.findViewById(id);
      if (showingResults == null) {
        break missingId;
      }

      id = R.id.showing_results_with_retry;
      TextView showingResultsWithRetry = rootView.findViewById(id);
      if (showingResultsWithRetry == null) {
        break missingId;
      }

      return new HolidaySearchMapResultsInfoContainerBinding((ConstraintLayout) rootView,
          errorMessage, loadMoreButton, loadingProgressBar, loadingText, retryButton,
          showingResults, showingResultsWithRetry);
    }
    // Reached only through a break, so id holds the lookup that returned null, and getResourceName
    // turns that number back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
