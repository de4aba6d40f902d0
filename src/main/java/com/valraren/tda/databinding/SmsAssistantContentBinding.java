/*
 * Binds the content of an SMS assistant form rooted at a LinearLayout: a phone field inside a
 * TextInputLayout, a checkbox, current-number texts, a title and body, and four included
 * sub-layouts. bind looks up each id in order. For each included layout it immediately builds that
 * layout's own binding from the found root, so the nested checks run before the next top-level id
 * is tried. The first missing id aborts with a NullPointerException naming it; otherwise all views
 * and nested bindings go to the private constructor and are exposed as public final fields.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.valraren.tda.R;

public final class SmsAssistantContentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final AppCompatCheckBox checkbox;

    @NonNull
    public final TextView currentNumber;

    @NonNull
    public final TextView currentNumberTitle;

    @NonNull
    public final TextView smsAssistantBody;

    /**
     * A nested binding rather than a View: callers reach the FAQ button's own views through it,
     * and its root through getRoot.
     */
    @NonNull
    public final ViewholderTertiaryButtonBinding smsAssistantFaq;

    @NonNull
    public final ViewholderTuiIconBinding smsAssistantIcon;

    @NonNull
    public final TextInputEditText smsAssistantPhone;

    @NonNull
    public final TextInputLayout smsAssistantPhoneInputLayout;

    /**
     * Nested StyledSpinnerBinding, giving access to the auth_spinner Spinner and the spinnerHint
     * TextView inside the included spinner layout.
     */
    @NonNull
    public final StyledSpinnerBinding smsAssistantSpinner;

    @NonNull
    public final ViewholderPrimaryButtonBinding smsAssistantSubmit;

    @NonNull
    public final TextView smsAssistantTitle;

    private SmsAssistantContentBinding(
            @NonNull final LinearLayout rootView,
            @NonNull final AppCompatCheckBox checkbox,
            @NonNull final TextView currentNumber,
            @NonNull final TextView currentNumberTitle,
            @NonNull final TextView smsAssistantBody,
            @NonNull final ViewholderTertiaryButtonBinding smsAssistantFaq,
            @NonNull final ViewholderTuiIconBinding smsAssistantIcon,
            @NonNull final TextInputEditText smsAssistantPhone,
            @NonNull final TextInputLayout smsAssistantPhoneInputLayout,
            @NonNull final StyledSpinnerBinding smsAssistantSpinner,
            @NonNull final ViewholderPrimaryButtonBinding smsAssistantSubmit,
            @NonNull final TextView smsAssistantTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.currentNumber = currentNumber;
        this.currentNumberTitle = currentNumberTitle;
        this.smsAssistantBody = smsAssistantBody;
        this.smsAssistantFaq = smsAssistantFaq;
        this.smsAssistantIcon = smsAssistantIcon;
        this.smsAssistantPhone = smsAssistantPhone;
        this.smsAssistantPhoneInputLayout = smsAssistantPhoneInputLayout;
        this.smsAssistantSpinner = smsAssistantSpinner;
        this.smsAssistantSubmit = smsAssistantSubmit;
        this.smsAssistantTitle = smsAssistantTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run in this order: checkbox, current_number, current_number_title,
     * sms_assistant_body, sms_assistant_faq, sms_assistant_icon, sms_assistant_phone,
     * sms_assistant_phone_input_layout, sms_assistant_spinner, sms_assistant_submit,
     * sms_assistant_title. For the four included layouts only the include root is looked up here;
     * their children are checked by each layout's own bind.
     */
    @NonNull
    public static SmsAssistantContentBinding bind(@NonNull final View rootView) {
        // Last id attempted, used after the labeled block to name the view that was missing.
        int id;
        missingId: {
            id = R.id.checkbox;
            AppCompatCheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.current_number;
            TextView currentNumber = rootView.findViewById(id);
            if (currentNumber == null) {
                break missingId;
            }

            id = R.id.current_number_title;
            TextView currentNumberTitle = rootView.findViewById(id);
            if (currentNumberTitle == null) {
                break missingId;
            }

            id = R.id.sms_assistant_body;
            TextView smsAssistantBody = rootView.findViewById(id);
            if (smsAssistantBody == null) {
                break missingId;
            }

            id = R.id.sms_assistant_faq;
            View smsAssistantFaq = rootView.findViewById(id);
            if (smsAssistantFaq == null) {
                break missingId;
            }
            // Built only after the presence check, so the nested bind never receives null. It runs
            // before sms_assistant_icon is looked up.
            ViewholderTertiaryButtonBinding binding_smsAssistantFaq =
                    ViewholderTertiaryButtonBinding.bind(smsAssistantFaq);

            id = R.id.sms_assistant_icon;
            View smsAssistantIcon = rootView.findViewById(id);
            if (smsAssistantIcon == null) {
                break missingId;
            }
            ViewholderTuiIconBinding binding_smsAssistantIcon =
                    ViewholderTuiIconBinding.bind(smsAssistantIcon);

            id = R.id.sms_assistant_phone;
            TextInputEditText smsAssistantPhone = rootView.findViewById(id);
            if (smsAssistantPhone == null) {
                break missingId;
            }

            id = R.id.sms_assistant_phone_input_layout;
            TextInputLayout smsAssistantPhoneInputLayout = rootView.findViewById(id);
            if (smsAssistantPhoneInputLayout == null) {
                break missingId;
            }

            id = R.id.sms_assistant_spinner;
            View smsAssistantSpinner = rootView.findViewById(id);
            if (smsAssistantSpinner == null) {
                break missingId;
            }
            // StyledSpinnerBinding.bind casts this view to LinearLayout and requires auth_spinner
            // and spinnerHint inside it. If either is missing, its own NullPointerException
            // propagates out of this method naming that inner id, not an id from this layout.
            StyledSpinnerBinding binding_smsAssistantSpinner =
                    StyledSpinnerBinding.bind(smsAssistantSpinner);

            id = R.id.sms_assistant_submit;
            View smsAssistantSubmit = rootView.findViewById(id);
            if (smsAssistantSubmit == null) {
                break missingId;
            }
            ViewholderPrimaryButtonBinding binding_smsAssistantSubmit =
                    ViewholderPrimaryButtonBinding.bind(smsAssistantSubmit);

            id = R.id.sms_assistant_title;
            TextView smsAssistantTitle = rootView.findViewById(id);
            if (smsAssistantTitle == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout. The nested bindings are passed in
            // place of their raw views, so those fields hold binding objects.
            return new SmsAssistantContentBinding((LinearLayout) rootView, checkbox, currentNumber,
                    currentNumberTitle, smsAssistantBody, binding_smsAssistantFaq,
                    binding_smsAssistantIcon, smsAssistantPhone, smsAssistantPhoneInputLayout,
                    binding_smsAssistantSpinner, binding_smsAssistantSubmit, smsAssistantTitle);
        }
        // For example, if every view exists except sms_assistant_title, id still holds
        // R.id.sms_assistant_title here and the message ends with id/sms_assistant_title.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
