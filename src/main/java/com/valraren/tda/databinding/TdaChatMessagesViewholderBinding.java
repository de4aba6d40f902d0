/*
 * Wraps a root view that is itself a TdaChatMessageView so callers can reach it through the
 * ViewBinding interface. bind casts the given root and stores that one object in both public
 * fields, so messageView, messageViewDuplicate and getRoot all return the same instance.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.compkit.ui.views.TdaChatMessageView;

import java.util.Objects;

public final class TdaChatMessagesViewholderBinding implements ViewBinding {

    @NonNull
    public final TdaChatMessageView messageView;

    @NonNull
    public final TdaChatMessageView messageViewDuplicate;

    private TdaChatMessagesViewholderBinding(@NonNull TdaChatMessageView messageView,
                                             @NonNull TdaChatMessageView messageViewDuplicate) {
        this.messageView = messageView;
        this.messageViewDuplicate = messageViewDuplicate;
    }

    @Override
    @NonNull
    public TdaChatMessageView getRoot() {
        return messageView;
    }

    @NonNull
    public static TdaChatMessagesViewholderBinding bind(@NonNull View rootView) {

        // A null root fails here with a NullPointerException whose message is rootView, before the
        // cast. A root of any other type fails the cast with ClassCastException.
        Objects.requireNonNull(rootView, "rootView");

        final TdaChatMessageView messageView = (TdaChatMessageView) rootView;

        return new TdaChatMessagesViewholderBinding(messageView, messageView);
    }
}
