/*
 * Binds an agent contact card whose root is a LinearLayout, holding an image, a title, a
 * description and three contact rows for location, mail and phone. Each row is kept as a
 * RelativeLayout container plus its TextView, with a separate ImageView icon. bind resolves all
 * twelve children in a fixed order and builds the binding only when every one is present. The
 * first absent view aborts with an exception naming its resource.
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

public final class BookHolidayInspirationViewholderAgentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageView mailIcon;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView viewholderAgentDescription;

  @NonNull
  public final ImageView viewholderAgentImage;

  @NonNull
  public final TextView viewholderAgentLocation;

  /**
   * The location, mail and phone containers are exposed as fields alongside their TextViews,
   * giving access to each whole row as well as to its text.
   */
  @NonNull
  public final RelativeLayout viewholderAgentLocationContainer;

  @NonNull
  public final TextView viewholderAgentMail;

  @NonNull
  public final RelativeLayout viewholderAgentMailContainer;

  @NonNull
  public final TextView viewholderAgentPhone;

  @NonNull
  public final RelativeLayout viewholderAgentPhoneContainer;

  @NonNull
  public final TextView viewholderAgentTitle;

  private BookHolidayInspirationViewholderAgentBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView locationIcon, @NonNull ImageView mailIcon, @NonNull ImageView phoneIcon,
      @NonNull TextView viewholderAgentDescription, @NonNull ImageView viewholderAgentImage,
      @NonNull TextView viewholderAgentLocation,
      @NonNull RelativeLayout viewholderAgentLocationContainer,
      @NonNull TextView viewholderAgentMail,
      @NonNull RelativeLayout viewholderAgentMailContainer,
      @NonNull TextView viewholderAgentPhone,
      @NonNull RelativeLayout viewholderAgentPhoneContainer,
      @NonNull TextView viewholderAgentTitle) {
    this.root = rootView;
    this.locationIcon = locationIcon;
    this.mailIcon = mailIcon;
    this.phoneIcon = phoneIcon;
    this.viewholderAgentDescription = viewholderAgentDescription;
    this.viewholderAgentImage = viewholderAgentImage;
    this.viewholderAgentLocation = viewholderAgentLocation;
    this.viewholderAgentLocationContainer = viewholderAgentLocationContainer;
    this.viewholderAgentMail = viewholderAgentMail;
    this.viewholderAgentMailContainer = viewholderAgentMailContainer;
    this.viewholderAgentPhone = viewholderAgentPhone;
    this.viewholderAgentPhoneContainer = viewholderAgentPhoneContainer;
    this.viewholderAgentTitle = viewholderAgentTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static BookHolidayInspirationViewholderAgentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order the fields are declared: the three icons first, then the
    // description, the image, the location, mail and phone pairs, and the title last. The first
    // null breaks out, so a layout missing both mail_icon and viewholder_agent_title reports
    // mail_icon.
    missingId: {
      id = R.id.location_icon;
      ImageView locationIcon = (ImageView) rootView.findViewById(id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.mail_icon;
      ImageView mailIcon = (ImageView) rootView.findViewById(id);
      if (mailIcon == null) {
        break missingId;
      }

      id = R.id.phone_icon;
      ImageView phoneIcon = (ImageView) rootView.findViewById(id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_description;
      TextView viewholderAgentDescription = (TextView) rootView.findViewById(id);
      if (viewholderAgentDescription == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_image;
      ImageView viewholderAgentImage = (ImageView) rootView.findViewById(id);
      if (viewholderAgentImage == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_location;
      TextView viewholderAgentLocation = (TextView) rootView.findViewById(id);
      if (viewholderAgentLocation == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_location_container;
      // Each result is cast to the declared widget type. A view with the right ID but a different
      // class throws ClassCastException instead of taking the missing-ID path.
      RelativeLayout viewholderAgentLocationContainer = (RelativeLayout) rootView.findViewById(id);
      if (viewholderAgentLocationContainer == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_mail;
      TextView viewholderAgentMail = (TextView) rootView.findViewById(id);
      if (viewholderAgentMail == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_mail_container;
      RelativeLayout viewholderAgentMailContainer = (RelativeLayout) rootView.findViewById(id);
      if (viewholderAgentMailContainer == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_phone;
      TextView viewholderAgentPhone = (TextView) rootView.findViewById(id);
      if (viewholderAgentPhone == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_phone_container;
      RelativeLayout viewholderAgentPhoneContainer = (RelativeLayout) rootView.findViewById(id);
      if (viewholderAgentPhoneContainer == null) {
        break missingId;
      }

      id = R.id.viewholder_agent_title;
      TextView viewholderAgentTitle = (TextView) rootView.findViewById(id);
      if (viewholderAgentTitle == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null. The root itself must still be a
      // LinearLayout for this cast to succeed.
      return new BookHolidayInspirationViewholderAgentBinding((LinearLayout) rootView, locationIcon,
          mailIcon, phoneIcon, viewholderAgentDescription, viewholderAgentImage,
          viewholderAgentLocation, viewholderAgentLocationContainer, viewholderAgentMail,
          viewholderAgentMailContainer, viewholderAgentPhone, viewholderAgentPhoneContainer,
          viewholderAgentTitle);
    }
    // Here id holds the ID whose lookup failed, and getResourceName expands it to the
    // package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
