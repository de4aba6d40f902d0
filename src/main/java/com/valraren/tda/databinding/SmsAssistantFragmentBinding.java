/*
 * Binds the SMS assistant screen. Its ConstraintLayout root holds a progress frame, a scroll
 * container, the included SMS assistant content, a server error message and an included toolbar.
 * bind checks each id in order, building SmsAssistantContentBinding and ToolbarWithTitleBinding
 * from their include roots as it goes. It exposes the root, the content binding and the error
 * message TextView.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class SmsAssistantFragmentBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SmsAssistantContentBinding smsAssistantContent;

    @NonNull
    public final TextView smsAssistantServerErrorMessage;

    private SmsAssistantFragmentBinding(
            @NonNull final ConstraintLayout rootView,
            @NonNull final FrameLayout baseProgress,
            @NonNull final ConstraintLayout root,
            @NonNull final NestedScrollView scroll,
            @NonNull final SmsAssistantContentBinding smsAssistantContent,
            @NonNull final TextView smsAssistantServerErrorMessage,
            @NonNull final ToolbarWithTitleBinding toolbar) {
        this.rootView = rootView;
        this.smsAssistantContent = smsAssistantContent;
        this.smsAssistantServerErrorMessage = smsAssistantServerErrorMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Looks up base_progress, scroll, sms_assistant_content, sms_assistant_server_error_message
     * and toolbar in that order. The first null ends the block and is reported by resource name.
     */
    @NonNull
    public static SmsAssistantFragmentBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.base_progress;
            FrameLayout baseProgress = rootView.findViewById(id);
            if (baseProgress == null) {
                break missingId;
            }

            id = R.id.scroll;
            NestedScrollView scroll = rootView.findViewById(id);
            if (scroll == null) {
                break missingId;
            }

            id = R.id.sms_assistant_content;
            View smsAssistantContent = rootView.findViewById(id);
            if (smsAssistantContent == null) {
                break missingId;
            }
            // Delegates to SmsAssistantContentBinding.bind, so a missing view inside the content
            // layout surfaces as that method's exception, naming the inner id, before the error
            // message and toolbar are checked.
            SmsAssistantContentBinding binding_smsAssistantContent =
                    SmsAssistantContentBinding.bind(smsAssistantContent);

            id = R.id.sms_assistant_server_error_message;
            TextView smsAssistantServerErrorMessage = rootView.findViewById(id);
            if (smsAssistantServerErrorMessage == null) {
                break missingId;
            }

            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            ToolbarWithTitleBinding binding_toolbar = ToolbarWithTitleBinding.bind(toolbar);

            // The same rootView is cast and passed twice, as the binding root and as the root
            // argument. The cast throws ClassCastException if the layout root is not a
            // ConstraintLayout.
            return new SmsAssistantFragmentBinding((ConstraintLayout) rootView, baseProgress,
                    (ConstraintLayout) rootView, scroll, binding_smsAssistantContent,
                    smsAssistantServerErrorMessage, binding_toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
