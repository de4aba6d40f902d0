/*
 * Draws AirportNodeType rows in the recursive picker and turns taps into selection changes that
 * are reported to the TreeViewAdapter. bindViewHolder sets the name and either shows a status icon
 * or hides it for locked nodes. It then colours and highlights the text against the query,
 * attaches the tap handler and refreshes the accessibility descriptions. A tap changes the node's
 * selection and then calls exactly one emit method, so nothing is reported until setAdapter has
 * run.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.sydalio.android.Sydalio
import com.valraren.network.models.response.search.holiday.Airport
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.AirportNodeType
import com.valraren.tda.core.TuiConfig
import com.valraren.tda.core.config.AppConfig
import java.util.Locale

class AirportNodeBinder : TreeViewBinder<AirportNodeBinder.AirportNodeViewHolder>() {

    /**
     * Stays null until setAdapter runs; until then every emit call is skipped through the safe
     * call.
     */
    private var adapter: TreeViewAdapter? = null
    /**
     * Gates the select-all branch in handleClick; while it is false, tapping an unselected node
     * does nothing.
     */
    private var canExpand = true

    override fun setAdapter(adapter: TreeViewAdapter) {
        this.adapter = adapter
    }

    @SuppressLint("CheckResult")
    override fun bindViewHolder(
        holder: AirportNodeViewHolder,
        position: Int,
        node: TreeNode<*>?,
        query: String?
    ) {
        // The node's content must be an AirportNodeType; any other content makes the cast throw.
        val item = node?.content as AirportNodeType
        Sydalio.setTextValue(holder.nameView, item.airport.name)
        // A locked node shows no status icon, and tapping it ends the pick at once instead of
        // toggling its selection.
        if (node.isLocked) {
            holder.imageView.gone()
        } else {
            val drawableResource: Int = resolveLayoutId(node, node.status)
            holder.imageView.setImageResource(drawableResource)
            holder.imageView.visibility = View.VISIBLE
        }
        bindItemText(holder.nameView, holder.countryView, query, item.airport)

        holder.container.setThrottledClickListener(
            action = { handleClick(node, item) },
            throttleTime = R.integer.no_debounce
        )

        // Must be assigned before applyAutomationKeys, because that method reads boundNode.
        // Otherwise a recycled holder would describe the selection state of the node it showed
        // before.
        holder.boundNode = node
        holder.applyAutomationKeys(
            TuiConfig.appConfig,
            position
        )
    }

    /**
     * For an unlocked node whose airport is unavailable, a tap changes nothing and emits nothing.
     */
    private fun handleClick(
        node: TreeNode<*>,
        item: AirportNodeType
    ) {
        if (node.isLocked) {
            adapter?.emitItemSelectedAndFinished(node)
        } else {
            if (item.airport.available) {
                // The branch order matters because !isSelected is tested first. An unselected node
                // becomes fully selected, a selected but partial node is cleared with a
                // partial-deselect event, and a fully selected node is cleared with a plain
                // deselect event.
                when {
                    !node.isSelected -> {
                        if (canExpand) {
                            node.selectAll()
                            adapter?.emitSelected(node)
                        }
                    }

                    node.isPartiallySelected -> {
                        node.deselectAll()
                        adapter?.emitPartialDeselected(node)
                    }

                    else -> {
                        node.deselectAll()
                        adapter?.emitDeselected(node)
                    }
                }
            }
        }
    }

    /**
     * Greys the title for unavailable airports and uses black for both texts otherwise. With a
     * non-empty query it shows the country line and highlights matches in both texts; with no
     * query it hides the country and shows the plain name.
     */
    private fun bindItemText(
        title: TextView,
        tvItemCountry: TextView,
        search: String?,
        airport: Airport
    ) {
        when {
            !airport.available -> {
                title.setTextColor(
                    ContextCompat.getColorStateList(
                        title.context,
                        R.color.tui_grey_50
                    )
                )
            }

            else -> {
                title.setTextColor(
                    ContextCompat.getColorStateList(
                        title.context,
                        R.color.black
                    )
                )
                tvItemCountry.setTextColor(
                    ContextCompat.getColorStateList(
                        tvItemCountry.context,
                        R.color.black
                    )
                )
            }
        }
        // Both highlightMatch calls overwrite the text set earlier in bindViewHolder. A null
        // country name is highlighted as an empty string.
        if (!search.isNullOrEmpty()) {
            highlightMatch(airport.name, search, title)
            highlightMatch(airport.countryName.orEmpty(), search, tvItemCountry)
            tvItemCountry.visibility = View.VISIBLE
        } else {
            tvItemCountry.gone()
            Sydalio.setTextValue(title, airport.name)
        }
    }

    // Bolds the first case-insensitive occurrence of the search text
    private fun highlightMatch(originalText: String, search: String, item: TextView) {
        // Both strings are lowercased before the search, so the bold range uses lowercase
        // positions. For example, "Gatwick" with the query "WICK" gives startPos 3 and endPos 7,
        // which bolds "wick". With no match, startPos is -1 and the text is set without a span.
        val startPos = originalText.lowercase(Locale.getDefault()).indexOf(
            search.lowercase(
                Locale.getDefault()
            )
        )
        val endPos = startPos + search.length
        if (startPos != -1) {
            val spannable: Spannable = SpannableStringBuilder(originalText)
            spannable.setSpan(
                StyleSpan(Typeface.BOLD),
                startPos,
                endPos,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            Sydalio.setTextValue(item, spannable)
        } else {
            Sydalio.setTextValue(item, originalText)
        }
    }

    override fun createViewHolder(itemView: View) = AirportNodeViewHolder(itemView)

    /**
     * The views are looked up once per holder, and the holder is reused for whichever airport node
     * is bound to it next.
     */
    inner class AirportNodeViewHolder(view: View) : ViewHolder(view) {
        val nameView: TextView = view.findViewById(
            R.id.flight_search_flight_item
        )
        val countryView: TextView = view.findViewById(
            R.id.flight_search_flight_item_country
        )
        val container: LinearLayout = view.findViewById(
            R.id.native_search_item_layout
        )
        val imageView: ImageView = view.findViewById(
            R.id.flight_search_multi_selection_item
        )
        var boundNode: TreeNode<*>? = null

        // Each description is tied to the row's position through getIndexedString. The icon's
        // description reports selected, partially selected or not selected, and the name's
        // description is set in every case.
        override fun applyAutomationKeys(appConfig: AppConfig, position: Int) {
            super.applyAutomationKeys(appConfig, position)
            // The selection description follows the node bound to this row
            boundNode?.let {
                when {
                    it.isSelected -> {
                        imageView.contentDescription =
                            getIndexedString(
                                R.string.flying_from_picker_airport_selected,
                                position
                            )
                    }

                    it.isPartiallySelected -> {
                        imageView.contentDescription =
                            getIndexedString(
                                R.string.flying_from_picker_airport_partial_selected,
                                position
                            )
                    }

                    else -> {
                        imageView.contentDescription =
                            getIndexedString(
                                R.string.flying_from_picker_airport_not_selected,
                                position
                            )
                    }
                }
            } ?: run {
                // Used when no node is bound to this row.
                imageView.contentDescription =
                    getIndexedString(
                        R.string.flying_from_picker_airport_not_selected,
                        position
                    )
            }
            nameView.contentDescription = getIndexedString(
                R.string.flying_from_picker_airport_name,
                position
            )
        }
    }

    /**
     * Must match AirportNodeType.layoutId, so that rows of that node type are created and bound by
     * this binder.
     */
    override fun getLayoutId(): Int {
        return R.layout.common_search_multiselection_item
    }
}
