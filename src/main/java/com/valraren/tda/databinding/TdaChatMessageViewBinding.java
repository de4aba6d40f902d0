/*
 * Binds one chat message layout and can also inflate it. inflate builds the view tree from
 * R.layout.tda_chat_message_view, attaches it to the parent if asked, and hands the root to bind.
 * bind finds the background, barrier, error group, error icon, retry text, message text, time,
 * sender icon and type views by ID, and the first ID not found ends it with a NullPointerException
 * naming that ID. messageContainer is not a separate child: it is the root itself, so it and
 * rootView refer to the same ConstraintLayout.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatMessageViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View messageBackground;

    @NonNull
    public final ConstraintLayout messageContainer;

    /**
     * A ConstraintLayout Group applies its visibility to the views it references, so toggling it
     * shows or hides those sending-error views together.
     */
    @NonNull
    public final Group messageSendingErrorGroup;

    @NonNull
    public final AppCompatImageView messageSendingErrorIcon;

    @NonNull
    public final AppCompatTextView messageSendingErrorRetry;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView messageTime;

    @NonNull
    public final AppCompatImageView messageTuiSenderIcon;

    @NonNull
    public final AppCompatTextView messageType;

    private TdaChatMessageViewBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View messageBackground,
        @NonNull Barrier messageEndBarrier,
        @NonNull ConstraintLayout messageContainer,
        @NonNull Group messageSendingErrorGroup,
        @NonNull AppCompatImageView messageSendingErrorIcon,
        @NonNull AppCompatTextView messageSendingErrorRetry,
        @NonNull AppCompatTextView messageText,
        @NonNull AppCompatTextView messageTime,
        @NonNull AppCompatImageView messageTuiSenderIcon,
        @NonNull AppCompatTextView messageType
    ) {
        this.rootView = rootView;
        this.messageBackground = messageBackground;
        this.messageContainer = messageContainer;
        this.messageSendingErrorGroup = messageSendingErrorGroup;
        this.messageSendingErrorIcon = messageSendingErrorIcon;
        this.messageSendingErrorRetry = messageSendingErrorRetry;
        this.messageText = messageText;
        this.messageTime = messageTime;
        this.messageTuiSenderIcon = messageTuiSenderIcon;
        this.messageType = messageType;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatMessageViewBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so the inflater returns the new root rather than the
        // parent, while a non-null parent still supplies the layout parameters.
        View root = inflater.inflate(R.layout.tda_chat_message_view, parent, false);
        // The root is added by hand only when asked. That needs a non-null parent, since addView
        // is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws only after the root has already
        // been added to the parent.
        return bind(root);
    }

    @NonNull
    public static TdaChatMessageViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.message_background;
            View messageBackground = rootView.findViewById(id);
            if (messageBackground == null) {
                break missingId;
            }

            // The barrier is required like every other view here; its absence aborts binding.
            id = R.id.message_end_barrier;
            Barrier messageEndBarrier = rootView.findViewById(id);
            if (messageEndBarrier == null) {
                break missingId;
            }

            // No lookup here, so this step cannot break out, and id keeps R.id.message_end_barrier
            // until the next assignment. A root that is not a ConstraintLayout throws
            // ClassCastException at this cast, before the later lookups.
            ConstraintLayout messageContainer = (ConstraintLayout) rootView;

            id = R.id.message_sending_error_group;
            Group messageSendingErrorGroup = rootView.findViewById(id);
            if (messageSendingErrorGroup == null) {
                break missingId;
            }

            id = R.id.message_sending_error_icon;
            AppCompatImageView messageSendingErrorIcon = rootView.findViewById(id);
            if (messageSendingErrorIcon == null) {
                break missingId;
            }

            id = R.id.message_sending_error_retry;
            AppCompatTextView messageSendingErrorRetry = rootView.findViewById(id);
            if (messageSendingErrorRetry == null) {
                break missingId;
            }

            id = R.id.message_text;
            AppCompatTextView messageText = rootView.findViewById(id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.message_time;
            AppCompatTextView messageTime = rootView.findViewById(id);
            if (messageTime == null) {
                break missingId;
            }

            id = R.id.message_tui_sender_icon;
            AppCompatImageView messageTuiSenderIcon = rootView.findViewById(id);
            if (messageTuiSenderIcon == null) {
                break missingId;
            }

            // message_type is checked last, so it is reported only when every earlier view was
            // found.
            id = R.id.message_type;
            AppCompatTextView messageType = rootView.findViewById(id);
            if (messageType == null) {
                break missingId;
            }

            // rootView and messageContainer are passed as the same object, so both fields end up
            // pointing to the root.
            return new TdaChatMessageViewBinding((ConstraintLayout) rootView, messageBackground,
                messageEndBarrier, messageContainer, messageSendingErrorGroup,
                messageSendingErrorIcon, messageSendingErrorRetry, messageText, messageTime,
                messageTuiSenderIcon, messageType);
        }
        // The resource name comes from whichever ID was assigned last before the break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
