/*
 * Lays out one ticket-selection row per product in a vertical list and reads back each row's
 * chosen ticket count. Each call to setProducts rebuilds the rows, all rows share one change
 * callback, and rows are read back in child order.
 */
package com.valraren.tda.components.meltemex.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.valraren.tda.R
import com.valraren.tda.components.meltemex.models.ProductUIModel

internal class MeltemexAvailableTicketsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.meltemex_available_tickets_view, this, true)
        orientation = VERTICAL
    }

    fun setProducts(
        products: List<ProductUIModel>,
        onSelectionChanged: () -> Unit
    ) {
        // Existing rows are cleared first, so repeated calls replace rows rather than append them;
        // an empty list leaves no rows.
        removeAllViews()
        products.forEachIndexed { index, product ->
            addTicketView(product, index, onSelectionChanged)
        }
    }

    private fun addTicketView(
        product: ProductUIModel,
        position: Int,
        onTicketSelectionChanged: () -> Unit
    ) {
        val ticketView = MeltemexTicketSelectionView(context).apply {
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            bind(product, onTicketSelectionChanged)
            setAutomationKeys(position)
        }
        addView(ticketView)
    }

    /**
     * Yields one product copy per row, in row order, with numberOfTickets taken from that row's
     * counter; children of any other type are skipped.
     */
    fun getTicketsSelection() = (0 until childCount)
        .mapNotNull { getChildAt(it) as? MeltemexTicketSelectionView }
        .map { it.getSelectedTicket() }
}
