/*
 * Binds a subheader layout rooted at a LinearLayout to its single subtitle TextView, which bind
 * checks before building the binding.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * View holder for a simple subheader
 */
public final class SubheaderTextViewholderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView subtitle;

    private SubheaderTextViewholderBinding(@NonNull final LinearLayout rootView,
                                           @NonNull final TextView subtitle) {
        this.rootView = rootView;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With only one required view, the check is inline rather than in a labeled block. A missing
     * subtitle throws a NullPointerException naming its resource, and a root that is not a
     * LinearLayout throws ClassCastException at the cast.
     */
    @NonNull
    public static SubheaderTextViewholderBinding bind(@NonNull final View rootView) {
        int id = R.id.subtitle;
        TextView subtitle = rootView.findViewById(id);
        if (subtitle == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SubheaderTextViewholderBinding((LinearLayout) rootView, subtitle);
    }

}
