/*
 * Configures the Meltemex excursion setup screen, which is built on the shared excursion
 * configuration fragment. Once the app config is ready, it sets accessibility descriptions on the
 * screen, its empty-state and toolbar behaviors, and its four picker rows. It then wires each row
 * to log an analytics event and open its picker dialog. It also gives the base class a lazily
 * created view model, a navigation action to ticket selection and a toolbar title. Global error
 * observation restarts on each resume.
 */
package com.valraren.tda.components.meltemex.fragments

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.fragments.ExcursionConfigurationFragment
import com.valraren.tda.components.excursions.navigation.MeltemexTicketSelectionNavigationAction
import com.valraren.tda.components.meltemex.MeltemexConfigModule
import com.valraren.tda.components.meltemex.viewmodels.MeltemexConfigViewModel
import com.valraren.tda.core.config.AppConfig

class MeltemexConfigurationFragment : ExcursionConfigurationFragment() {

    companion object {
        /**
         * Puts the extras, which may be null, into the arguments Bundle so they survive when the
         * system re-creates the fragment.
         */
        fun newInstance(excursionsFragmentExtras: ExcursionsFragmentExtras?): MeltemexConfigurationFragment {
            val fragment = MeltemexConfigurationFragment()
            val args = Bundle()
            args.putParcelable("excursion_fragment_extras", excursionsFragmentExtras)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Scoped to this fragment through ViewModelProvider, so one instance survives configuration
     * changes. It is created on first access, which can happen in onResume, a click listener or
     * the viewModel getter.
     */
    private val configViewModel: MeltemexConfigViewModel
            by lazy {
                ViewModelProvider(
                    this,
                    MeltemexConfigModule.provideConfigViewModelFactory()
                )[MeltemexConfigViewModel::class.java]
            }

    /**
     * Runs after super so the base class has set up the views before their descriptions are
     * assigned.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        titleView.buildContentDescription(R.string.meltemex_configuration_title)
        optionsTitleView.buildContentDescription(R.string.meltemex_configuration_options_title)
        progressBar.buildContentDescription(R.string.meltemex_configuration_content_loading_progress)
        dataGroup.buildContentDescription(R.string.meltemex_config_data_group)
        // Behaviors are matched by their exact class
        (behaviorManager.behaviors.find { it::class.java == EmptyStateBehavior::class.java } as? EmptyStateBehavior)?.emptyStateView()?.let {
            it.buildContentDescription(R.string.meltemex_configuration_error_state)
        }
        (behaviorManager.behaviors.find { it::class.java == ToolbarBehavior::class.java } as? ToolbarBehavior)?.setNavigationDescription(
            R.string.meltemex_configuration_toolbar_back_navigation
        )
        // Each row gets a description for itself plus separate ones for its category, title and
        // call-to-action parts.
        dateView.apply {
            this.buildContentDescription(R.string.meltemex_configuration_date)
            setCategoryContentDescription(R.string.meltemex_configuration_date_picker_category)
            setTitleContentDescription(R.string.meltemex_configuration_date_picker_title)
            setCtaContentDescription(R.string.meltemex_configuration_date_picker_cta)
        }
        paxView.apply {
            this.buildContentDescription(R.string.meltemex_configuration_group)
            setCategoryContentDescription(R.string.meltemex_configuration_group_picker_category)
            setTitleContentDescription(R.string.meltemex_configuration_group_picker_title)
            setCtaContentDescription(R.string.meltemex_configuration_group_picker_cta)
        }
        // optionsView gets the language strings, and in setupViews its click opens the guide
        // language picker.
        optionsView.apply {
            this.buildContentDescription(R.string.meltemex_configuration_languages)
            setCategoryContentDescription(R.string.meltemex_configuration_language_picker_category)
            setTitleContentDescription(R.string.meltemex_configuration_language_picker_title)
            setCtaContentDescription(R.string.meltemex_configuration_language_picker_cta)
        }
        // languagesView gets the time-slot strings and, in setupViews, opens the time-slot picker.
        languagesView.apply {
            this.buildContentDescription(R.string.meltemex_configuration_time_slot)
            setCategoryContentDescription(R.string.meltemex_configuration_time_slot_picker_category)
            setTitleContentDescription(R.string.meltemex_configuration_time_slot_picker_title)
            setCtaContentDescription(R.string.meltemex_configuration_time_slot_picker_cta)
        }
    }

    /**
     * Builds fresh config params on each call and reports true only when no start date is set. The
     * date picker receives this value as its from-form flag.
     */
    fun isDateMissing(): Boolean {
        return createConfigParams().fromDate == null
    }

    /**
     * Called on every resume, so each return to the screen calls observeGlobalErrors again.
     */
    override fun onResume() {
        super.onResume()
        configViewModel.observeGlobalErrors()
    }

    /**
     * Builds a new action on every read, using the extras current at that moment.
     */
    override val navigationAction: BaseNavigationAction
        get() = MeltemexTicketSelectionNavigationAction(extras)

    /**
     * Narrows the return type to MeltemexConfigViewModel and always returns the same lazy
     * instance.
     */
    override val viewModel: MeltemexConfigViewModel
        get() = configViewModel

    /**
     * Each listener logs its analytics event before it opens the dialog. Every dialog gets the
     * same excursionCode.
     */
    override fun setupViews() {
        dateView.listener = (object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.trackEvent(AnalyticNames.EVENT_MELTEMEX_CHANGE_DATE)
                // isDateMissing is evaluated at click time. For example, if no date is chosen yet,
                // the picker opens with isFromForm = true.
                showDialog(
                    MeltemexDatePickerFragment.newInstance(excursionCode, isDateMissing())
                )
            }
        })
        paxView.listener = (object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.trackEvent(AnalyticNames.EVENT_MELTEMEX_CHANGE_PRODUCT)
                showDialog(MeltemexGroupPickerFragment.newInstance(excursionCode))
            }
        })
        optionsView.listener = (object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.trackEvent(AnalyticNames.EVENT_MELTEMEX_CHANGE_LANGUAGE)
                showDialog(MeltemexGuideLangPickerFragment.newInstance(excursionCode))
            }
        })
        languagesView.listener = (object : View.OnClickListener {
            override fun onClick(view: View) {
                viewModel.trackEvent(AnalyticNames.EVENT_MELTEMEX_CHANGE_TIME)
                showDialog(MeltemexTimeSlotPickerFragment.newInstance(excursionCode))
            }
        })
    }

    @get:StringRes
    override val titleRes: Int
        get() = R.string.meltemex_configuration_toolbar_title
}
