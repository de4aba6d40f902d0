/*
 * Developer screen that shows drawables from R.drawable in a three-column staggered grid. Their
 * ids are found by reflection over R.drawable's fields, skipping names that match the exclusion
 * fragments. The list is built once per fragment instance, through a lazy adapter that is
 * reattached each time the view is created.
 */
package com.valraren.tda.components.devoptions.styleguide.icons

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.containsAny
import com.valraren.tda.databinding.FragmentStyleGuideIconsBinding

class StyleGuideIconsFragment : Fragment() {

    /**
     * The lambda given to viewBinding sets the list's adapter to null, detaching the adapter,
     * which lives as long as the fragment, from that view.
     */
    private val binding: FragmentStyleGuideIconsBinding by viewBinding(
        FragmentStyleGuideIconsBinding::bind,
        {
            recyclerView.adapter = null
        }
    )

    private val recyclerView get() = binding.iconsRecyclerView
    private val adapter by lazy {
        IconsListAdapter(
            context = requireContext(),
            icons = loadIcons()
        )
    }

    /**
     * getInt(null) reads each static int field, which is the drawable id; fields for which
     * containsAny over the listed fragments is true are left out.
     */
    private fun loadIcons() = R.drawable::class.java.declaredFields
        .filter { it.name.containsAny(
            "abc", "appbar_elevation", "common_google", "leak_canary", "no_network_header",
            "player_on_focused", "player_option", "primary_button_states", "selector_text",
            "sth_went_wrong_header", "tv_player")
                .not()
        }.map { it.getInt(null) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_style_guide_icons, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Three spans are laid out vertically, and items in one column stack independently of the
        // other columns.
        recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        recyclerView.adapter = adapter
    }

    companion object {

        @JvmStatic
        fun newInstance(): StyleGuideIconsFragment = StyleGuideIconsFragment()
    }
}
