/*
 * Shows the app's button styles as a style guide page. onCreateView inflates the layout, then
 * onViewCreated calls applySydalioLabels, which writes a fixed English label onto each button
 * through the view properties. Those properties read through the view binding on every access
 * rather than caching views, so they depend on the view having been created.
 */
package com.valraren.tda.components.devoptions.styleguide.buttons

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.databinding.FragmentStyleGuideButtonsBinding

class StyleGuideButtonsFragment : Fragment() {

    private val binding by viewBinding(FragmentStyleGuideButtonsBinding::bind)

    /**
     * Each button sits inside an included layout, so the outer binding field is the include's
     * binding and the inner field is the button itself.
     */
    val primaryButton: Button
        get() = binding.primaryButton.primaryButton

    val retryButton: Button
        get() = binding.retryButton.retryButton

    val secondaryButton: Button
        get() = binding.secondaryButton.outlinedButton

    val tertiaryButton: Button
        get() = binding.tertiaryButton.tertiaryButton

    val tertiarySubtitleHolder: ViewGroup
        get() = binding.tertiaryBtnSubtitleHolder.root

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_style_guide_buttons, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applySydalioLabels()
    }

    /**
     * The labels are hardcoded English strings, which is why the lint check is suppressed.
     */
    @SuppressLint("SetTextI18n")
    fun applySydalioLabels() {
        Sydalio.setTextValue(primaryButton, "Primary Button")
        Sydalio.setTextValue(secondaryButton, "Secondary Button")
        Sydalio.setTextValue(tertiaryButton, "Tertiary Button")
        // The subtitle holder is searched by id; if either id is missing or the found view is not
        // a TextView, the cast throws.
        Sydalio.setTextValue(
            tertiarySubtitleHolder.findViewById<View>(R.id.tertiary_btn_subtitle) as TextView,
            "Tertiary Button With Subtitle (label)"
        )
        Sydalio.setTextValue(
            tertiarySubtitleHolder.findViewById<View>(R.id.tertiary_button) as TextView,
            "Tertiary Button"
        )
        Sydalio.setTextValue(retryButton, "Retry Button")
    }

    companion object {
        @JvmStatic
        fun newInstance(): StyleGuideButtonsFragment =
            StyleGuideButtonsFragment()
    }

}
