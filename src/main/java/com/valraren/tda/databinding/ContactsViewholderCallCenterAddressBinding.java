/*
 * Binds a contacts row with a LinearLayout root that shows a call center address under a section
 * title. bind looks up the address text and then the title, and builds the binding from them. If
 * either is absent, it throws a NullPointerException naming that ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ContactsViewholderCallCenterAddressBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactsCallCenterAddress;

  @NonNull
  public final TextView sectionTitle;

  private ContactsViewholderCallCenterAddressBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactsCallCenterAddress, @NonNull TextView sectionTitle) {
    this.rootView = rootView;
    this.contactsCallCenterAddress = contactsCallCenterAddress;
    this.sectionTitle = sectionTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Example: if the address view exists but section_title does not, id was reassigned to
   * R.id.section_title before the break, so the message reports that name.
   */
  @NonNull
  public static ContactsViewholderCallCenterAddressBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contacts_call_center_address;
      TextView contactsCallCenterAddress = (TextView) rootView.findViewById(id);
      if (contactsCallCenterAddress == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = (TextView) rootView.findViewById(id);
      if (sectionTitle == null) {
        break missingId;
      }

      // This cast fails with ClassCastException unless the row's root is a LinearLayout.
      return new ContactsViewholderCallCenterAddressBinding((LinearLayout) rootView,
          contactsCallCenterAddress, sectionTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
