/*
 * Binds leaf airport rows in the recursive picker. It shows the airport and country names, colours
 * them by availability, and bolds the part matching the current search query. A tap is forwarded
 * to the adapter, which must be supplied earlier through setAdapter. On each bind the raw names
 * are written first, and bindAirportItem then overwrites them with highlighted or plain text and
 * sets the country row's visibility. The holder also sets position-based content descriptions used
 * for automation.
 */
package com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.buildPositionContentDescription
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportViewModelNodeType
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import java.util.Locale

internal class AirportViewModelBinder : TreeViewBinder<AirportViewModelBinder.AirportViewHolder>() {

    override fun getLayoutId(): Int = R.layout.flight_search_flight_to_from_item_airport_model

    override fun createViewHolder(itemView: View) = AirportViewHolder(itemView)

    /**
     * Stays null until setAdapter is called. Clicks made before that are silently dropped by the
     * safe call below.
     */
    private var adapter: TreeViewAdapter? = null
    private var clickEnabled: Boolean = true

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    @SuppressLint("CheckResult")
    override fun bindViewHolder(
        holder: AirportViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // The cast is not a safe one, so the node must be non-null and carry
        // AirportViewModelNodeType content, or binding throws.
        val item = node?.content as AirportViewModelNodeType
        Sydalio.setTextValue(holder.nameView, item.entity.airportName)
        Sydalio.setTextValue(holder.countryView, item.entity.countryName)
        bindAirportItem(holder.nameView, holder.countryView, query, item.entity)
        // The listener is replaced on every bind, so it always captures the node currently at this
        // position. A selection is emitted only for nodes marked selectable.
        holder.itemLayout.setThrottledClickListener(R.integer.no_debounce) {
            if (clickEnabled && node?.isSelectable == true) {
                adapter?.emitItemSelectedAndFinished(node)
            }
        }
        // Runs after the text binding, so the content descriptions reflect the row's final
        // position.
        holder.applyAutomationKeys(TuiConfig.instance.appConfig, position)
    }

    // Bolds the first case-insensitive occurrence of search within originalText.
    private fun highlightMatch(originalText: String, search: String, item: TextView) {
        val lowerMessage = originalText.lowercase(Locale.getDefault())
        val lowerHighlighted = search.lowercase(Locale.getDefault())
        val start = lowerMessage.indexOf(lowerHighlighted)
        // For example, with originalText "London Heathrow" and search "heath", start is 7 and end
        // is 12, which bolds "Heath".
        val end = start + search.length
        // Without a match, plain text is written, which also clears any bold span left from a
        // recycled row.
        if (start != -1) {
            val spannable = SpannableStringBuilder(originalText)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            Sydalio.setTextValue(item, spannable)
        } else {
            Sydalio.setTextValue(item, originalText)
        }
    }

    private fun bindAirportItem(
        title: TextView,
        tvItemCountry: TextView,
        search: String?,
        airport: AirportViewModel
    ) {
        // Unavailable airports get a grey title. Available ones reset both title and country to
        // black, undoing a grey from an earlier bind.
        if (!airport.isAvailable) {
            title.setTextColor(
                ContextCompat.getColorStateList(
                    title.context,
                    R.color.tui_grey_50
                )
            )
        } else {
            title.setTextColor(ContextCompat.getColorStateList(title.context, R.color.black))
            tvItemCountry.apply {
                setTextColor(ContextCompat.getColorStateList(context, R.color.black))
            }
        }

        // The country row is shown when the query occurs in either the airport or the country
        // name. If neither matches, its visibility is left as it is here.
        if (search != null && search.isNotEmpty()) {
            if (airport.airportName.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))) {
                tvItemCountry.show()
            } else if (airport.countryName.lowercase(Locale.getDefault()).contains(search.lowercase(Locale.getDefault()))) {
                tvItemCountry.show()
            }

            // Each name is highlighted independently, so a query matching both texts bolds the
            // first occurrence in each.
            highlightMatch(
                originalText = airport.airportName,
                search = search,
                item = title
            )

            highlightMatch(
                originalText = airport.countryName,
                search = search,
                item = tvItemCountry
            )
        } else {
            // With a null or empty query, the country row is hidden and the title shows the
            // unformatted airport name.
            tvItemCountry.gone()
            Sydalio.setTextValue(title, airport.airportName)
        }
    }

    inner class AirportViewHolder(view: View) : ViewHolder(view) {
        val nameView: TextView = view.findViewById(R.id.flight_search_flight_item)
        val countryView: TextView = view.findViewById(R.id.flight_search_flight_item_country)
        val itemLayout: LinearLayout = view.findViewById(R.id.native_search_item_layout)

        /**
         * The parent's keys are applied first, then each view gets a description built from its
         * own string resource and the row position.
         */
        override fun applyAutomationKeys(config: AppConfig, position: Int) {
            super.applyAutomationKeys(config, position)
            itemLayout.buildPositionContentDescription(R.string.search_airport, position)
            nameView.buildPositionContentDescription(R.string.search_airport_name, position)
            countryView.buildPositionContentDescription(R.string.search_airport_country, position)
        }
    }
}
