/*
 * Holds typed references to the views of a boarding-pass detail layout. That layout has a title,
 * the passenger name, a label and value pair each for the flight number, departure date, departure
 * time, seat and sequence number, and the included airports block. The static bind looks up the
 * views under the given root in a fixed order and hands the included block to the airport
 * binding's own bind. It throws with the first id it cannot find. The airport text views are
 * reached only through flightInfo and are not held directly.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Binding for the boarding-pass detail: passenger, airports (included), flight, date, time, seat and sequence number.
 */
public final class MbpPassengerFlightInfoViewholderBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView mbpDetailTitle;

  @NonNull
  public final TextView mbpPassengerName;

  /**
   * A whole nested binding rather than a view, so callers set the airport texts through
   * flightInfo's fields, and its getRoot gives the included block's root.
   */
  @NonNull
  public final MbpFlightInfoBinding flightInfo;

  @NonNull
  public final TextView mbpFlightLabel;

  @NonNull
  public final TextView mbpFlightNumber;

  @NonNull
  public final TextView mbpDepartureDateLabel;

  @NonNull
  public final TextView mbpFlightDepartureDate;

  @NonNull
  public final TextView mbpDepartureTimeLabel;

  @NonNull
  public final TextView mbpFlightDepartureTime;

  @NonNull
  public final TextView mbpSeatLabel;

  @NonNull
  public final TextView mbpFlightSeat;

  @NonNull
  public final TextView mbpSequenceNumber;

  @NonNull
  public final TextView mbpFlightSeqNo;

  /**
   * This constructor is private, so bind is the only caller, and it passes a non-null value for
   * every field, including the nested binding.
   */
  private MbpPassengerFlightInfoViewholderBinding(@NonNull LinearLayout rootView, @NonNull TextView mbpDetailTitle, @NonNull TextView mbpPassengerName, @NonNull MbpFlightInfoBinding flightInfo, @NonNull TextView mbpFlightLabel, @NonNull TextView mbpFlightNumber, @NonNull TextView mbpDepartureDateLabel, @NonNull TextView mbpFlightDepartureDate, @NonNull TextView mbpDepartureTimeLabel, @NonNull TextView mbpFlightDepartureTime, @NonNull TextView mbpSeatLabel, @NonNull TextView mbpFlightSeat, @NonNull TextView mbpSequenceNumber, @NonNull TextView mbpFlightSeqNo) {
    this.rootView = rootView;
    this.mbpDetailTitle = mbpDetailTitle;
    this.mbpPassengerName = mbpPassengerName;
    this.flightInfo = flightInfo;
    this.mbpFlightLabel = mbpFlightLabel;
    this.mbpFlightNumber = mbpFlightNumber;
    this.mbpDepartureDateLabel = mbpDepartureDateLabel;
    this.mbpFlightDepartureDate = mbpFlightDepartureDate;
    this.mbpDepartureTimeLabel = mbpDepartureTimeLabel;
    this.mbpFlightDepartureTime = mbpFlightDepartureTime;
    this.mbpSeatLabel = mbpSeatLabel;
    this.mbpFlightSeat = mbpFlightSeat;
    this.mbpSequenceNumber = mbpSequenceNumber;
    this.mbpFlightSeqNo = mbpFlightSeqNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Fails fast: the lookups run in declaration order, and the first one that returns null skips
   * every later lookup and goes straight to the exception after the labelled block.
   */
  @NonNull
  public static MbpPassengerFlightInfoViewholderBinding bind(@NonNull View rootView) {
    // After each lookup, id holds the id just tried, so on a break it identifies the missing view
    // for the message.
    int id;
    missingId: {
      id = R.id.mbp_detail_title;
      TextView mbpDetailTitle = rootView.findViewById(id);
      if (mbpDetailTitle == null) {
        break missingId;
      }

      id = R.id.mbp_passenger_name;
      TextView mbpPassengerName = rootView.findViewById(id);
      if (mbpPassengerName == null) {
        break missingId;
      }

      id = R.id.flight_info;
      // This is looked up as a plain View because only its existence is checked here. The nested
      // bind then checks its type and children.
      View flightInfo = rootView.findViewById(id);
      if (flightInfo == null) {
        break missingId;
      }
      // The nested bind runs before the remaining outer lookups. If one of its four views is
      // missing, it throws its own exception naming that inner id. That exception leaves this
      // method without reaching the missingId path below. The nested cast also requires the
      // flight_info view to be a LinearLayout.
      MbpFlightInfoBinding binding_flightInfo = MbpFlightInfoBinding.bind(flightInfo);

      id = R.id.mbp_flight_label;
      TextView mbpFlightLabel = rootView.findViewById(id);
      if (mbpFlightLabel == null) {
        break missingId;
      }

      id = R.id.mbp_flight_number;
      TextView mbpFlightNumber = rootView.findViewById(id);
      if (mbpFlightNumber == null) {
        break missingId;
      }

      id = R.id.mbp_departure_date_label;
      TextView mbpDepartureDateLabel = rootView.findViewById(id);
      if (mbpDepartureDateLabel == null) {
        break missingId;
      }

      id = R.id.mbp_flight_departure_date;
      TextView mbpFlightDepartureDate = rootView.findViewById(id);
      if (mbpFlightDepartureDate == null) {
        break missingId;
      }

      id = R.id.mbp_departure_time_label;
      TextView mbpDepartureTimeLabel = rootView.findViewById(id);
      if (mbpDepartureTimeLabel == null) {
        break missingId;
      }

      id = R.id.mbp_flight_departure_time;
      TextView mbpFlightDepartureTime = rootView.findViewById(id);
      if (mbpFlightDepartureTime == null) {
        break missingId;
      }

      id = R.id.mbp_seat_label;
      TextView mbpSeatLabel = rootView.findViewById(id);
      if (mbpSeatLabel == null) {
        break missingId;
      }

      id = R.id.mbp_flight_seat;
      TextView mbpFlightSeat = rootView.findViewById(id);
      if (mbpFlightSeat == null) {
        break missingId;
      }

      id = R.id.mbp_sequence_number;
      TextView mbpSequenceNumber = rootView.findViewById(id);
      if (mbpSequenceNumber == null) {
        break missingId;
      }

      id = R.id.mbp_flight_seq_no;
      TextView mbpFlightSeqNo = rootView.findViewById(id);
      if (mbpFlightSeqNo == null) {
        break missingId;
      }

      // The LinearLayout cast applies only to the outer root. A different root type fails here
      // with ClassCastException, after every lookup has passed.
      return new MbpPassengerFlightInfoViewholderBinding((LinearLayout) rootView, mbpDetailTitle, mbpPassengerName, binding_flightInfo, mbpFlightLabel, mbpFlightNumber, mbpDepartureDateLabel, mbpFlightDepartureDate, mbpDepartureTimeLabel, mbpFlightDepartureTime, mbpSeatLabel, mbpFlightSeat, mbpSequenceNumber, mbpFlightSeqNo);
    }
    // Example: if mbp_flight_seat is absent, the first ten lookups pass and the break leaves id
    // set to the seat id, so the message names mbp_flight_seat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
