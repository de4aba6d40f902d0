/*
 * Binds a report-an-issue screen: an alert banner, a progress bar, title and description text, a
 * form view, an included submit button and an included toolbar. bind looks up seven children in
 * order and wraps the two included layouts in their own bindings. It fails on the first missing
 * child with a NullPointerException naming its resource. The instance exposes the found views as
 * final fields, and getRoot returns the ConstraintLayout root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.AlertBannerView;
import com.valraren.tda.components.appinformation.views.ReportIssueFormView;

public final class FragmentReportIssueBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final AlertBannerView alertBannerView;
    @NonNull
    public final ContentLoadingProgressBar baseProgress;
    @NonNull
    public final TextView reportIssueDesc;
    @NonNull
    public final ReportIssueFormView reportIssueForm;
    /**
     * Filled from the id report_issue_submit, so the field name and the layout id differ.
     */
    @NonNull
    public final ViewholderPrimaryButtonBinding submitButton;
    @NonNull
    public final TextView reportIssueTitle;

    /**
     * The argument order follows the lookup order in bind, which places the description before the
     * form and the title after the submit button.
     */
    private FragmentReportIssueBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull AlertBannerView alertBannerView,
            @NonNull ContentLoadingProgressBar baseProgress,
            @NonNull TextView reportIssueDesc,
            @NonNull ReportIssueFormView reportIssueForm,
            @NonNull ViewholderPrimaryButtonBinding submitButton,
            @NonNull TextView reportIssueTitle,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.alertBannerView = alertBannerView;
        this.baseProgress = baseProgress;
        this.reportIssueDesc = reportIssueDesc;
        this.reportIssueForm = reportIssueForm;
        this.submitButton = submitButton;
        this.reportIssueTitle = reportIssueTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentReportIssueBinding bind(@NonNull View view) {
        // Each step sets id before its lookup, so whichever check fails leaves id naming that view
        // for the error at the end.
        int id;
        View childView;
        id = R.id.alert_banner_view;
        AlertBannerView alertBannerView = (AlertBannerView) view.findViewById(id);
        if (alertBannerView != null) {
            id = R.id.base_progress;
            ContentLoadingProgressBar baseProgress = (ContentLoadingProgressBar) view.findViewById(id);
            if (baseProgress != null) {
                id = R.id.report_issue_desc;
                TextView reportIssueDesc = (TextView) view.findViewById(id);
                if (reportIssueDesc != null) {
                    id = R.id.report_issue_form;
                    ReportIssueFormView reportIssueForm = (ReportIssueFormView) view.findViewById(id);
                    // The form and the submit child must both be found before the button is bound.
                    // If the form is null, the submit id is never assigned and id still names
                    // report_issue_form.
                    if (reportIssueForm != null && (childView = view.findViewById((id = R.id.report_issue_submit))) != null) {
                        // The submit child becomes the root of its own button binding, so its
                        // inner views are reached through submitButton.
                        ViewholderPrimaryButtonBinding submitButton = ViewholderPrimaryButtonBinding.bind(childView);
                        id = R.id.report_issue_title;
                        TextView reportIssueTitle = (TextView) view.findViewById(id);
                        // The title and toolbar checks are joined the same way. For example, a
                        // present title and an absent toolbar leave id at toolbar.
                        if (reportIssueTitle != null && (childView = view.findViewById((id = R.id.toolbar))) != null) {
                            ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                            // The root is cast to ConstraintLayout here, so a different root type
                            // throws ClassCastException before an instance exists.
                            return new FragmentReportIssueBinding((ConstraintLayout) view,
                                    alertBannerView,
                                    baseProgress,
                                    reportIssueDesc,
                                    reportIssueForm,
                                    submitButton,
                                    reportIssueTitle,
                                    toolbar);
                        }
                    }
                }
            }
        }
        // Only one id is reported even if several children are missing, because the nested checks
        // stop at the first null.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
