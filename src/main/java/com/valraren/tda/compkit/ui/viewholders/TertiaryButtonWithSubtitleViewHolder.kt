/*
 * Adds a subtitle line to the tertiary button row. bind first runs the parent bind, which sets the
 * button title and click. It then reads the subtitle from the model and shows or hides the
 * subtitle view, reached through a second binding over the same item view.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.view.View
import com.sydalio.android.Sydalio
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonViewModel
import com.valraren.tda.compkit.ui.viewmodels.TertiaryButtonWithSubtitleViewModel
import com.valraren.tda.databinding.ViewholderTertiaryButtonSubtitleBinding

class TertiaryButtonWithSubtitleViewHolder(itemView: View) : TertiaryButtonViewHolder(itemView) {

    private val tertiaryButtonSubtitleBinding = ViewholderTertiaryButtonSubtitleBinding.bind(itemView)

    override fun bind(model: TertiaryButtonViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        // Callers must pass a TertiaryButtonWithSubtitleViewModel. Any other
        // TertiaryButtonViewModel fails this cast with ClassCastException, after the parent has
        // already bound the button.
        with(model as TertiaryButtonWithSubtitleViewModel) {
            // An empty subtitle hides the subtitle view.
            if (subtitle.isNotEmpty()) {
                // Visibility is set in both branches, so a recycled holder that hid the subtitle
                // shows it again for a model that has one.
                tertiaryButtonSubtitleBinding.tertiaryBtnSubtitle.visibility = View.VISIBLE
                Sydalio.setTextValue(tertiaryButtonSubtitleBinding.tertiaryBtnSubtitle, subtitle)
            } else {
                tertiaryButtonSubtitleBinding.tertiaryBtnSubtitle.visibility = View.GONE
            }
        }
    }

}
