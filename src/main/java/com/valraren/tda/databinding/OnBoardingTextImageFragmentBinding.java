/*
 * Binds an onboarding page made of an image, a title, a subtitle and an action button, all under a
 * ConstraintLayout root. The action button view is wrapped in a ViewholderPrimaryButtonBinding as
 * soon as it is found, and the other three views are then looked up in order. Every child ends up
 * in a final field, and the first missing id raises a NullPointerException carrying its resource
 * name.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class OnBoardingTextImageFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ViewholderPrimaryButtonBinding pageActionBtn;

  @NonNull
  public final ImageView pageImage;

  @NonNull
  public final TextView pageSubtitle;

  @NonNull
  public final TextView pageTitle;

  private OnBoardingTextImageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewholderPrimaryButtonBinding pageActionBtn, @NonNull ImageView pageImage,
      @NonNull TextView pageSubtitle, @NonNull TextView pageTitle) {
    this.rootView = rootView;
    this.pageActionBtn = pageActionBtn;
    this.pageImage = pageImage;
    this.pageSubtitle = pageSubtitle;
    this.pageTitle = pageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnBoardingTextImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The action button is found first, so its nested binding is built before any of the image
      // or text lookups.
      id = R.id.page_action_btn;
      View pageActionBtn = rootView.findViewById(id);
      if (pageActionBtn == null) {
        break missingId;
      }
      // If the nested bind throws, the lookups for page_image and the ids after it are skipped.
      ViewholderPrimaryButtonBinding binding_pageActionBtn = ViewholderPrimaryButtonBinding.bind(pageActionBtn);

      id = R.id.page_image;
      ImageView pageImage = rootView.findViewById(id);
      if (pageImage == null) {
        break missingId;
      }

      id = R.id.page_subtitle;
      TextView pageSubtitle = rootView.findViewById(id);
      if (pageSubtitle == null) {
        break missingId;
      }

      id = R.id.page_title;
      TextView pageTitle = rootView.findViewById(id);
      if (pageTitle == null) {
        break missingId;
      }

      // The pageActionBtn field holds the nested binding; the raw button view is available through
      // its getRoot.
      return new OnBoardingTextImageFragmentBinding((ConstraintLayout) rootView, binding_pageActionBtn,
          pageImage, pageSubtitle, pageTitle);
    }
    // The failing id is the earliest absent one among page_action_btn, page_image, page_subtitle
    // and page_title, in that order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
