/*
 * Developer screen listing the fixed font-size dimensions in a vertical list separated by drawable
 * dividers. The adapter and the divider are lazy, so they are built on the first onViewCreated and
 * then reused by every later view of the same fragment instance.
 */
package com.valraren.tda.components.devoptions.styleguide.text

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.databinding.FragmentStyleGuideWithListBinding

class StyleGuideFontSizesFragment : Fragment() {

    private val binding by viewBinding(FragmentStyleGuideWithListBinding::bind)
    private val adapter by lazy { FontSizesListAdapter(requireContext(), fontSizes) }
    /**
     * The !! throws if the divider drawable cannot be loaded, and requireContext also needs the
     * fragment to be attached.
     */
    private val itemDecoration by lazy { DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
        setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.simple_divider_with_bg)!!)
    } }

    private val recyclerView get() = binding.styleGuideRecyclerView

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each new view brings a fresh RecyclerView, so the decoration is added once per view.
        recyclerView.run {
            layoutManager = LinearLayoutManager(this.context)
            adapter = this@StyleGuideFontSizesFragment.adapter
            addItemDecoration(itemDecoration)
        }
    }

    companion object {

        /**
         * Shared by all instances and shown top to bottom in this order.
         */
        private val fontSizes = listOf(
            R.dimen.body_small_12,
            R.dimen.body_small_15,
            R.dimen.body_17,
            R.dimen.title_20,
            R.dimen.title_24,
            R.dimen.title_32,
            R.dimen.mega_40,
        )

        @JvmStatic
        fun newInstance(): StyleGuideFontSizesFragment = StyleGuideFontSizesFragment()
    }
}
