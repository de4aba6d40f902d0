/*
 * Holds the check-in status row's views, looked up by id, as typed fields: a count tick icon, a
 * checked-in count text, a status container, and primary and secondary check-in and manage
 * buttons. Instances come only from bind, because the constructor is private, and getRoot returns
 * the layout bind received.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R

class FlightViewholderCheckinStatusBinding private constructor(
  private val rootView: LinearLayout,
  val countTick: ImageView,
  val checkinButtonPrimary: MaterialButton,
  val checkinButtonSecondary: MaterialButton,
  val checkedInCount: TextView,
  val statusContainer: LinearLayout,
  val manageButtonPrimary: MaterialButton,
  val manageButtonSecondary: MaterialButton
) : ViewBinding {

  override fun getRoot(): LinearLayout {
    return rootView
  }

  companion object {
    /**
     * Every lookup lands in a non-null Kotlin type, so a missing id throws at that line. The
     * status container must also really be a LinearLayout.
     */
    fun bind(rootView: View): FlightViewholderCheckinStatusBinding {
      val countTick: ImageView = rootView.findViewById(R.id.checkin_count_tick)
      val checkinButtonPrimary: MaterialButton =
        rootView.findViewById(R.id.checkin_flight_button_primary)
      val checkinButtonSecondary: MaterialButton =
        rootView.findViewById(R.id.checkin_flight_button_secondary)
      val checkedInCount: TextView = rootView.findViewById(R.id.checkin_status_checked_in_count)
      val statusContainer: LinearLayout =
        rootView.findViewById(R.id.checkin_status_status_container)
      val manageButtonPrimary: MaterialButton =
        rootView.findViewById(R.id.manage_flight_button_primary)
      val manageButtonSecondary: MaterialButton =
        rootView.findViewById(R.id.manage_flight_button_secondary)
      // The root itself is cast to LinearLayout, so a different root type ends bind with a
      // ClassCastException.
      return FlightViewholderCheckinStatusBinding(rootView as LinearLayout, countTick,
          checkinButtonPrimary, checkinButtonSecondary, checkedInCount, statusContainer,
          manageButtonPrimary, manageButtonSecondary)
    }
  }
}
