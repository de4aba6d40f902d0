/*
 * Binds a contacts row with a RelativeLayout root holding a tinted icon, plus a title and a
 * subtitle inside a LinearLayout text container. bind looks up the four children in a fixed order
 * (icon, subtitle, container, title) and constructs the binding only once all are found with the
 * expected types. The first missing ID is reported in a NullPointerException.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.TintedIconImageView;

public final class ContactsViewholderOpeningIndicatorBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The icon is of the project's TintedIconImageView type, and bind casts the found view to it, so
   * a plain ImageView under this ID would fail with ClassCastException.
   */
  @NonNull
  public final TintedIconImageView contactsOpeningIndicatorIcon;

  @NonNull
  public final TextView contactsOpeningIndicatorSubtitle;

  @NonNull
  public final TextView contactsOpeningIndicatorTitle;

  private ContactsViewholderOpeningIndicatorBinding(@NonNull RelativeLayout rootView,
      @NonNull TintedIconImageView contactsOpeningIndicatorIcon,
      @NonNull TextView contactsOpeningIndicatorSubtitle,
      @NonNull LinearLayout contactsOpeningIndicatorTextContainer,
      @NonNull TextView contactsOpeningIndicatorTitle) {
    this.rootView = rootView;
    this.contactsOpeningIndicatorIcon = contactsOpeningIndicatorIcon;
    this.contactsOpeningIndicatorSubtitle = contactsOpeningIndicatorSubtitle;
    this.contactsOpeningIndicatorTitle = contactsOpeningIndicatorTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactsViewholderOpeningIndicatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contacts_opening_indicator_icon;
      TintedIconImageView contactsOpeningIndicatorIcon = (TintedIconImageView) rootView.findViewById(id);
      if (contactsOpeningIndicatorIcon == null) {
        break missingId;
      }

      id = R.id.contacts_opening_indicator_subtitle;
      TextView contactsOpeningIndicatorSubtitle = (TextView) rootView.findViewById(id);
      if (contactsOpeningIndicatorSubtitle == null) {
        break missingId;
      }

      // The container is checked between subtitle and title, so a layout missing both the
      // container and the title reports the container.
      id = R.id.contacts_opening_indicator_text_container;
      LinearLayout contactsOpeningIndicatorTextContainer = (LinearLayout) rootView.findViewById(id);
      if (contactsOpeningIndicatorTextContainer == null) {
        break missingId;
      }

      id = R.id.contacts_opening_indicator_title;
      TextView contactsOpeningIndicatorTitle = (TextView) rootView.findViewById(id);
      if (contactsOpeningIndicatorTitle == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root; any other layout type gives ClassCastException.
      return new ContactsViewholderOpeningIndicatorBinding((RelativeLayout) rootView,
          contactsOpeningIndicatorIcon, contactsOpeningIndicatorSubtitle,
          contactsOpeningIndicatorTextContainer, contactsOpeningIndicatorTitle);
    }
    // Reached only by a break; id then names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
