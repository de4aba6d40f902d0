/*
 * Binds the chat input bar: a ConstraintLayout root with a divider, an EditText for the message
 * and an ImageView for sending. bind requires all three views, checked in the order divider,
 * input, send, and throws a NullPointerException naming the first one it cannot find.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class TdaChatInputViewBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText tdaChatInput;

    @NonNull
    public final ImageView tdaChatSend;

    private TdaChatInputViewBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
        @NonNull EditText tdaChatInput, @NonNull ImageView tdaChatSend) {
        this.rootView = rootView;
        this.tdaChatInput = tdaChatInput;
        this.tdaChatSend = tdaChatSend;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatInputViewBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The divider is required. If it is absent, bind throws here before the input or send
            // views are looked up.
            id = R.id.divider_view;
            View dividerView = rootView.findViewById(id);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.tda_chat_input;
            EditText tdaChatInput = rootView.findViewById(id);
            if (tdaChatInput == null) {
                break missingId;
            }

            id = R.id.tda_chat_send;
            ImageView tdaChatSend = rootView.findViewById(id);
            if (tdaChatSend == null) {
                break missingId;
            }

            // The unchecked cast requires a ConstraintLayout root; any other type throws
            // ClassCastException.
            return new TdaChatInputViewBinding((ConstraintLayout) rootView, dividerView,
                tdaChatInput, tdaChatSend);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
