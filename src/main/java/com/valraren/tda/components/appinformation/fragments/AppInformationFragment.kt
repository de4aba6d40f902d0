/*
 * Shows app version, OS, device, open-source licenses and, in debug mode only, the API endpoint.
 * It also shows a report-issue section gated by a feature switch. onViewCreated sets up the
 * toolbar first. It then starts observing the switch and finally binds the about section, which
 * asks the view model to refresh that switch. Automation ids are set separately in
 * onAppConfigReady. All values and navigation come from AppInformationViewModel, built through
 * AppInformationModule.
 */
package com.valraren.tda.components.appinformation.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setAutomationId
import com.valraren.tda.compkit.extensions.setTextOrHide
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.components.appinformation.AppInformationModule
import com.valraren.tda.components.appinformation.viewmodel.AppInformationViewModel
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.AppInformationFragmentBinding

class AppInformationFragment : BaseMVVMFragment(R.layout.app_information_fragment) {

    private val binding by viewBinding(AppInformationFragmentBinding::bind)

    /**
     * Scoped to this fragment's ViewModelStore. A new factory is built whenever this lazy runs,
     * but ViewModelProvider uses it only when no view model is stored yet, so an existing instance
     * is reused.
     */
    private val viewModel: AppInformationViewModel by lazy {
        ViewModelProvider(
            this,
            AppInformationModule.createAppInformationViewModelFactory()
        )[AppInformationViewModel::class.java]
    }

    /**
     * Tags each title, label, value and the report button with an automation id from a string
     * resource. It runs after the base handling in super.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)

        with(binding) {
            title.setAutomationId(R.string.app_information_title)

            appVersion.label.setAutomationId(R.string.app_information_app_version_label)
            appVersion.value.setAutomationId(R.string.app_information_app_version_value)

            operatingSystem.label.setAutomationId(R.string.app_information_operating_system_label)
            operatingSystem.value.setAutomationId(R.string.app_information_operating_system_value)

            device.label.setAutomationId(R.string.app_information_device_label)
            device.value.setAutomationId(R.string.app_information_device_value)

            openSourceLicense.label.setAutomationId(R.string.app_information_open_source_license_label)
            openSourceLicense.linkedValue.setAutomationId(R.string.app_information_open_source_license_value)

            endpoint.label.setAutomationId(R.string.app_information_endpoint_label)
            endpoint.value.setAutomationId(R.string.app_information_endpoint_value)

            appIssuesTitle.setAutomationId(R.string.app_information_issue_title)
            appIssuesDesc.setAutomationId(R.string.app_information_issue_desc)
            reportBtn.tertiaryButton.setAutomationId(R.string.app_information_issue_report_cta)
        }
    }

    /**
     * setupToolbar later searches behaviorManager for a ToolbarBehavior. If none is registered by
     * then, toolbar setup is skipped.
     */
    override fun initialize() {
        behaviorManager.addToolbar()
    }

    override fun onBecomeVisible() {

    }

    /**
     * Runs only from the feature-switch observer, each time it reports true.
     */
    private fun bindAppIssues() {
        Sydalio.setTextValue(binding.appIssuesTitle, stringProvider.getString(R.string.app_info_app_issues_question))
        Sydalio.setTextValue(binding.appIssuesDesc, stringProvider.getString(R.string.app_info_issue_intro_text))
        binding.reportBtn.tertiaryButton.run {
            Sydalio.setTextValue(this, stringProvider.getString(R.string.app_info_report_cta))
            setThrottledClickListener {
                viewModel.navigateToHome()
            }
        }
    }

    private fun bindAboutSection() {
        // Called after observeReportIssueEnabled in onViewCreated, so the observer is already
        // registered when the refresh is requested.
        viewModel.refreshFeatureSwitch()
        with(binding) {
            Sydalio.setTextValue(title, stringProvider.getString(R.string.app_info_about_app_title))

            Sydalio.setTextValue(appVersion.label, stringProvider.getString(R.string.app_info_app_version))
            Sydalio.setTextValue(appVersion.value, viewModel.buildNumber)

            Sydalio.setTextValue(operatingSystem.label, stringProvider.getString(R.string.app_info_operating_system))
            Sydalio.setTextValue(operatingSystem.value, viewModel.osVersion)

            Sydalio.setTextValue(device.label, stringProvider.getString(R.string.app_info_device))
            Sydalio.setTextValue(device.value, viewModel.versionLabel)

            Sydalio.setTextValue(openSourceLicense.label, stringProvider.getString(R.string.app_info_open_source))
            // The license row shows linkedValue, a tappable link to app settings, and hides the
            // plain value view below.
            openSourceLicense.linkedValue.run {
                setTextOrHide(stringProvider.getString(R.string.app_info_see_licenses))
                setThrottledClickListener {
                    viewModel.navigateToAppSettings()
                }
            }
            openSourceLicense.value.gone()

            // When debugMode is false, this code leaves the endpoint row as the layout defines it.
            if (viewModel.debugMode) {
                endpoint.root.show()
                Sydalio.setTextValue(endpoint.label, stringProvider.getString(R.string.about_endpoint))
                Sydalio.setTextValue(endpoint.value, viewModel.apiEnvironment)
            }
        }
    }

    private fun observeReportIssueEnabled() {
        // Bound to viewLifecycleOwner, so the observer is removed with the view while the fragment
        // instance may live on.
        viewModel.getFeatureSwitchState()
            .observe(viewLifecycleOwner, Observer { isReportIssueEnabled ->
                if (isReportIssueEnabled) {
                    binding.appIssueLayout.show()
                    bindAppIssues()
                } else {
                    binding.appIssueLayout.gone()
                }
            })
    }

    private fun setupToolbar() {
        // Only a behavior of exactly this class matches, not subclasses
        val toolbarBehavior = behaviorManager.getBehaviors().find { behavior ->
            behavior::class == ToolbarBehavior::class
        } as? ToolbarBehavior

        // When no exact ToolbarBehavior was found, the block is skipped and no error is raised.
        toolbarBehavior?.run {
            setTitleAndDescription(
                stringProvider.getString(R.string.app_info_navigation_title),
                R.string.app_information_screen_title
            )
            setNavigationDescription(R.string.app_information_screen_back)
            // The back arrow calls navigateBack.
            setNavigation(R.drawable.ic_arrow_back, View.OnClickListener {
                navigateBack()
            })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Toolbar, then feature-switch observer, then about section, which triggers the
        // feature-switch refresh.
        setupToolbar()
        observeReportIssueEnabled()
        bindAboutSection()
    }

    companion object {

        /**
         * Takes no arguments, so the fragment needs no Bundle state.
         */
        fun newInstance(): AppInformationFragment = AppInformationFragment()
    }
}
