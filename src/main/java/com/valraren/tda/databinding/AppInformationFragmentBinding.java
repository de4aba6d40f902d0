/*
 * Binds the app information screen: a ConstraintLayout root with an issue section, a title, five
 * label-and-value rows, a report button and a toolbar. bind looks each child up in a fixed order,
 * binding nested layouts through AppInformationItemBinding, ViewholderTertiaryButtonBinding and
 * ToolbarWithTitleBinding as it goes, and returns only when all eleven are found. The first lookup
 * that returns null stops the chain, and the exception names that view's ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * AppInformationFragmentBinding class.
 */
public final class AppInformationFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout appIssueLayout;

    @NonNull
    public final TextView appIssuesDesc;

    @NonNull
    public final TextView appIssuesTitle;

    /**
     * The five AppInformationItemBinding fields are separate instances, each bound to its own row,
     * so writing to appVersion.value does not touch device.value.
     */
    @NonNull
    public final AppInformationItemBinding appVersion;

    @NonNull
    public final AppInformationItemBinding device;

    @NonNull
    public final AppInformationItemBinding endpoint;

    @NonNull
    public final AppInformationItemBinding openSourceLicense;

    @NonNull
    public final AppInformationItemBinding operatingSystem;

    /**
     * Wraps the report_btn child in a ViewholderTertiaryButtonBinding; the button's inner views
     * are reached through this object, not directly from the screen binding.
     */
    @NonNull
    public final ViewholderTertiaryButtonBinding reportBtn;

    @NonNull
    public final TextView title;

    private AppInformationFragmentBinding(@NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout linearLayout, @NonNull TextView textView, @NonNull TextView textView2, @NonNull AppInformationItemBinding appInformationItemBinding, @NonNull AppInformationItemBinding appInformationItemBinding2, @NonNull AppInformationItemBinding appInformationItemBinding3, @NonNull AppInformationItemBinding appInformationItemBinding4, @NonNull AppInformationItemBinding appInformationItemBinding5, @NonNull ViewholderTertiaryButtonBinding viewholderTertiaryButtonBinding, @NonNull TextView textView3, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootView = constraintLayout;
        this.appIssueLayout = linearLayout;
        this.appIssuesDesc = textView;
        this.appIssuesTitle = textView2;
        this.appVersion = appInformationItemBinding;
        this.device = appInformationItemBinding2;
        this.endpoint = appInformationItemBinding3;
        this.openSourceLicense = appInformationItemBinding4;
        this.operatingSystem = appInformationItemBinding5;
        this.reportBtn = viewholderTertiaryButtonBinding;
        this.title = textView3;
    }

    @NonNull
    public static AppInformationFragmentBinding bind(@NonNull View view) {
        // i tracks the ID of the current lookup; each step reassigns it before calling
        // findViewById, so the throw at the end reports exactly the view that came back null.
        int i = R.id.app_issue_layout;
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.app_issue_layout);
        if (linearLayout != null) {
            i = R.id.app_issues_desc;
            TextView textView = (TextView) view.findViewById(R.id.app_issues_desc);
            if (textView != null) {
                i = R.id.app_issues_title;
                TextView textView2 = (TextView) view.findViewById(R.id.app_issues_title);
                if (textView2 != null) {
                    i = R.id.app_version;
                    // Nested rows are found as plain Views and then handed to their own binding's
                    // bind, which checks the row's inner views and can throw with one of their IDs
                    // instead.
                    View findViewById = view.findViewById(R.id.app_version);
                    if (findViewById != null) {
                        // Each row is bound right after it is found, so a row missing its inner
                        // label fails here, before device or any later child is searched.
                        AppInformationItemBinding bind = AppInformationItemBinding.bind(findViewById);
                        i = R.id.device;
                        View findViewById2 = view.findViewById(R.id.device);
                        if (findViewById2 != null) {
                            AppInformationItemBinding bind2 = AppInformationItemBinding.bind(findViewById2);
                            i = R.id.endpoint;
                            View findViewById3 = view.findViewById(R.id.endpoint);
                            if (findViewById3 != null) {
                                AppInformationItemBinding bind3 = AppInformationItemBinding.bind(findViewById3);
                                i = R.id.open_source_license;
                                View findViewById4 = view.findViewById(R.id.open_source_license);
                                if (findViewById4 != null) {
                                    AppInformationItemBinding bind4 = AppInformationItemBinding.bind(findViewById4);
                                    i = R.id.operating_system;
                                    View findViewById5 = view.findViewById(R.id.operating_system);
                                    if (findViewById5 != null) {
                                        AppInformationItemBinding bind5 = AppInformationItemBinding.bind(findViewById5);
                                        i = R.id.report_btn;
                                        View findViewById6 = view.findViewById(R.id.report_btn);
                                        if (findViewById6 != null) {
                                            ViewholderTertiaryButtonBinding reportButtonBinding = ViewholderTertiaryButtonBinding.bind(findViewById6);
                                            i = R.id.title;
                                            // Looked up after report_btn; a layout missing both
                                            // title and toolbar reports title, since the chain
                                            // stops at the first null.
                                            TextView textView3 = (TextView) view.findViewById(R.id.title);
                                            if (textView3 != null) {
                                                i = R.id.toolbar;
                                                View findViewById7 = view.findViewById(R.id.toolbar);
                                                if (findViewById7 != null) {
                                                    // The root is cast to ConstraintLayout only on
                                                    // success, so a root of another type throws
                                                    // ClassCastException here after all lookups have
                                                    // passed.
                                                    return new AppInformationFragmentBinding((ConstraintLayout) view, linearLayout, textView, textView2, bind, bind2, bind3, bind4, bind5, reportButtonBinding, textView3, ToolbarWithTitleBinding.bind(findViewById7));
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if endpoint is absent, i was set to R.id.endpoint just before its lookup, so
        // the message reads Missing required view with ID: followed by that resource name, and
        // open_source_license and later IDs are never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
