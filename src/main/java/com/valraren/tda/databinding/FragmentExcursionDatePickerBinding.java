/*
 * Binds the views of a date-picker screen: an empty-state view, a progress bar, a calendar with
 * header and an included toolbar, all required. bind looks them up under the given root in that
 * order and builds the instance through the private constructor. getRoot returns that root, which
 * bind casts to RelativeLayout.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.search.common.utils.datepicker.view.SearchCalendarViewWithHeader;

public final class FragmentExcursionDatePickerBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final SearchCalendarViewWithHeader calendarView;
    @NonNull
    public final EmptyStateView emptyStateView;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ToolbarWithTitleBinding toolbar;

    /**
     * The argument order here differs from the field declaration order, so callers must pass empty
     * state, progress bar, calendar, then toolbar, as bind does.
     */
    private FragmentExcursionDatePickerBinding(
            @NonNull RelativeLayout rootLayout,
            @NonNull EmptyStateView emptyStateView,
            @NonNull ContentLoadingProgressBar progressBar,
            @NonNull SearchCalendarViewWithHeader calendarView,
            @NonNull ToolbarWithTitleBinding toolbar) {
        this.rootLayout = rootLayout;
        this.emptyStateView = emptyStateView;
        this.progressBar = progressBar;
        this.calendarView = calendarView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static FragmentExcursionDatePickerBinding bind(@NonNull View view) {
        int id;
        View childView;
        id = R.id.empty_state_view;
        EmptyStateView emptyStateView = (EmptyStateView) view.findViewById(id);
        if (emptyStateView != null) {
            // The id name differs from the field name progressBar, so searching the layout for the
            // field name will not find this view.
            id = R.id.excursion_date_picker_progress_bar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) view.findViewById(id);
            if (progressBar != null) {
                id = R.id.search_calendar_view_with_header;
                SearchCalendarViewWithHeader calendarView = (SearchCalendarViewWithHeader) view.findViewById(id);
                // The toolbar lookup runs only when the calendar was found. A missing calendar
                // therefore leaves id naming search_calendar_view_with_header in the error.
                if (calendarView != null && (childView = view.findViewById((id = R.id.toolbar))) != null) {
                    ToolbarWithTitleBinding toolbar = ToolbarWithTitleBinding.bind(childView);
                    return new FragmentExcursionDatePickerBinding((RelativeLayout) view, emptyStateView, progressBar, calendarView, toolbar);
                }
            }
        }
        // id holds the first lookup that returned null. For example, if only the toolbar is
        // missing, the message names the toolbar resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
