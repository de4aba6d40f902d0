/*
 * Binds the luggage more-info layout, exposing its root and its content text view. bind looks up
 * the content text view and then the toolbar, wraps the toolbar with ToolbarWithTitleBinding.bind,
 * and returns an instance only when both exist. Otherwise it throws a NullPointerException naming
 * the first missing ID.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigLuggageMoreInfoFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView content;

    private HolidayConfigLuggageMoreInfoFragmentBinding(@NonNull ConstraintLayout constraintLayout,
        @NonNull TextView textView, @NonNull ToolbarWithTitleBinding toolbarWithTitleBinding) {
        this.rootLayout = constraintLayout;
        this.content = textView;
    }

    @NonNull
    public static HolidayConfigLuggageMoreInfoFragmentBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this labeled block without returning means a lookup gave null, and id still
        // holds the ID that was being searched.
        missingId: {
            id = R.id.content;
            TextView content = (TextView) rootView.findViewById(id);
            if (content != null) {
                id = R.id.toolbar;
                View toolbar = rootView.findViewById(id);
                if (toolbar != null) {
                    ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);
                    return new HolidayConfigLuggageMoreInfoFragmentBinding((ConstraintLayout) rootView, content,
                        binding_toolbar);
                }
            }
            break missingId;
        }
        // With no content view, for example, id is R.id.content and the toolbar is not looked up
        // at all.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}
