/*
 * Hosts the style-guide screens in a ViewPager2 whose tabs stay in sync with the pages. When the
 * view is created, it sets up the toolbar, whose back button defers to the host activity if that
 * activity can navigate. It then attaches the lazily built adapter and a TabLayoutMediator that
 * labels each tab from the adapter's titles. When the view binding is destroyed, the adapter is
 * removed from the pager and the mediator is detached and dropped, so a recreated view gets fresh
 * ones.
 */
package com.valraren.tda.components.devoptions.styleguide

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.components.devoptions.styleguide.buttons.StyleGuideButtonsFragment
import com.valraren.tda.components.devoptions.styleguide.colours.StyleGuideColoursFragment
import com.valraren.tda.components.devoptions.styleguide.icons.StyleGuideIconsFragment
import com.valraren.tda.components.devoptions.styleguide.text.StyleGuideFontSizesFragment
import com.valraren.tda.components.devoptions.styleguide.text.StyleGuideFontStylesFragment
import com.valraren.tda.components.navigation.navigation.CanNavigate
import com.valraren.tda.databinding.FragmentStyleGuideBinding

internal class StyleGuideFragment : Fragment(R.layout.fragment_style_guide) {

    companion object {
        fun newInstance() = StyleGuideFragment()
    }

    /**
     * Clearing the adapter and mediator here keeps the pager and tab layout from holding them past
     * the view's lifetime, and onViewCreated builds a new mediator the next time the view is
     * created.
     */
    private val binding by viewBinding(
        FragmentStyleGuideBinding::bind,
        onDestroyBindingCallback = {
            viewPager.adapter = null
            tabMediator?.detach()
            tabMediator = null
        }
    )

    /**
     * Built once per fragment instance, so it survives view recreation; the list order fixes the
     * positions, with Colours at 0 and Icons at 4.
     */
    private val pagerAdapter: FragmentViewPagerAdapter by lazy {
        FragmentViewPagerAdapter(fragment = this).apply {
            setTabs(
                listOf(
                    StyleGuideColoursFragment.newInstance() to "Colours",
                    StyleGuideFontStylesFragment.newInstance() to "Font Styles",
                    StyleGuideFontSizesFragment.newInstance() to "Font Sizes",
                    StyleGuideButtonsFragment.newInstance() to "Buttons",
                    StyleGuideIconsFragment.newInstance() to "Icons"
                )
            )
        }
    }

    private var tabMediator: TabLayoutMediator? = null

    private val toolbar: Toolbar get() = binding.toolbar.toolbar
    private val tabLayout: TabLayout get() = binding.styleGuidePagerTabLayout
    private val viewPager: ViewPager2 get() = binding.styleGuideViewpager

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViewPager()
    }

    private fun setupToolbar() {
        toolbar.run {
            setTitle(R.string.style_guide_label)
            setNavigationIcon(R.drawable.ic_arrow_back)
            // If the host activity does not implement CanNavigate, tapping back does nothing.
            setNavigationOnClickListener {
                (activity as? CanNavigate)?.navigate()
            }
        }
    }

    private fun setupViewPager() {
        viewPager.adapter = pagerAdapter

        // Created only after the adapter is set, because attach requires the ViewPager2 to have
        // one; each tab takes the title at its position, so tab 2 reads "Font Sizes".
        TabLayoutMediator(tabLayout, viewPager) { tab, position ->
            tab.text = pagerAdapter.titles[position]
        }.apply { attach() }.also { tabMediator = it }
    }

}
