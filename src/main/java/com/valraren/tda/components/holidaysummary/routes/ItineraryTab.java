/*
 * Navigation tab for the itinerary, defining integer category codes and a Parcelable creator so
 * tabs can be rebuilt from a Parcel. Reading the tab's state is delegated to the base class.
 */
package com.valraren.tda.components.holidaysummary.routes;

import android.os.Parcel;
import android.os.Parcelable;

import com.valraren.tda.core.routes.tabs.BaseNavigationTab;

public class ItineraryTab extends BaseNavigationTab {

   /**
    * Category codes run from 0 to 10. BaseSingleProductMapper.selectByType compares against
    * PRODUCT_DETAILS_FROM_ITINERARY.
    */
   public static final int PRODUCT_DETAILS_FROM_ITINERARY = 10;
   public static final int PREFERENCES = 9;
   public static final int ACCOMMODATION_EXTRA = 8;
   public static final int TRANSPORT = 7;
   public static final int MISCELLANEOUS = 6;
   public static final int INSURANCE = 5;
   public static final int TOUR = 4;
   public static final int EXTRA = 3;
   public static final int TRANSFER = 2;
   public static final int HOTEL = 1;
   public static final int FLIGHT = 0;

   public ItineraryTab(final int tabType,
                       final int tabName,
                       final int tabIcon) {
      super(tabType, tabName, tabIcon);
   }

   /**
    * Restores state through the base constructor, so the base class's parcel layout governs what
    * is read.
    */
   public ItineraryTab(final Parcel in) {
      super(in);
   }

   @Override
   public int describeContents() {
      return 0;
   }

   /**
    * Android uses this to recreate ItineraryTab instances and arrays from a Parcel.
    */
   public static final Parcelable.Creator<ItineraryTab> CREATOR = new Parcelable.Creator<ItineraryTab>() {
      @Override
      public ItineraryTab createFromParcel(final Parcel in) {
         return new ItineraryTab(in);
      }

      @Override
      public ItineraryTab[] newArray(final int size) {
         return new ItineraryTab[size];
      }
   };
}
