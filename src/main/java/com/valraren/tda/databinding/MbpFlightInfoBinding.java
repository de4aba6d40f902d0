/*
 * Holds typed references to the four airport text views of an inflated layout: the departure name
 * and code, and the arrival name and code. The static bind looks up each view under the given root
 * in a fixed order. It builds the binding only if it finds all four, and otherwise throws with the
 * first missing id. The passenger-flight binding calls this bind on its flight_info view, so a
 * failure here also ends that outer bind.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for the airports part of a boarding pass, included by mbp_passenger_flight_info_viewholder.
 */
public final class MbpFlightInfoBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbpPassengerAirportDepartureName;

  @NonNull
  public final TextView mbpPassengerAirportDepartureCode;

  @NonNull
  public final TextView mbpPassengerAirportArrivalName;

  @NonNull
  public final TextView mbpPassengerAirportArrivalCode;

  /**
   * This constructor is private, so bind is the only caller, and it passes a non-null view for
   * every field.
   */
  private MbpFlightInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView mbpPassengerAirportDepartureName, @NonNull TextView mbpPassengerAirportDepartureCode, @NonNull TextView mbpPassengerAirportArrivalName, @NonNull TextView mbpPassengerAirportArrivalCode) {
    this.rootView = rootView;
    this.mbpPassengerAirportDepartureName = mbpPassengerAirportDepartureName;
    this.mbpPassengerAirportDepartureCode = mbpPassengerAirportDepartureCode;
    this.mbpPassengerAirportArrivalName = mbpPassengerAirportArrivalName;
    this.mbpPassengerAirportArrivalCode = mbpPassengerAirportArrivalCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbpFlightInfoBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.mbp_passenger_airport_departure_name;
      TextView mbpPassengerAirportDepartureName = rootView.findViewById(id);
      if (mbpPassengerAirportDepartureName == null) {
        break missingId;
      }

      id = R.id.mbp_passenger_airport_departure_code;
      TextView mbpPassengerAirportDepartureCode = rootView.findViewById(id);
      if (mbpPassengerAirportDepartureCode == null) {
        break missingId;
      }

      // Example: if the arrival name view is absent, both departure lookups succeed, id becomes
      // this id, the null check breaks, and the thrown message ends with the full resource name in
      // the package:id/mbp_passenger_airport_arrival_name form.
      id = R.id.mbp_passenger_airport_arrival_name;
      TextView mbpPassengerAirportArrivalName = rootView.findViewById(id);
      if (mbpPassengerAirportArrivalName == null) {
        break missingId;
      }

      id = R.id.mbp_passenger_airport_arrival_code;
      TextView mbpPassengerAirportArrivalCode = rootView.findViewById(id);
      if (mbpPassengerAirportArrivalCode == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout. Any other root type throws
      // ClassCastException even after every lookup has passed.
      return new MbpFlightInfoBinding((LinearLayout) rootView, mbpPassengerAirportDepartureName, mbpPassengerAirportDepartureCode, mbpPassengerAirportArrivalName, mbpPassengerAirportArrivalCode);
    }
    // Only reached through a break, and the lookup turns the numeric id into its readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
