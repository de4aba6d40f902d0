/*
 * Binds a full-screen error layout that inflate adds straight into a caller-supplied parent, so
 * the parent itself serves as the root view. bind finds the CTA view and the action text view and
 * wraps each in its own binding, then finds the image, the subtitle and the title. The first
 * absent ID ends the search, and its resource name is reported in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SearchFullScreenErrorBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding errorContainerActionCta;

  @NonNull
  public final RetryButtonBinding errorContainerActionText;

  @NonNull
  public final AppCompatImageView errorContainerImage;

  @NonNull
  public final TextView errorContainerSubtitle;

  @NonNull
  public final TextView errorContainerTitle;

  private SearchFullScreenErrorBinding(@NonNull View rootView,
      @NonNull ViewholderPrimaryButtonBinding ctaButton,
      @NonNull RetryButtonBinding errorContainerActionText,
      @NonNull AppCompatImageView errorContainerImage, @NonNull TextView errorContainerSubtitle,
      @NonNull TextView errorContainerTitle) {
    this.rootView = rootView;
    this.errorContainerActionCta = ctaButton;
    this.errorContainerActionText = errorContainerActionText;
    this.errorContainerImage = errorContainerImage;
    this.errorContainerSubtitle = errorContainerSubtitle;
    this.errorContainerTitle = errorContainerTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFullScreenErrorBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This fails early with a message naming parent, before any inflation is attempted.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a parent and no attach flag, the inflater attaches the inflated views to parent, so
    // bind below runs on parent rather than on a fresh root.
    inflater.inflate(R.layout.search_full_screen_error, parent);
    return SearchFullScreenErrorBinding.bind(parent);
  }

  @NonNull
  public static SearchFullScreenErrorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.error_container_action_cta;
      View errorContainerActionCta = rootView.findViewById(id);
      if (errorContainerActionCta == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups; if a later ID is missing, the
      // nested binding is discarded and the exception is thrown.
      ViewholderPrimaryButtonBinding ctaButton = ViewholderPrimaryButtonBinding.bind(errorContainerActionCta);

      id = R.id.error_container_action_text;
      View errorContainerActionTextView = rootView.findViewById(id);
      if (errorContainerActionTextView == null) {
        break missingId;
      }
      // RetryButtonBinding.bind casts this view, so a view that is not a MaterialButton fails with
      // ClassCastException instead of the missing-ID error.
      RetryButtonBinding errorContainerActionText = RetryButtonBinding.bind(errorContainerActionTextView);

      id = R.id.error_container_image;
      AppCompatImageView errorContainerImage = rootView.findViewById(id);
      if (errorContainerImage == null) {
        break missingId;
      }

      id = R.id.error_container_subtitle;
      TextView errorContainerSubtitle = rootView.findViewById(id);
      if (errorContainerSubtitle == null) {
        break missingId;
      }

      id = R.id.error_container_title;
      TextView errorContainerTitle = rootView.findViewById(id);
      if (errorContainerTitle == null) {
        break missingId;
      }

      // rootView is stored uncast as a plain View, so any parent type is accepted.
      return new SearchFullScreenErrorBinding(rootView, ctaButton, errorContainerActionText,
          errorContainerImage, errorContainerSubtitle, errorContainerTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
