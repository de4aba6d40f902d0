/*
 * Binds the chat screen layout: a ConstraintLayout root with the message list, error state,
 * progress bar, empty-messages view, inactive view, input view and an included toolbar. bind finds
 * each child by ID in that order and stops at the first absent one, throwing a
 * NullPointerException that names it. The toolbar is found as a plain View and then bound with
 * ToolbarWithTitleBinding before the constructor runs. The constructor does no lookups of its own.
 */
package com.valraren.tda.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.TuiRecyclerView;
import com.valraren.tda.compkit.ui.views.EmptyStateView;
import com.valraren.tda.components.messages.views.TdaChatEmptyMessagesView;
import com.valraren.tda.components.messages.views.TdaChatInactiveView;
import com.valraren.tda.components.messages.views.TdaChatInputView;

public final class TdaChatFragmentBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TuiRecyclerView chatList;

    @NonNull
    public final EmptyStateView errorStateView;

    @NonNull
    public final ContentLoadingProgressBar progressBar;

    @NonNull
    public final TdaChatEmptyMessagesView tdaChatEmptyMessageView;

    @NonNull
    public final TdaChatInactiveView tdaChatInactiveView;

    @NonNull
    public final TdaChatInputView tdaChatInputView;

    private TdaChatFragmentBinding(@NonNull ConstraintLayout rootView,
                                   @NonNull TuiRecyclerView chatList,
                                   @NonNull EmptyStateView errorStateView,
                                   @NonNull ContentLoadingProgressBar progressBar,
                                   @NonNull TdaChatEmptyMessagesView tdaChatEmptyMessageView,
                                   @NonNull TdaChatInactiveView tdaChatInactiveView,
                                   @NonNull TdaChatInputView tdaChatInputView,
                                   @NonNull ToolbarWithTitleBinding binding) {
        this.rootView = rootView;
        this.chatList = chatList;
        this.errorStateView = errorStateView;
        this.progressBar = progressBar;
        this.tdaChatEmptyMessageView = tdaChatEmptyMessageView;
        this.tdaChatInactiveView = tdaChatInactiveView;
        this.tdaChatInputView = tdaChatInputView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TdaChatFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The order of lookups decides which ID is reported when several views are missing. For
        // example, with both progress_bar and toolbar absent, the message names progress_bar.
        missingId:
        {
            id = R.id.chat_list;
            // The custom view types come from the generic findViewById. A view of a different
            // class under one of these IDs throws ClassCastException at the assignment, not the
            // missing-view error.
            TuiRecyclerView chatList = rootView.findViewById(id);
            if (chatList == null) {
                break missingId;
            }

            id = R.id.error_state_view;
            EmptyStateView errorStateView = rootView.findViewById(id);
            if (errorStateView == null) {
                break missingId;
            }

            id = R.id.progress_bar;
            ContentLoadingProgressBar progressBar = rootView.findViewById(id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tda_chat_empty_message_view;
            TdaChatEmptyMessagesView tdaChatEmptyMessageView = rootView.findViewById(id);
            if (tdaChatEmptyMessageView == null) {
                break missingId;
            }

            id = R.id.tda_chat_inactive_view;
            TdaChatInactiveView tdaChatInactiveView = rootView.findViewById(id);
            if (tdaChatInactiveView == null) {
                break missingId;
            }

            id = R.id.tda_chat_input_view;
            TdaChatInputView tdaChatInputView = rootView.findViewById(id);
            if (tdaChatInputView == null) {
                break missingId;
            }

            // The toolbar comes from an included layout, so it is looked up as a plain View and
            // then handed to that layout's own binding class.
            id = R.id.toolbar;
            View toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }
            // Runs only after the toolbar view was found, so it is never handed null.
            ToolbarWithTitleBinding binding = ToolbarWithTitleBinding.bind(toolbar);

            // The root must be a ConstraintLayout, because the cast is unchecked.
            return new TdaChatFragmentBinding((ConstraintLayout) rootView, chatList, errorStateView,
                    progressBar, tdaChatEmptyMessageView, tdaChatInactiveView, tdaChatInputView, binding);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
