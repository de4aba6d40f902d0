/*
 * Binds an opening-times block with a LinearLayout root: a title plus, for each of the seven
 * weekdays, a label view and a shop view. bind looks up all fifteen TextViews in alphabetical
 * order of their ID names rather than weekday order. It constructs the binding only when every one
 * is present and names the first absent ID in a NullPointerException. Callers fill in the texts
 * through the public fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class ContactsViewholderOpeningTimesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView contactUsOpeningTimesTitle;

  /**
   * The seven label fields pair with the seven contactsShop fields by weekday; neither group is in
   * calendar order, so callers must match them by name.
   */
  @NonNull
  public final TextView contactsFridayLabel;

  @NonNull
  public final TextView contactsMondayLabel;

  @NonNull
  public final TextView contactsSaturdayLabel;

  /**
   * Each contactsShop field is the partner of the label for the same day and is found under
   * contacts_shop followed by that day.
   */
  @NonNull
  public final TextView contactsShopFriday;

  @NonNull
  public final TextView contactsShopMonday;

  @NonNull
  public final TextView contactsShopSaturday;

  @NonNull
  public final TextView contactsShopSunday;

  @NonNull
  public final TextView contactsShopThursday;

  @NonNull
  public final TextView contactsShopTuesday;

  @NonNull
  public final TextView contactsShopWednesday;

  @NonNull
  public final TextView contactsSundayLabel;

  @NonNull
  public final TextView contactsThursdayLabel;

  @NonNull
  public final TextView contactsTuesdayLabel;

  @NonNull
  public final TextView contactsWednesdayLabel;

  /**
   * All fifteen parameters are TextViews, so a swapped argument in the call from bind compiles but
   * puts one day's view in another day's field; the order here must match bind.
   */
  private ContactsViewholderOpeningTimesBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contactUsOpeningTimesTitle, @NonNull TextView contactsFridayLabel,
      @NonNull TextView contactsMondayLabel, @NonNull TextView contactsSaturdayLabel,
      @NonNull TextView contactsShopFriday, @NonNull TextView contactsShopMonday,
      @NonNull TextView contactsShopSaturday, @NonNull TextView contactsShopSunday,
      @NonNull TextView contactsShopThursday, @NonNull TextView contactsShopTuesday,
      @NonNull TextView contactsShopWednesday, @NonNull TextView contactsSundayLabel,
      @NonNull TextView contactsThursdayLabel, @NonNull TextView contactsTuesdayLabel,
      @NonNull TextView contactsWednesdayLabel) {
    this.rootView = rootView;
    this.contactUsOpeningTimesTitle = contactUsOpeningTimesTitle;
    this.contactsFridayLabel = contactsFridayLabel;
    this.contactsMondayLabel = contactsMondayLabel;
    this.contactsSaturdayLabel = contactsSaturdayLabel;
    this.contactsShopFriday = contactsShopFriday;
    this.contactsShopMonday = contactsShopMonday;
    this.contactsShopSaturday = contactsShopSaturday;
    this.contactsShopSunday = contactsShopSunday;
    this.contactsShopThursday = contactsShopThursday;
    this.contactsShopTuesday = contactsShopTuesday;
    this.contactsShopWednesday = contactsShopWednesday;
    this.contactsSundayLabel = contactsSundayLabel;
    this.contactsThursdayLabel = contactsThursdayLabel;
    this.contactsTuesdayLabel = contactsTuesdayLabel;
    this.contactsWednesdayLabel = contactsWednesdayLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup sets id before findViewById, so the break reports exactly the ID being checked.
   * Example: with contacts_shop_monday missing, the first five lookups succeed, the sixth sets id
   * to R.id.contacts_shop_monday and breaks, and the exception names it even if later views are
   * also missing.
   */
  @NonNull
  public static ContactsViewholderOpeningTimesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contact_us_opening_times_title;
      TextView contactUsOpeningTimesTitle = (TextView) rootView.findViewById(id);
      if (contactUsOpeningTimesTitle == null) {
        break missingId;
      }

      id = R.id.contacts_friday_label;
      TextView contactsFridayLabel = (TextView) rootView.findViewById(id);
      if (contactsFridayLabel == null) {
        break missingId;
      }

      id = R.id.contacts_monday_label;
      TextView contactsMondayLabel = (TextView) rootView.findViewById(id);
      if (contactsMondayLabel == null) {
        break missingId;
      }

      id = R.id.contacts_saturday_label;
      TextView contactsSaturdayLabel = (TextView) rootView.findViewById(id);
      if (contactsSaturdayLabel == null) {
        break missingId;
      }

      // The shop lookups run between the Saturday and Sunday labels because of the ID ordering;
      // reordering them would change only which missing ID is reported first.
      id = R.id.contacts_shop_friday;
      TextView contactsShopFriday = (TextView) rootView.findViewById(id);
      if (contactsShopFriday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_monday;
      TextView contactsShopMonday = (TextView) rootView.findViewById(id);
      if (contactsShopMonday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_saturday;
      TextView contactsShopSaturday = (TextView) rootView.findViewById(id);
      if (contactsShopSaturday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_sunday;
      TextView contactsShopSunday = (TextView) rootView.findViewById(id);
      if (contactsShopSunday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_thursday;
      TextView contactsShopThursday = (TextView) rootView.findViewById(id);
      if (contactsShopThursday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_tuesday;
      TextView contactsShopTuesday = (TextView) rootView.findViewById(id);
      if (contactsShopTuesday == null) {
        break missingId;
      }

      id = R.id.contacts_shop_wednesday;
      TextView contactsShopWednesday = (TextView) rootView.findViewById(id);
      if (contactsShopWednesday == null) {
        break missingId;
      }

      id = R.id.contacts_sunday_label;
      TextView contactsSundayLabel = (TextView) rootView.findViewById(id);
      if (contactsSundayLabel == null) {
        break missingId;
      }

      id = R.id.contacts_thursday_label;
      TextView contactsThursdayLabel = (TextView) rootView.findViewById(id);
      if (contactsThursdayLabel == null) {
        break missingId;
      }

      id = R.id.contacts_tuesday_label;
      TextView contactsTuesdayLabel = (TextView) rootView.findViewById(id);
      if (contactsTuesdayLabel == null) {
        break missingId;
      }

      id = R.id.contacts_wednesday_label;
      TextView contactsWednesdayLabel = (TextView) rootView.findViewById(id);
      if (contactsWednesdayLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; otherwise it throws ClassCastException.
      return new ContactsViewholderOpeningTimesBinding((LinearLayout) rootView,
          contactUsOpeningTimesTitle, contactsFridayLabel, contactsMondayLabel,
          contactsSaturdayLabel, contactsShopFriday, contactsShopMonday, contactsShopSaturday,
          contactsShopSunday, contactsShopThursday, contactsShopTuesday, contactsShopWednesday,
          contactsSundayLabel, contactsThursdayLabel, contactsTuesdayLabel,
          contactsWednesdayLabel);
    }
    // A found view that is not a TextView fails earlier at its cast with ClassCastException and
    // never reaches here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
