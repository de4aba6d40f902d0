/*
 * Shows a ListInfoCardViewModel as a horizontal pager of info cards with a page indicator. The
 * constructor builds one InfoCardAdapter per holder, gives the pager a ZoomOutSlideTransformer and
 * that adapter, and links the indicator to the pager. Each bind clears the adapter, hands it the
 * listener and adds the model's cards, so the nested InfoCardImageViewHolder items report through
 * the same listener as the outer list. attachRecyclerView sizes the container from the span the
 * row occupies.
 */
package com.valraren.tda.compkit.ui.viewholders

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.ui.containers.AspectRatioRelativeLayout
import com.valraren.tda.compkit.ui.containers.lists.adapters.BaseRecyclerAdapter
import com.valraren.tda.compkit.ui.containers.viewpagers.transforms.ZoomOutSlideTransformer
import com.valraren.tda.compkit.ui.viewmodels.InfoCardImageViewModel
import com.valraren.tda.compkit.ui.viewmodels.ListInfoCardViewModel
import com.valraren.tda.databinding.ViewholderListInfoCardContainerBinding

open class ListInfoCardViewHolder(itemView: View) :
    BaseViewHolder<ListInfoCardViewModel>(itemView) {

    private val binding: ViewholderListInfoCardContainerBinding =
        ViewholderListInfoCardContainerBinding.bind(itemView)
    /**
     * Created in init and kept for the holder's whole life; each bind refills this same instance
     * rather than making a new one.
     */
    private var adapter: InfoCardAdapter

    init {
        adapter = InfoCardAdapter(itemView.context)
        with(binding.infoCardRecyclerPager) {
            setPageTransformer(ZoomOutSlideTransformer())
            setAdapter(this@ListInfoCardViewHolder.adapter)
        }
        binding.infoCardIndicator.setViewPager(binding.infoCardRecyclerPager)
    }

    override fun attachRecyclerView(recyclerView: RecyclerView?) {
        super.attachRecyclerView(recyclerView)
        (itemView as AspectRatioRelativeLayout).aspectRatio =
            if (spanSize == 1) 1f else 0.5f
    }

    override fun bind(model: ListInfoCardViewModel, listener: BaseInteractionListener) {
        super.bind(model, listener)
        val itemList: List<InfoCardImageViewModel> = model.getInfoCards()
        with(adapter) {
            // Clearing first drops the previous model's cards from a recycled holder, and
            // setListener runs before addAllItems so the listener is in place for the new cards.
            clear(false)
            setListener(listener)
            addAllItems(itemList)
        }
        // The indicator is hidden for zero or one card and shown again for a later model with
        // more cards.
        if (itemList.size <= 1) {
            binding.infoCardIndicator.hide()
        } else {
            binding.infoCardIndicator.visibility = View.VISIBLE
        }
    }

    class InfoCardAdapter(context: Context) : BaseRecyclerAdapter<InfoCardImageViewHolder, InfoCardImageViewModel>(context) {

        /**
         * lateinit: setListener must run before any onBindViewHolder, or reading this field
         * throws; ListInfoCardViewHolder.bind calls it before adding items.
         */
        private lateinit var listener: BaseInteractionListener

        /**
         * Every item inflates the same image card layout into a plain InfoCardImageViewHolder,
         * never the aspect-ratio subclass.
         */
        @SuppressLint("MissingSuperCall")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InfoCardImageViewHolder {
            val view = inflater.inflate(R.layout.viewholder_list_info_card_image, parent, false)
            return InfoCardImageViewHolder(view)
        }

        override fun onBindViewHolder(holder: InfoCardImageViewHolder, position: Int) {
            holder.bind(getItem(position), listener)
        }

        /**
         * Every position uses the single view type 0, matching the one layout created above.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        fun setListener(listener: BaseInteractionListener) {
            this.listener = listener
        }
    }
}
