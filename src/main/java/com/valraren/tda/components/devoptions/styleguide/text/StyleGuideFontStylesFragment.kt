/*
 * Shows a developer style-guide screen that lists a fixed set of text style resources in a
 * vertical list. The fragment inflates a layout holding a RecyclerView and reaches it through a
 * view binding delegate. In onViewCreated it attaches a linear layout manager, an adapter built
 * from the style id list, and a divider decoration. The adapter and the decoration are created
 * lazily on first use, so they need the fragment to be attached to a context when they are first
 * used.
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
import androidx.recyclerview.widget.RecyclerView
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.databinding.FragmentStyleGuideWithListBinding
import kotlin.jvm.JvmStatic

class StyleGuideFontStylesFragment : Fragment() {

    /**
     * The binding wraps the view that onCreateView returns, so it is read only from onViewCreated
     * onward.
     */
    private val binding: FragmentStyleGuideWithListBinding by viewBinding(
        FragmentStyleGuideWithListBinding::bind
    )

    /**
     * Goes through the binding on every access rather than caching the RecyclerView, so it always
     * refers to the view currently bound.
     */
    private val recyclerView: RecyclerView
        get() {
            return binding.styleGuideRecyclerView
        }

    companion object {

        @JvmStatic
        fun newInstance(): StyleGuideFontStylesFragment {
            return StyleGuideFontStylesFragment()
        }

        /**
         * Style resource ids handed to FontStylesListAdapter. R.style fields are generated from
         * the app's resources, so a name with no matching style fails to compile.
         */
        private val styleIds: List<Int> = listOf(
            R.style.Body17,
            R.style.Body17Bold,
            R.style.Body17Grey,
            R.style.Body17White,
            R.style.Body17WhiteBold,
            R.style.Body17Dark,
            R.style.Body17DarkBold,
            R.style.Body17BlackBold,
            R.style.Body17DarkBlueBold,
            R.style.Body17DarkBlueRegular,
            R.style.TitleSmall17,
            R.style.TitleSmall17Bold,
            R.style.Title20Light,
            R.style.Title20LightBold,
            R.style.Title20Dark,
            R.style.Title20BlackBold,
            R.style.Title20DarkBold,
            R.style.Title24Light,
            R.style.Title24LightBold,
            R.style.Title24Dark,
            R.style.Title24DarkBold,
            R.style.Title32Light,
            R.style.Mega40BlackBold,
            R.style.TuiFontStyle,
            R.style.NewBigTitle,
            R.style.NewTitle,
            R.style.SubTitle,
            R.style.ListHeaderSubtitle,
            R.style.BoldListHeaderSubtitle,
            R.style.Headline,
            R.style.NewHeadline20,
            R.style.NewHeadline24,
            R.style.SecondaryToolbarTitle,
            R.style.SubHeadline,
            R.style.NewSubHeadline,
            R.style.NewSubHeadlineDarkGrey,
            R.style.PrimaryText,
            R.style.LargerPrimaryText,
            R.style.SecondaryText,
            R.style.NewBoldBigTitle,
            R.style.BoldTitle,
            R.style.NewBoldTitle,
            R.style.BoldSubTitle,
            R.style.BoldHeadline,
            R.style.NewBoldHeadline20,
            R.style.NewBoldHeadline20Black,
            R.style.NewBoldHeadline24,
            R.style.BoldSubHeadline,
            R.style.BoldPrimaryText,
            R.style.BoldSecondaryText,
            R.style.InvisibleText,
            R.style.ToolBarTextAppearance,
            R.style.AuthLabel,
            R.style.HintLabel,
            R.style.TuiRadioButton,
            R.style.AuthenticationInputEditText,
            R.style.TextInputLayoutHintAppearance,
            R.style.EditAccountHintTextAppearance,
            R.style.CheckBox,
            R.style.HintText,
            R.style.ErrorText,
            R.style.ExcursionWhatsIncluded,
            R.style.BodySmall15Grey,
            R.style.BodySmall15GreyBold,
            R.style.BodySmall15White,
            R.style.BodySmall15Dark,
            R.style.BodySmall15DarkBold
        )
    }

    /**
     * Built once for each fragment instance, and requireContext throws if the fragment is not
     * attached. If the view is recreated, the same adapter is set on the new RecyclerView.
     */
    private val adapter: FontStylesListAdapter by lazy {
        FontStylesListAdapter(
            requireContext(),
            styleIds
        )
    }


    /**
     * Shared across recreated views like the adapter. The !! turns a drawable that cannot be
     * resolved into an exception the first time the decoration is used.
     */
    private val dividerDecoration: DividerItemDecoration by lazy {
        DividerItemDecoration(
            context,
            DividerItemDecoration.VERTICAL
        ).apply {
            setDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.simple_divider_with_bg
                )!!
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_style_guide_with_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
        // Each view creation yields a fresh RecyclerView, so the decoration is added once to each
        // view rather than piling up.
        recyclerView.addItemDecoration(dividerDecoration)
    }

}
