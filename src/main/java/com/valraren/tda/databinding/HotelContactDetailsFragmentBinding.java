/*
 * Holds typed references to the views of a hotel contact details screen with a ConstraintLayout
 * root: title and value text for address, email and phone, plus the hotel name and a map link. The
 * static bind method looks up each required child by ID under the given root and throws on the
 * first one that is absent. If all are present, it hands them to the private constructor. Callers
 * reach the root through getRoot, for example to return it as a fragment's content view.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HotelContactDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView addressTitle;

  @NonNull
  public final TextView addressValue;

  @NonNull
  public final TextView emailTitle;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final TextView hotelName;

  @NonNull
  public final TextView phoneTitle;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView viewOnMap;

  /**
   * Only bind calls this, and bind has already checked every argument against null.
   */
  private HotelContactDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ContentLoadingProgressBar baseProgress, @NonNull ToolbarWithTitleBinding toolbar,
      @NonNull TextView addressTitle, @NonNull TextView addressValue, @NonNull TextView emailTitle,
      @NonNull TextView emailValue, @NonNull TextView hotelName, @NonNull TextView phoneTitle,
      @NonNull TextView phoneValue, @NonNull TextView viewOnMap) {
    this.rootView = rootView;
    this.addressTitle = addressTitle;
    this.addressValue = addressValue;
    this.emailTitle = emailTitle;
    this.emailValue = emailValue;
    this.hotelName = hotelName;
    this.phoneTitle = phoneTitle;
    this.phoneValue = phoneValue;
    this.viewOnMap = viewOnMap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HotelContactDetailsFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up at each step. After a break it still names the view that was
    // not found, and the exception below reports that view.
    int id;
    // Each break leaves this labeled block early, so the checks run top to bottom and only the
    // first missing view is reported. For example, if both base_progress and tv_email_value are
    // absent, the message names base_progress.
    missingId: {
      id = R.id.base_progress;
      ContentLoadingProgressBar baseProgress = rootView.findViewById(id);
      if (baseProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is an included layout, so a separate binding resolves the children inside that
      // subtree.
      ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

      id = R.id.tv_address_title;
      TextView addressTitle = rootView.findViewById(id);
      if (addressTitle == null) {
        break missingId;
      }

      id = R.id.tv_address_value;
      TextView addressValue = rootView.findViewById(id);
      if (addressValue == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView emailTitle = rootView.findViewById(id);
      if (emailTitle == null) {
        break missingId;
      }

      id = R.id.tv_email_value;
      TextView emailValue = rootView.findViewById(id);
      if (emailValue == null) {
        break missingId;
      }

      id = R.id.tv_hotel_name;
      TextView hotelName = rootView.findViewById(id);
      if (hotelName == null) {
        break missingId;
      }

      id = R.id.tv_phone_title;
      TextView phoneTitle = rootView.findViewById(id);
      if (phoneTitle == null) {
        break missingId;
      }

      id = R.id.tv_phone_value;
      TextView phoneValue = rootView.findViewById(id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.tv_view_on_map;
      TextView viewOnMap = rootView.findViewById(id);
      if (viewOnMap == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind receives a view that is not a
      // ConstraintLayout, so callers must pass this layout's own root.
      return new HotelContactDetailsFragmentBinding((ConstraintLayout) rootView, baseProgress,
          binding_toolbar, addressTitle, addressValue, emailTitle, emailValue, hotelName,
          phoneTitle, phoneValue, viewOnMap);
    }
    // getResourceName turns the numeric ID into its full resource name, which makes the exception
    // text readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
