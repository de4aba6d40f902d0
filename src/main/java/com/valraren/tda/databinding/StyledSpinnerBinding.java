/*
 * Binds an included spinner layout rooted at a LinearLayout to its Spinner and its hint TextView.
 * SmsAssistantContentBinding.bind also calls this bind on the sms_assistant_spinner include root,
 * so exceptions thrown here surface through that caller.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class StyledSpinnerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final Spinner authSpinner;

    @NonNull
    public final TextView spinnerHint;

    private StyledSpinnerBinding(@NonNull final LinearLayout rootView,
                                 @NonNull final Spinner authSpinner,
                                 @NonNull final TextView spinnerHint) {
        this.rootView = rootView;
        this.authSpinner = authSpinner;
        this.spinnerHint = spinnerHint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up auth_spinner first and then spinnerHint, whose resource id is written in camel case
     * unlike the others. If auth_spinner is missing, the exception names it even when spinnerHint
     * is missing too.
     */
    @NonNull
    public static StyledSpinnerBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.auth_spinner;
            Spinner authSpinner = rootView.findViewById(id);
            if (authSpinner == null) {
                break missingId;
            }

            id = R.id.spinnerHint;
            TextView spinnerHint = rootView.findViewById(id);
            if (spinnerHint == null) {
                break missingId;
            }

            return new StyledSpinnerBinding((LinearLayout) rootView, authSpinner, spinnerHint);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
