/*
 * Shows a summary of the complaint issues for a reservation and lets the user add, edit, delete
 * and submit them. The fragment only renders state: every user action is forwarded to a lazily
 * created view model, built from the reservation code and the extras in the arguments. After the
 * view is created, the toolbar, texts and listeners are set up first, and then screen states are
 * observed, each state choosing which buttons are enabled. Back presses are intercepted by a
 * confirmation dialog instead of leaving directly. Create instances through newInstance so the
 * required extras argument is present.
 */
package com.valraren.tda.components.complaints.fragments

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.sydalio.android.Sydalio
import com.google.android.material.button.MaterialButton
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.disable
import com.valraren.tda.compkit.extensions.enable
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.components.complaints.ComplaintsModule
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsSummaryScreenState
import com.valraren.tda.components.complaints.viewmodels.ComplaintsSummaryViewModel
import com.valraren.tda.components.complaints.views.ComplaintsSummaryIssuesContainerView
import com.valraren.tda.components.navigation.navigation.HandlesBackButton
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.ComplaintsSummaryFragmentBinding

class ComplaintsSummaryFragment :
    BaseMVVMFragment(R.layout.complaints_summary_fragment),
    HandlesBackButton {

    private val binding by viewBinding(ComplaintsSummaryFragmentBinding::bind)

    /**
     * Built on first access, which at the latest happens in observeState during onViewCreated;
     * reading extras here throws if the fragment was created without the extras argument.
     */
    private val viewModel: ComplaintsSummaryViewModel by lazy {
        ViewModelProvider(
            this,
            ComplaintsModule.createSummaryViewModelFactory(getReservationCode(), extras),
        )[ComplaintsSummaryViewModel::class.java]
    }

    /**
     * These getters go through the binding on every call, so they are only valid while the
     * fragment's view exists.
     */
    private val titleView: TextView get() = binding.title
    private val noteView: TextView get() = binding.note
    private val submitButton: Button get() = binding.submitButton.primaryButton
    private val addIssueButton: MaterialButton get() = binding.addButton.outlinedButton
    private val issuesContainer: ComplaintsSummaryIssuesContainerView get() = binding.issuesContainer

    /**
     * Re-read from the arguments on each access rather than cached; a missing parcelable throws
     * IllegalArgumentException instead of returning null.
     */
    private val extras: ComplaintsFragmentExtras
        get() = arguments?.getParcelable<ComplaintsFragmentExtras>(ARG_COMPLAINTS_FRAGMENT_EXTRAS)
            ?: throw IllegalArgumentException("Missing ComplaintsFragmentExtra")

    /**
     * Accessibility descriptions are applied only once the app config arrives, not in
     * onViewCreated.
     */
    override fun onAppConfigReady(config: AppConfig) {
        super.onAppConfigReady(config)
        titleView.buildContentDescription(R.string.complaints_summary_title)
        addIssueButton.buildContentDescription(R.string.complaints_summary_issue_new)
        noteView.buildContentDescription(R.string.complaints_summary_note)
        submitButton.buildContentDescription(R.string.complaints_summary_submit)
    }

    override fun initialize() {
        behaviorManager.initializeBehaviors()
    }

    /**
     * Runs each time the screen becomes visible, so returning to this screen records the trackBack
     * event again.
     */
    override fun onBecomeVisible() {
        viewModel.trackBack()
    }

    private fun setupAddButton() {
        Sydalio.setTextValue(addIssueButton, stringProvider.getString(R.string.complaints_summary_screen_add_issue))

        addIssueButton.setThrottledClickListener {
            viewModel.addIssue()
        }
    }

    fun observeState() {
        // Bound to viewLifecycleOwner so updates stop when the view is destroyed and never reach a
        // stale binding.
        viewModel.screenState.observe(
            viewLifecycleOwner,
            Observer {
                // Available enables both buttons, Full disables only adding, and Empty disables
                // only submitting, so an empty list can't be submitted and a full one can't grow.
                when (it) {
                    is ComplaintsSummaryScreenState.Available -> showIssues(it.issues)
                    is ComplaintsSummaryScreenState.Full -> showFullIssueList(it.issues)
                    is ComplaintsSummaryScreenState.Empty -> hideIssues()
                }
            },
        )
    }

    private fun setupViews() {
        Sydalio.setTextValue(titleView, stringProvider.getString(R.string.complaints_summary_screen_your_issues))
        Sydalio.setTextValue(noteView, stringProvider.getString(R.string.complaints_summary_screen_documents_support_new))

        issuesContainer.setOptionsListener(
            object : ComplaintsSummaryIssuesContainerView.IssueOptionsClickListener {
                // The position reported by the container is passed unchanged, so the container's
                // order must match the view model's issue list.
                override fun onEditIssue(position: Int) {
                    viewModel.editIssue(position)
                }

                override fun onDeleteIssue(position: Int) {
                    viewModel.deleteIssue(position)
                }
            },
        )

        setupAddButton()
        setupSubmitButton()
    }

    private fun setupSubmitButton() {
        Sydalio.setTextValue(submitButton, stringProvider.getString(R.string.complaints_summary_screen_submit_or_continue_new))

        submitButton.setThrottledClickListener {
            viewModel.submit()
        }
    }

    private fun showIssues(issues: List<Pair<String, String>>) {
        addIssueButton.enable()
        submitButton.enable()
        issuesContainer.setIssues(issues)
    }

    private fun hideIssues() {
        addIssueButton.enable()
        submitButton.disable()
        // Called with no issues, so the container is given nothing to show in the empty state.
        issuesContainer.setIssues()
    }

    private fun showFullIssueList(issues: List<Pair<String, String>>) {
        addIssueButton.disable()
        submitButton.enable()
        issuesContainer.setIssues(issues)
    }

    /**
     * Returning true consumes the back press; the screen is only left if the user confirms in the
     * dialog.
     */
    override fun onBackPressed(): Boolean {
        // Kept in a local so the "no" callback can dismiss the same dialog instance that was
        // configured.
        val dialog = dialogBuilder
        dialog.configure(
            DialogConfig.createFromText(
                stringProvider.getString(R.string.complaints_selectors_alert_previous_page_title),
                stringProvider.getString(R.string.complaints_selectors_alert_previous_page_message),
                stringProvider.getString(R.string.generic_button_yes),
                stringProvider.getString(R.string.generic_button_no),
                { _, _ ->
                    viewModel.trackInput("yes")
                    // Confirming records "yes" and then goes home rather than to the previous
                    // screen.
                    viewModel.openHome()
                },
                { _, _ ->
                    viewModel.trackInput("no")
                    dialog.dismiss()
                },
            ),
        )
        dialog.show()
        // The cancel event is tracked as soon as the dialog is shown, before the user picks an
        // answer.
        viewModel.trackCancel()
        return true
    }

    /**
     * Order matters: texts and listeners are in place before observing, so the first delivered
     * state acts on fully configured buttons.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupViews()
        observeState()
    }

    private fun setupToolbar() {
        // Matches the exact ToolbarBehavior class only, not its subclasses
        behaviorManager.behaviors.firstOrNull { it::class == ToolbarBehavior::class }?.let {
            (it as? ToolbarBehavior)?.apply {
                // The title text comes from a string, while the description is passed as a
                // resource id.
                setTitleAndDescription(
                    stringProvider.getString(R.string.complaints_summary_screen_title),
                    R.string.complaints_screen_title,
                )
                setNavigationDescription(R.string.complaints_screen_back)
                // The toolbar arrow calls navigateBack directly instead of going through
                // onBackPressed.
                setNavigation(R.drawable.ic_arrow_back, View.OnClickListener { navigateBack() })
            }
        }
    }

    /**
     * The bottom navigation bar stays hidden on this screen.
     */
    override fun shouldShowNavigationBar(): Boolean = false

    companion object {
        private const val ARG_COMPLAINTS_FRAGMENT_EXTRAS = "key_complaints_fragment_extras"

        fun newInstance(
            reservationCode: String?,
            extras: ComplaintsFragmentExtras,
        ): ComplaintsSummaryFragment {
            val fragment = ComplaintsSummaryFragment()
            val args = Bundle()
            // The reservation code is stored under a literal key and may be null; only the extras
            // are mandatory.
            args.putString("reservationCode", reservationCode)
            args.putParcelable(ARG_COMPLAINTS_FRAGMENT_EXTRAS, extras)
            fragment.arguments = args
            return fragment
        }
    }
}
