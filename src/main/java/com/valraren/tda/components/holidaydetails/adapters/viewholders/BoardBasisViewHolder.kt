/*
 * Shows a title and a wrapping row of small rounded gray text chips, with one chip for each board
 * option string in the model. Binding sets the title, clears the flexbox and then builds a new
 * chip for each option, so a reused holder never keeps chips from an earlier item. Automation keys
 * tag the title and the flexbox with the adapter position. Each chip gets its own index-based
 * description when it is created.
 */
package com.valraren.tda.components.holidaydetails.adapters.viewholders

import android.view.View
import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import com.sydalio.android.Sydalio
import com.google.android.flexbox.FlexboxLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.components.holidaydetails.uimodels.BoardBasisUiModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.HolidayDetailsBoardBasisViewholderBinding

class BoardBasisViewHolder(itemView: View) : BaseViewHolder<BoardBasisUiModel>(itemView) {

    private val binding = HolidayDetailsBoardBasisViewholderBinding.bind(itemView)

    override fun bindModel(
        model: BoardBasisUiModel,
        listener: BaseInteractionListener
    ) {
        super.bindModel(model, listener)
        binding.run {
            Sydalio.setTextValue(boardBasisTitle, model.title)
            // Holders are reused, so this clear must come first; without it a rebind would append
            // the new options after the ones already shown.
            boardBasisTitleFlexBox.removeAllViews()
            // Here position is the option's index in the list, not the adapter position, so three
            // options give chips tagged 0, 1 and 2.
            model.boardOptions.forEachIndexed { position, boardBasis ->
                boardBasisTitleFlexBox.addView(createBoardBasisChip(position, boardBasis))
            }
        }
    }

    override fun applyAutomationKeys(
        config: AppConfig,
        position: Int
    ) {
        super.applyAutomationKeys(config, position)
        binding.run {
            boardBasisTitle.buildPositionContentDescription(
                R.string.holiday_details_board_basis_header,
                position
            )

            boardBasisTitleFlexBox.buildPositionContentDescription(
                R.string.holiday_details_board_basis_container,
                position
            )
        }
    }

    /**
     * Each call builds a new chip with a freshly generated id, and nothing is cached, so every
     * bind allocates new views.
     */
    private fun createBoardBasisChip(position: Int, boardBasis: String): View {
        return AppCompatTextView(itemView.context).apply {
            id = View.generateViewId()
            Sydalio.setTextValue(this, boardBasis)
            background = AppCompatResources.getDrawable(context, R.drawable.rounded_rectangle_gray)
            setPadding(
                resources.getDimensionPixelSize(R.dimen.dimen_4),
                resources.getDimensionPixelSize(R.dimen.dimen_2),
                resources.getDimensionPixelSize(R.dimen.dimen_4),
                resources.getDimensionPixelSize(R.dimen.dimen_2)
            )
            // A flexShrink of 1 lets a long chip narrow to fit the line instead of overflowing.
            // The top and end margins keep chips apart when they wrap onto a new line.
            layoutParams = FlexboxLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                setMargins(
                    0,
                    resources.getDimensionPixelSize(R.dimen.dimen_4),
                    resources.getDimensionPixelSize(R.dimen.dimen_8),
                    0
                )
                flexShrink = 1f
            }
            TextViewCompat.setTextAppearance(
                this,
                R.style.BodySmall15Dark
            )
            // This description depends only on the option index, so the first chip in every board
            // basis item is tagged board_basis_0.
            contentDescription = "board_basis_$position"
        }
    }
}
