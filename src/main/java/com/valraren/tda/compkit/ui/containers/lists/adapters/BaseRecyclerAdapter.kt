/*
 * A generic adapter that keeps a mutable item list and sends fine-grained change notifications for
 * each edit. When it is attached to a GridLayoutManager, it installs a span lookup that turns each
 * BaseViewModel's fractional span for phone, tablet portrait or tablet landscape into a whole
 * number of grid spans. The configuration type must be refreshed through updateConfigType whenever
 * the size configuration changes. View holders come from a shared factory and are told when they
 * attach, detach or are recycled.
 */
package com.valraren.tda.compkit.ui.containers.lists.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.annotation.IntDef
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.system.SystemUtilsProvider
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewholders.factory.BaseViewHolderFactory
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.math.roundToInt

abstract class BaseRecyclerAdapter<T : BaseViewHolder<*>, S : Any>(
    context: Context
) : RecyclerView.Adapter<T>() {

    var recyclerView: RecyclerView? = null
        private set

    /**
     * Starts at 0, which matches no Configuration constant, so the lookup uses phoneSpan until the
     * type is set.
     */
    private var configType = 0

    @JvmField
    var items: MutableList<S> = mutableListOf()
    protected val spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Items that are not BaseViewModel fill the whole row.
            val model = items[position] as? BaseViewModel ?: return spanCount
            val span = when (configType) {
                Configuration.TABLET_PORTRAIT -> model.tabletPortraitSpan
                Configuration.TABLET_LANDSCAPE -> model.tabletLandscapeSpan
                else -> model.phoneSpan
            }
            // The fraction is scaled by the span count, e.g. 0.5 of 2 spans gives 1, and 0.33 of 2
            // spans gives 0.66, which rounds to 1.
            return (span * spanCount).roundToInt()
        }
    }
    @JvmField
    protected val inflater: LayoutInflater = LayoutInflater.from(context)
    var layoutManager: RecyclerView.LayoutManager? = null
        private set
    var spanCount = 0
        private set

    protected val context = context

    /**
     * Sends no change notification, so the caller must notify the adapter itself.
     */
    fun setItems(items: List<S>) {
        this.items.clear()
        this.items.addAll(items)
    }

    fun add(item: S): Boolean {
        val inserted = items.add(item)
        if (inserted) {
            notifyItemInserted(items.lastIndex)
        }
        return inserted
    }

    open fun addAllItems(items: List<S>): Boolean {
        val itemCount = this.items.size
        val inserted = this.items.addAll(items)
        if (inserted) {
            // The old size is the start of the inserted range, e.g. 3 existing items plus 2 new
            // ones gives start 3 and count 2; an empty list inserts nothing and sends no
            // notification.
            notifyItemRangeInserted(itemCount, items.size)
        }
        return inserted
    }

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * Removes all items from the list
     * and notifies the recyclerView about the removal.
     */
    @JvmOverloads
    fun clear(animate: Boolean = true) {
        val itemCount = items.size
        items.clear()
        if (animate) {
            // Uses the item count from before clearing, so the removal range covers every old row.
            notifyItemRangeRemoved(0, itemCount)
        } else {
            notifyDataSetChanged()
        }
    }

    fun replaceAll(items: List<S>) {
        clear()
        addAllItems(items)
    }

    fun replaceItemAt(item: S, position: Int) {
        // Notifying during layout computation is not allowed, so the edit is dropped while the
        // RecyclerView is computing layout.
        if (isLayoutInProgress) return
        val previousItem = this.items.removeAt(position)
        // A different class may need a different view type, so the row is removed and reinserted;
        // the same class is only rebound through notifyItemChanged.
        if (previousItem.javaClass != item.javaClass) {
            notifyItemRemoved(position)
        }
        this.items.add(position, item)
        if (previousItem.javaClass != item.javaClass) {
            notifyItemInserted(position)
        } else {
            notifyItemChanged(position)
        }
    }

    fun setConfigType(configuration: Int) {
        configType = configuration
    }

    /**
     * Calculates the correct config type.
     * MUST be called when size configuration changes. [Phone/Tablet - Portrait/Landscape]
     */
    fun updateConfigType() {
        // Phones always use PHONE_PORTRAIT, whatever the orientation.
        val isTablet = SystemUtilsProvider.systemUtils.isTablet(context)
        setConfigType(
            if (isTablet) computeConfigType()
            else Configuration.PHONE_PORTRAIT
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        layoutManager = recyclerView.layoutManager
        (layoutManager as? GridLayoutManager)?.let {
            updateConfigType()
            it.spanSizeLookup = spanSizeLookup
            spanSizeLookup.isSpanIndexCacheEnabled = true
            // The span count is captured once at attach, so later changes on the manager are not
            // seen by the lookup.
            spanCount = it.spanCount
        }
    }

    @CallSuper
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): T {
        // Unchecked cast: the factory must return a holder of type T for each viewType.
        @Suppress("UNCHECKED_CAST")
        return BaseViewHolderFactory.createViewHolder(parent, viewType) as T
    }

    override fun onViewAttachedToWindow(holder: T) {
        holder.attachRecyclerView(recyclerView)
    }

    override fun onViewDetachedFromWindow(holder: T) {
        holder.detachRecyclerView()
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onViewRecycled(holder: T) {
        holder.onRecycled()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    fun getItem(position: Int): S = items[position]

    fun getItems(): List<S> = items

    /**
     * False while the adapter is not attached.
     */
    val isLayoutInProgress: Boolean
        get() = recyclerView?.isComputingLayout ?: false

    private fun computeConfigType(): Int {
        val orientation = context.resources.configuration.orientation
        return if (orientation == android.content.res.Configuration.ORIENTATION_LANDSCAPE) {
            Configuration.TABLET_LANDSCAPE
        } else {
            Configuration.TABLET_PORTRAIT
        }
    }

    /**
     * Update the item at a specific position only if the position contains an item
     * with the SAME id.
     */
    fun updateItem(toUpdate: S?) {
        if (isLayoutInProgress) return
        if (toUpdate is BaseViewModel) {
            // Matches the first item with the same id and the exact same class.
            items.find { it is BaseViewModel && it.id == toUpdate.id && it.javaClass == toUpdate.javaClass }?.let {
                val indexToReplace = items.indexOf(it)
                replaceItemAt(toUpdate, indexToReplace)
            }
        }
    }

    object Configuration {

        const val PHONE_PORTRAIT = 1000
        const val TABLET_PORTRAIT = 1001
        const val TABLET_LANDSCAPE = 1002

        @IntDef(PHONE_PORTRAIT, TABLET_PORTRAIT, TABLET_LANDSCAPE)
        @Retention(AnnotationRetention.SOURCE)
        annotation class Type
    }
}
