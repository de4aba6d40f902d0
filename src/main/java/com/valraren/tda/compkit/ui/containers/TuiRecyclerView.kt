/*
 * A RecyclerView that centres its content in a column of a set width by adding equal extra padding
 * on both sides. The width comes from the first styleable attribute or from setContentWidth, and
 * the screen width is read once during construction. The overridden padding getters add that side
 * padding, so layout sees it as normal padding. Saved state is wrapped in a Bundle, and configure
 * installs a layout manager and adapter only where none is set yet.
 */
package com.valraren.tda.compkit.ui.containers

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.WindowManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.viewholders.BaseViewHolder
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import kotlin.math.max

class TuiRecyclerView : RecyclerView {

    private val superStateKey = "SAVED_SUPER_STATE"
    /**
     * Pixels; -1 means no column width is set, so sidePadding stays 0.
     */
    private var contentWidth: Int = -1
    private var screenWidth: Int = -1

    constructor(context: Context) : super(context) {
        readAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        readAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        readAttributes(context, attrs)
    }

    fun setContentWidth(width: Int) {
        contentWidth = width
        invalidate()
    }

    val sidePadding: Int
        get()  {
            return if (contentWidth >= 0) {
                // Half the leftover width, e.g. screen 1080 and content 800 gives 140 per side;
                // content wider than the screen clamps to 0.
                Math.round((max(screenWidth - contentWidth, 0) / 2F))
            } else {
                0
            }
        }
    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        if (attrs != null) {
            val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.TuiRecyclerView)
            // Index 0 is the first attribute of the TuiRecyclerView styleable; -1 is kept when the
            // attribute is absent.
            contentWidth = attributesArray.getDimensionPixelSize(0, -1)
            attributesArray.recycle()
        }
        val displayMetrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
    }

    override fun getPaddingLeft(): Int {
        return super.getPaddingLeft() + sidePadding
    }

    override fun getPaddingRight(): Int {
        return super.getPaddingRight() + sidePadding
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        val savedState: Bundle? = state as? Bundle
        // A state that is not a Bundle is passed to the superclass unchanged.
        val superState = if (savedState != null) savedState.getParcelable<Parcelable>(superStateKey) else state
        super.onRestoreInstanceState(superState)
    }

    override fun onSaveInstanceState(): Parcelable? {
        val state = Bundle()
        state.putParcelable(superStateKey, super.onSaveInstanceState())
        return state
    }

    fun configure(newAdapter: () -> BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>,
                  newLayoutManager: LayoutManager,
                  otherOptions: ((recyclerView: TuiRecyclerView, adapter:BaseRecyclerAdapter<BaseViewHolder<BaseViewModel>, BaseViewModel>) -> Unit)? = null) {
        // The factory runs on every call, even when an adapter is already attached, and
        // otherOptions gets this new instance rather than the attached one.
        val adapt = newAdapter()
        if (layoutManager == null) layoutManager = newLayoutManager
        if (this.adapter == null) this.adapter = adapt
        otherOptions?.invoke(this, adapt)
    }

    companion object
}
