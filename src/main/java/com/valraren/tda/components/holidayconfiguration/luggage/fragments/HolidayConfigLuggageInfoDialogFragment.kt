/*
 * Shows extra luggage information in a full-screen dialog whose text comes from the parent
 * fragment's luggage view model. The view model comes from the parent fragment's
 * ViewModelProvider, so the dialog shares the parent's instance and must be shown as a child
 * fragment. setupDialogContent adds the toolbar and loading behaviors. onViewCreated then turns
 * loading on, sets up the toolbar and starts observing priceSummary. Each value fills the text
 * with clickable links and turns loading off.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.enableLinksWithColor
import com.valraren.tda.compkit.extensions.setUrlCallback
import com.valraren.tda.components.holidayconfiguration.luggage.viewmodels.HolidayConfigurationLuggageViewModel
import com.valraren.tda.databinding.HolidayConfigLuggageMoreInfoFragmentBinding

class HolidayConfigLuggageInfoDialogFragment : BaseMVVMDialogFragment() {

    private val binding by viewBinding(HolidayConfigLuggageMoreInfoFragmentBinding::bind)

    /**
     * It is created lazily on first use, after the fragment is attached, because
     * requireParentFragment throws when there is no parent fragment.
     */
    private val viewModel: HolidayConfigurationLuggageViewModel by lazy {
        ViewModelProvider(requireParentFragment())[HolidayConfigurationLuggageViewModel::class.java]
    }

    companion object {
        fun newInstance(): HolidayConfigLuggageInfoDialogFragment {
            return HolidayConfigLuggageInfoDialogFragment()
        }
    }

    override fun applyDialogWindowDefaults() {
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    override fun setupDialogContent() {
        behaviorManager.addToolbar()
        behaviorManager.addLoading()
    }

    override fun onFragmentVisible() {

        viewModel.trackBackClick()
    }

    private fun observeContent() {
        viewModel.priceSummary.observe(viewLifecycleOwner) {
            Sydalio.setTextValue(binding.content, it)
            // Link taps are passed to the view model's openUrl. The LinkMovementMethod set below
            // is what makes the text react to touches on links.
            binding.content.setUrlCallback(true) { link ->
                viewModel.openUrl(link)
            }
            binding.content.enableLinksWithColor()
            binding.content.movementMethod = LinkMovementMethod.getInstance()
            // Behaviors are matched by their exact class
            (behaviorManager.behaviors.firstOrNull { behavior -> behavior::class == LoadingBehavior::class } as? LoadingBehavior)
                ?.setLoading(false)
        }
    }

    /**
     * The toolbar behavior is found by its exact class. If it has not been added, the toolbar is
     * left unchanged.
     */
    private fun setupToolbar() {
        (behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class } as? ToolbarBehavior)?.apply {
            setTitle(stringProvider.getString(R.string.holidays_extra_info_screen))
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener { dismiss() })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.holiday_config_luggage_more_info_fragment,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (behaviorManager.behaviors.firstOrNull { it::class == LoadingBehavior::class } as? LoadingBehavior)
            ?.setLoading(true)
        setupToolbar()
        // Observing starts after loading was switched on, so the observer's setLoading(false) is
        // what ends the loading state.
        observeContent()
    }
}
