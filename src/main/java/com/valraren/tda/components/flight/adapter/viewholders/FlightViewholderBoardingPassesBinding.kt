/*
 * Holds the boarding-pass row's views, looked up by id, as typed fields: a completed icon and
 * text, plus complete and incomplete pairs of primary and secondary buttons. The constructor is
 * private, so instances come only from bind, and getRoot returns the same layout that was passed
 * in.
 */
package com.valraren.tda.components.flight.adapter.viewholders

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R

class FlightViewholderBoardingPassesBinding private constructor(
  private val rootView: ConstraintLayout,
  val completedIcon: ImageView,
  val completedText: TextView,
  val completeButtonPrimary: MaterialButton,
  val completeButtonSecondary: MaterialButton,
  val incompleteButtonPrimary: MaterialButton,
  val incompleteButtonSecondary: MaterialButton
) : ViewBinding {

  override fun getRoot(): ConstraintLayout {
    return rootView
  }

  companion object {
    /**
     * Each lookup is assigned to a non-null Kotlin type, so an id missing from the given view
     * throws at that line instead of storing null.
     */
    fun bind(rootView: View): FlightViewholderBoardingPassesBinding {
      val completedIcon: ImageView = rootView.findViewById(R.id.completed_icon)
      val completedText: TextView = rootView.findViewById(R.id.completed_text)
      val completeButtonPrimary: MaterialButton =
        rootView.findViewById(R.id.flight_boarding_passes_complete_button_primary)
      val completeButtonSecondary: MaterialButton =
        rootView.findViewById(R.id.flight_boarding_passes_complete_button_secondary)
      val incompleteButtonPrimary: MaterialButton =
        rootView.findViewById(R.id.flight_boarding_passes_incomplete_button_primary)
      val incompleteButtonSecondary: MaterialButton =
        rootView.findViewById(R.id.flight_boarding_passes_incomplete_button_secondary)
      // The root must be a ConstraintLayout; any other view type fails this cast with a
      // ClassCastException.
      return FlightViewholderBoardingPassesBinding(rootView as ConstraintLayout, completedIcon,
          completedText, completeButtonPrimary, completeButtonSecondary, incompleteButtonPrimary,
          incompleteButtonSecondary)
    }
  }
}
