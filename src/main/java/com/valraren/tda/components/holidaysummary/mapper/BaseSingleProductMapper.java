/*
 * Base for mappers that build view models for a single product, holding its type, name, label,
 * carousel images and the produced view models. selectByType chooses between two texts depending
 * on whether the type is the itinerary product-details code.
 */
package com.valraren.tda.components.holidaysummary.mapper;

import static com.valraren.tda.components.holidaysummary.routes.ItineraryTab.PRODUCT_DETAILS_FROM_ITINERARY;

import androidx.annotation.Nullable;

import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel;
import com.valraren.tda.compkit.ui.viewmodels.CarouselImageViewModel;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSingleProductMapper {
   public int type;

   public String label;

   public String name;

   public List<CarouselImageViewModel> carouselImages;

   public List<BaseViewModel> viewModels;

   public int selectedIndex = -1;

   public BaseSingleProductMapper(final int type, final String name) {
      viewModels = new ArrayList<>();
      this.name = name;
      this.type = type;
      carouselImages = new ArrayList<>();
   }

   @Nullable
   public String selectByType(@Nullable final String holidaySummaryString, @Nullable final String packageString) {
      // For example, type 10 returns holidaySummaryString, while any other type such as 0 returns
      // packageString. Either result may be null.
      if (type == PRODUCT_DETAILS_FROM_ITINERARY) {
         return holidaySummaryString;
      } else {
         return packageString;
      }
   }

}
