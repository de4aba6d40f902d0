/*
 * Dialog form for reporting an issue, backed by ReportIssueViewModel from the module's factory.
 * After the view is created it titles the toolbar, sets texts and wires the submit button, then
 * observes the view model's UI state. A submit click goes through ValidationHelper with the form
 * before viewModel.submitReport receives the form's report. Success shows a snackbar and dismisses
 * the dialog, Error fills an alert banner whose action hides it, and Loading toggles the progress
 * view. setupDialogContent must register the toolbar behavior that setupToolbar later looks up.
 */
package com.valraren.tda.components.appinformation.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.validation.ValidationHelper
import com.valraren.tda.compkit.ui.views.config.AlertBannerViewConfig
import com.valraren.tda.components.appinformation.AppInformationModule
import com.valraren.tda.components.appinformation.data.ReportIssueUiState
import com.valraren.tda.components.appinformation.viewmodel.ReportIssueViewModel
import com.valraren.tda.databinding.FragmentReportIssueBinding

class ReportIssueFragment :
    BaseMVVMDialogFragment() {

    /**
     * Scoped to this fragment through ViewModelProvider, so the same instance is returned for
     * repeated gets; created on first use.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, AppInformationModule.createReportIssueViewModelFactory())
            .get(ReportIssueViewModel::class.java)
    }

    private val binding: FragmentReportIssueBinding by viewBinding(FragmentReportIssueBinding::bind)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_report_issue, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        bindTexts()
        observeUiState()
    }

    override fun onFragmentVisible() {
        // Resets the view model each time the fragment reports itself visible.
        viewModel.onReset()
    }

    private fun observeUiState() {
        // Observing with viewLifecycleOwner ties the observer to the view's lifecycle; states
        // other than the three handled are ignored.
        viewModel.getUiState().observe(viewLifecycleOwner, Observer { uiState ->
            if (uiState is ReportIssueUiState.Success) {
                showSuccess(uiState)
            } else if (uiState is ReportIssueUiState.Error) {
                showError(uiState)
            } else if (uiState is ReportIssueUiState.Loading) {
                showLoading(uiState)
            }

        })
    }

    private fun showSuccess(uiState: ReportIssueUiState.Success) {
        // The snackbar is built against the activity, and dismiss is only called after
        // showSnackBar.
        snackBarBuilder.apply {
            buildSnackBar(
                SnackBarConfig(
                    activity = requireActivity(),
                    duration = 0,
                    messageText = Sydalio.getText(
                        this@ReportIssueFragment,
                        uiState.message
                    ),
                    backgroundColor = R.color.brand_primary,
                    messageTextColor = R.color.white
                )
            )
            showSnackBar()
        }
        dismiss()
    }

    private fun showError(uiState: ReportIssueUiState.Error) {
        binding.apply {
            // Error title and subtitle are resource ids resolved here; the banner's action only
            // hides the banner and leaves the form as it is.
            alertBannerView.applyConfig(
                AlertBannerViewConfig
                    .create(
                        stringProvider.getString(uiState.title),
                        stringProvider.getString(uiState.subtitle),
                        stringProvider.getString(R.string.core_dismiss),
                        {
                            alertBannerView.gone()
                        }
                    )
            )
        }
    }

    private fun showLoading(uiState: ReportIssueUiState.Loading) {
        // isLoading true shows the progress view, false hides it.
        binding.baseProgress.toggleVisibility(uiState.isLoading)
    }

    private fun setupToolbar() {
        // Matches the exact class, so a subclass of ToolbarBehavior would not be found; with no
        // match the safe cast yields null and the toolbar is left unset.
        val toolbarBehavior = behaviorManagerInstance().getBehaviors().firstOrNull {
            it::class == ToolbarBehavior::class
        }

        (toolbarBehavior as? ToolbarBehavior)?.apply {
            // The title is passed as a resolved string while the description is passed as a
            // resource id.
            setTitleAndDescription(
                stringProvider.getString(R.string.app_info_report_navigation_title),
                R.string.app_information_screen_title)
            setNavigation(
                R.drawable.ic_close_white,
                View.OnClickListener {
                    // The keyboard is hidden before dismissing so it is not left open over the
                    // screen underneath.
                    hideKeyboard()
                    dismiss()
                },
                stringProvider.getString(R.string.app_information_screen_back)
            )
        }
    }

    private fun bindTexts() {
        binding.apply {
            Sydalio.setTextValue(
                reportIssueTitle,
                stringProvider.getString(R.string.app_info_report_issue_title)
            )

            Sydalio.setTextValue(
                reportIssueDesc,
                stringProvider.getString(R.string.app_info_report_issue_text)
            )

            Sydalio.setTextValue(
                submitButton.primaryButton,
                stringProvider.getString(R.string.app_info_report_send_feedback_cta)
            )

            // Throttled to avoid repeated submissions from rapid taps.
            submitButton.primaryButton.setThrottledClickListener {
                submitReport()
            }
        }
    }

    private fun submitReport() {
        // The report is read from the form only inside the action, so it reflects the fields when
        // the action runs.
        ValidationHelper.validate(
            {
                viewModel.submitReport(
                    getReportIssueForm().getReportIssue()
                )
            },
            null,
            getReportIssueForm()
        )
    }

    private fun getReportIssueForm() = binding.reportIssueForm

    override fun setupDialogContent() {
        // Registers the ToolbarBehavior that setupToolbar searches for by class.
        behaviorManagerInstance().addToolbar()
    }

    companion object {
        fun newInstance() = ReportIssueFragment()
    }
}
