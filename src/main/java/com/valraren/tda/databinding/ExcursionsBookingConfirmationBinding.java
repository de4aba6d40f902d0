/*
 * Binds a booking confirmation screen. bind walks the required views beneath the root in a fixed
 * order, stops at the first absent one and throws a NullPointerException naming its resource. Two
 * of the lookups, the call-to-action and the toolbar, are handed to their own binding classes'
 * bind, so those checks run nested inside this one. On success the root is cast to RelativeLayout,
 * and the collected views go to the private constructor, whose public fields expose the text
 * views, the container and the nested button binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ExcursionsBookingConfirmationBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bookingEmailText;

  @NonNull
  public final TextView bookingReferenceText;

  @NonNull
  public final TextView bookingReferenceValue;

  @NonNull
  public final LinearLayout container;

  /**
   * This is a nested binding, not a View, so callers reach the button layout's views through it.
   */
  @NonNull
  public final ViewholderPrimaryButtonBinding ctaMore;

  @NonNull
  public final TextView confirmationParagraph1;

  @NonNull
  public final TextView confirmationParagraph2;

  @NonNull
  public final TextView confirmationTitle;

  private ExcursionsBookingConfirmationBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookingEmailText, @NonNull TextView bookingReferenceText,
      @NonNull TextView bookingReferenceValue, @NonNull LinearLayout container,
      @NonNull ViewholderPrimaryButtonBinding ctaMore,
      @NonNull TextView confirmationParagraph1, @NonNull TextView confirmationParagraph2,
      @NonNull ProgressBar confirmationProgress, @NonNull TextView confirmationTitle,
      @NonNull FrameLayout ctaDivider, @NonNull ScrollView scrollView,
      @NonNull CollapsingToolbarWithTitleBinding toolbar) {
    this.rootView = rootView;
    this.bookingEmailText = bookingEmailText;
    this.bookingReferenceText = bookingReferenceText;
    this.bookingReferenceValue = bookingReferenceValue;
    this.container = container;
    this.ctaMore = ctaMore;
    this.confirmationParagraph1 = confirmationParagraph1;
    this.confirmationParagraph2 = confirmationParagraph2;
    this.confirmationTitle = confirmationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExcursionsBookingConfirmationBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first missing view.
    int id;
    // Each step assigns id before its lookup, so after any break id holds the resource that was
    // missing. The label and the String below share a name, but Java keeps labels and variables in
    // separate namespaces.
    missingId: {
      id = R.id.booking_email_text;
      TextView bookingEmailText = (TextView) rootView.findViewById(id);
      if (bookingEmailText == null) {
        break missingId;
      }

      id = R.id.booking_reference_text;
      TextView bookingReferenceText = (TextView) rootView.findViewById(id);
      if (bookingReferenceText == null) {
        break missingId;
      }

      id = R.id.booking_reference_value;
      TextView bookingReferenceValue = (TextView) rootView.findViewById(id);
      if (bookingReferenceValue == null) {
        break missingId;
      }

      id = R.id.confirmation_container;
      LinearLayout container = (LinearLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      id = R.id.confirmation_cta;
      // This view is fetched as a plain View because it is handed to
      // ViewholderPrimaryButtonBinding.bind rather than cast.
      View ctaMore = rootView.findViewById(id);
      if (ctaMore == null) {
        break missingId;
      }
      // The nested bind runs before the paragraph lookups below, so a problem inside the button
      // layout surfaces before any later view of this screen is checked.
      ViewholderPrimaryButtonBinding ctaMoreBinding = ViewholderPrimaryButtonBinding.bind(ctaMore);

      id = R.id.confirmation_paragraph_1;
      TextView confirmationParagraph1 = (TextView) rootView.findViewById(id);
      if (confirmationParagraph1 == null) {
        break missingId;
      }

      id = R.id.confirmation_paragraph_2;
      TextView confirmationParagraph2 = (TextView) rootView.findViewById(id);
      if (confirmationParagraph2 == null) {
        break missingId;
      }

      id = R.id.confirmation_progress;
      ProgressBar confirmationProgress = (ProgressBar) rootView.findViewById(id);
      if (confirmationProgress == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = (TextView) rootView.findViewById(id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.cta_divider;
      FrameLayout ctaDivider = (FrameLayout) rootView.findViewById(id);
      if (ctaDivider == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // Like ctaMore, the toolbar is wrapped by its own binding class. This is the last check, so
      // a missing earlier view is always reported first.
      CollapsingToolbarWithTitleBinding toolbarBinding = CollapsingToolbarWithTitleBinding.bind(toolbar);

      // The cast to RelativeLayout happens only here, after every lookup, so a root of another
      // type passes all checks and then fails with ClassCastException.
      return new ExcursionsBookingConfirmationBinding((RelativeLayout) rootView, bookingEmailText,
          bookingReferenceText, bookingReferenceValue, container, ctaMoreBinding,
          confirmationParagraph1, confirmationParagraph2, confirmationProgress, confirmationTitle,
          ctaDivider, scrollView, toolbarBinding);
    }
    // This line is reached only through a break. For example, a missing scroll view is reported by
    // the resource name of its scroll_view entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
