/*
 * Shows a fixed list of colour resources as a vertical list with dividers. The companion list of
 * ids goes into ColoursListAdapter, which builds ColourViewHolder rows. onViewCreated sets the
 * layout manager, adapter and divider on the RecyclerView. The adapter and divider are lazy fields
 * held by the fragment itself, so they outlive each view, and onDestroyView detaches the adapter
 * before the view goes away.
 */
package com.valraren.tda.components.devoptions.styleguide.colours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.databinding.FragmentStyleGuideWithListBinding

class StyleGuideColoursFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(): StyleGuideColoursFragment = StyleGuideColoursFragment()

        /**
         * Each entry is a colour resource id shown as one row in this order, and the list is
         * shared by every instance of the fragment.
         */
        private val colourIds = listOf(
            R.color.brand_primary,
            R.color.brand_primary_dark,
            R.color.brand_accent,
            R.color.grey_font,
            R.color.dark_font,
            R.color.black_font,
            R.color.white_font,
            R.color.tui_blue,
            R.color.light_blue_dark,
            R.color.tui_blue_25,
            R.color.dark_blue,
            R.color.orange,
            R.color.green,
            R.color.fc_pink,
            R.color.hot_pink_fc_dark,
            R.color.fc_pale_grey,
            R.color.tui_red,
            R.color.tda_dark_grey,
            R.color.fc_dark_blue,
            R.color.tda_grey,
            R.color.tui_grey_50,
            R.color.background_grey,
            R.color.white,
            R.color.tui_grey_25,
            R.color.toolbarTitleColor,
            R.color.white,
            R.color.black,
            R.color.black_15_percent,
            R.color.white_50,
            R.color.grey_33,
            R.color.tda_light_grey,
            R.color.light_grey_background,
            R.color.translucent_white,
            R.color.url_link,
            R.color.tui_dark_blue,
            R.color.status_bar_scrim_translucent_light,
        )
    }

    private val binding by viewBinding(FragmentStyleGuideWithListBinding::bind)

    val recyclerView: RecyclerView
        get() = binding.styleGuideRecyclerView

    /**
     * The adapter is created on its first access in onViewCreated and kept by the fragment, so a
     * recreated view reuses the same adapter.
     */
    val adapter by lazy { ColoursListAdapter(requireContext(), colourIds) }

    val decoration by lazy {
        DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
            // The !! throws if the divider drawable cannot be loaded.
            setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.simple_divider_with_bg)!!)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter
        recyclerView.addItemDecoration(decoration)
    }

    override fun onDestroyView() {
        // Setting the adapter to null makes the RecyclerView unregister from it. The adapter is
        // kept by the fragment across views, so this stops it from holding on to the destroyed
        // list.
        view?.let { FragmentStyleGuideWithListBinding.bind(it).styleGuideRecyclerView.adapter = null }
        super.onDestroyView()
    }

}
