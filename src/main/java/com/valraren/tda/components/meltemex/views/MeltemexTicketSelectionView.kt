/*
 * Shows one product row with add and remove buttons that change a per-row ticket counter and
 * display its value. bind stores the product, fills the texts and wires the buttons. bind must run
 * before getSelectedTicket, because the counter is built lazily from the bound product. Each click
 * updates the counter, the shown count and which buttons are enabled, then calls the caller's
 * callback.
 */
package com.valraren.tda.components.meltemex.views

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.VisibleForTesting
import androidx.constraintlayout.widget.ConstraintLayout
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.layoutInflater
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.meltemex.helpers.MeltemexTicketSelector
import com.valraren.tda.components.meltemex.models.ProductUIModel
import com.valraren.tda.databinding.MeltemexTicketItemViewBinding

internal class MeltemexTicketSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @VisibleForTesting
    val binding: MeltemexTicketItemViewBinding =
        MeltemexTicketItemViewBinding.inflate(context.layoutInflater(), this, true)

    private lateinit var selectedProduct: ProductUIModel
    /**
     * Created on first access, which bind triggers through updateTicketCount. Reading it before
     * bind throws, because selectedProduct is still unset.
     */
    private val ticketsSelector: MeltemexTicketSelector by lazy {
        MeltemexTicketSelector(selectedProduct)
    }

    /**
     * Returns a copy of the bound product with only numberOfTickets replaced by the current count;
     * the stored product is left unchanged.
     */
    fun getSelectedTicket() = selectedProduct.copy(numberOfTickets = ticketsSelector.count)

    fun bind(product: ProductUIModel, onTicketSelectionChanged: () -> Unit) {
        selectedProduct = product

        binding.productNameTextView.setTextOrHide(selectedProduct.name)
        binding.productPriceTextView.setTextOrHide(selectedProduct.retailFormattedValue)

        // The callback runs last, so a listener that calls getSelectedTicket sees the new count.
        binding.ticketAddImageView.setThrottledClickListener {
            addTicket()
            updateButtonStates()
            onTicketSelectionChanged()
        }

        binding.ticketRemoveImageView.setThrottledClickListener {
            removeTicket()
            updateButtonStates()
            onTicketSelectionChanged()
        }

        // Shows the starting count and sets the button states before any click happens.
        updateTicketCount()
        updateButtonStates()
    }

    private fun addTicket() {
        ticketsSelector.increment()
        updateTicketCount()
    }

    private fun removeTicket() {
        ticketsSelector.decrement()
        updateTicketCount()
    }

    private fun updateTicketCount() {
        binding.selectedNumberOfTickets.setTextOrHide(ticketsSelector.count.toString())
    }

    /**
     * Each button is enabled only while the selector allows that step, so the buttons follow the
     * selector's limits.
     */
    private fun updateButtonStates() {
        binding.ticketAddImageView.isEnabled = ticketsSelector.canIncrement()
        binding.ticketRemoveImageView.isEnabled = ticketsSelector.canDecrement()
    }

    /**
     * Gives each child view a content description that includes the row position, so views in
     * different rows can be told apart, for example position 0 for the first row.
     */
    fun setAutomationKeys(productPosition: Int) {
        binding.productNameTextView.buildPositionContentDescription(
            R.string.meltemex_tickets_selection_product_name,
            productPosition
        )
        binding.productPriceTextView.buildPositionContentDescription(
            R.string.meltemex_tickets_selection_product_price,
            productPosition
        )
        binding.ticketAddImageView.buildPositionContentDescription(
            R.string.meltemex_tickets_selection_add_ticket,
            productPosition
        )
        binding.ticketRemoveImageView.buildPositionContentDescription(
            R.string.meltemex_tickets_selection_remove_ticket,
            productPosition
        )
        binding.selectedNumberOfTickets.buildPositionContentDescription(
            R.string.meltemex_tickets_selection_number_of_selected_tickets,
            productPosition
        )
    }
}
