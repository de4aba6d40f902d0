/*
 * Binds a message layout rooted at a FrameLayout to its container and its message TextView. bind
 * looks up the container first and then the message. The first one missing is reported by resource
 * name in a NullPointerException; otherwise both are stored with the root.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

/**
 * Form notification view holder showing a message.
 */
public final class SimpleBookingErrorViewholderBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout formNotificationContainer;

    @NonNull
    public final TextView formNotificationMessage;

    private SimpleBookingErrorViewholderBinding(@NonNull final FrameLayout rootView,
                                                @NonNull final LinearLayout formNotificationContainer,
                                                @NonNull final TextView formNotificationMessage) {
        this.rootView = rootView;
        this.formNotificationContainer = formNotificationContainer;
        this.formNotificationMessage = formNotificationMessage;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Requires rootView to be a FrameLayout holding form_notification_container as a LinearLayout
     * and form_notification_message as a TextView. A view that is present but of another class
     * throws ClassCastException at its assignment.
     */
    @NonNull
    public static SimpleBookingErrorViewholderBinding bind(@NonNull final View rootView) {
        int id;
        missingId: {
            id = R.id.form_notification_container;
            LinearLayout formNotificationContainer = rootView.findViewById(id);
            if (formNotificationContainer == null) {
                break missingId;
            }

            id = R.id.form_notification_message;
            TextView formNotificationMessage = rootView.findViewById(id);
            if (formNotificationMessage == null) {
                break missingId;
            }

            return new SimpleBookingErrorViewholderBinding((FrameLayout) rootView,
                    formNotificationContainer, formNotificationMessage);
        }
        // id still holds the lookup that failed, so if only the message is absent the exception
        // names form_notification_message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
