/*
 * Binds a screen with a FrameLayout root. It exposes a WebView and an included progress bar
 * layout, whose own views sit behind a nested binding. bind finds both by ID and builds the nested
 * binding before the WebView lookup. It throws a NullPointerException naming the first ID that is
 * missing.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class InappbrowserFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding for the included layout found under iab_progress. The field name differs from
   * that ID.
   */
  @NonNull
  public final SearchProgressBarBinding progressBar;

  /**
   * Holds the view found under view_webview.
   */
  @NonNull
  public final WebView webView;

  private InappbrowserFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull SearchProgressBarBinding iabProgress, @NonNull WebView viewWebview) {
    this.rootView = rootView;
    this.progressBar = iabProgress;
    this.webView = viewWebview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InappbrowserFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iab_progress;
      View iabProgress = rootView.findViewById(id);
      if (iabProgress == null) {
        break missingId;
      }
      // The nested bind runs only after the included view is confirmed present. It resolves the
      // children of that layout before the WebView is looked up.
      SearchProgressBarBinding binding_iabProgress = SearchProgressBarBinding.bind(iabProgress);

      id = R.id.view_webview;
      WebView viewWebview = rootView.findViewById(id);
      if (viewWebview == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a FrameLayout, or it throws
      // ClassCastException.
      return new InappbrowserFragmentBinding((FrameLayout) rootView, binding_iabProgress,
          viewWebview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
