/*
 * Binds an agency information card laid out in a ConstraintLayout, holding two images and two text
 * views as final fields. bind is the entry point: it looks up each child by ID in turn. Only when
 * all four exist does it call the private constructor; otherwise it reports the first missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class BookHolidayInspirationViewholderAgencyInfoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView agencyInfoImage;

  @NonNull
  public final ImageView agencyInfoLogo;

  @NonNull
  public final TextView agencyInfoText;

  @NonNull
  public final TextView agencyInfoTitle;

  private BookHolidayInspirationViewholderAgencyInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView agencyInfoImage, @NonNull ImageView agencyInfoLogo,
      @NonNull TextView agencyInfoText, @NonNull TextView agencyInfoTitle) {
    this.root = rootView;
    this.agencyInfoImage = agencyInfoImage;
    this.agencyInfoLogo = agencyInfoLogo;
    this.agencyInfoText = agencyInfoText;
    this.agencyInfoTitle = agencyInfoTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookHolidayInspirationViewholderAgencyInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the shared error path while id still holds
    // the ID being searched. For example, if agency_info_logo is absent, id equals
    // R.id.agency_info_logo when control leaves the block.
    missingId: {
      id = R.id.agency_info_image;
      ImageView agencyInfoImage = (ImageView) rootView.findViewById(id);
      if (agencyInfoImage == null) {
        break missingId;
      }

      id = R.id.agency_info_logo;
      ImageView agencyInfoLogo = (ImageView) rootView.findViewById(id);
      if (agencyInfoLogo == null) {
        break missingId;
      }

      id = R.id.agency_info_text;
      TextView agencyInfoText = (TextView) rootView.findViewById(id);
      if (agencyInfoText == null) {
        break missingId;
      }

      id = R.id.agency_info_title;
      TextView agencyInfoTitle = (TextView) rootView.findViewById(id);
      if (agencyInfoTitle == null) {
        break missingId;
      }

      return new BookHolidayInspirationViewholderAgencyInfoBinding((ConstraintLayout) rootView,
          agencyInfoImage, agencyInfoLogo, agencyInfoText, agencyInfoTitle);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. A missing
    // view is signalled as NullPointerException, never as a partly filled binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
