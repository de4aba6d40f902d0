/*
 * Gives typed access to a flight highlight card: three text views and an included flight layout
 * wrapped in its own FlightViewholderHighlightBinding. bind treats the root itself as the card, so
 * card and rootView hold the same CardView object. It then finds each child id in order and stops
 * at the first absent one, throwing a NullPointerException with that id's resource name. The
 * included layout is found by its include id and handed to the nested binding's bind before the
 * outer binding is built.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * A view binding for hightlights_view_holder_flight.xml
 */
public final class HightlightsViewHolderFlightBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView flightActionCheckIn;

  @NonNull
  public final TextView flightActionMbp;

  @NonNull
  public final TextView flightMultiLeg;

  @NonNull
  public final FlightViewholderHighlightBinding includedFlight;

  private HightlightsViewHolderFlightBinding(@NonNull CardView rootView, @NonNull CardView card,
      @NonNull TextView flightActionCheckIn, @NonNull TextView flightActionMbp,
      @NonNull TextView flightMultiLeg, @NonNull FlightViewholderHighlightBinding includedFlight) {
    this.rootView = rootView;
    this.card = card;
    this.flightActionCheckIn = flightActionCheckIn;
    this.flightActionMbp = flightActionMbp;
    this.flightMultiLeg = flightMultiLeg;
    this.includedFlight = includedFlight;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which id is reported when several are absent; flight_action_check_in is
   * checked first.
   */
  @NonNull
  public static HightlightsViewHolderFlightBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a CardView fails with
      // ClassCastException rather than with the missing-view error.
      CardView card = (CardView) rootView;

      id = R.id.flight_action_check_in;
      TextView flightActionCheckIn = rootView.findViewById(id);
      if (flightActionCheckIn == null) {
        break missingId;
      }

      id = R.id.flight_action_mbp;
      TextView flightActionMbp = rootView.findViewById(id);
      if (flightActionMbp == null) {
        break missingId;
      }

      id = R.id.flight_multi_leg;
      TextView flightMultiLeg = rootView.findViewById(id);
      if (flightMultiLeg == null) {
        break missingId;
      }

      // The included layout is looked up by the id of its include, and the view found here is what
      // the nested binding is built from.
      id = R.id.included_flight_viewholder_highlight;
      View includedFlight = rootView.findViewById(id);
      if (includedFlight == null) {
        break missingId;
      }
      FlightViewholderHighlightBinding binding_includedFlight = FlightViewholderHighlightBinding.bind(includedFlight);

      return new HightlightsViewHolderFlightBinding((CardView) rootView, card, flightActionCheckIn,
          flightActionMbp, flightMultiLeg, binding_includedFlight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
