/*
 * Binds a title text view and a multi-line edit field. inflate adds the title_with_multi_text_box
 * layout into a required parent and then binds against that parent, so the parent becomes the root
 * view. bind can also be called directly on an existing view. Both children must be present, or
 * bind throws a NullPointerException naming the first missing ID.
 */
package com.valraren.tda.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

import java.util.Objects;

public final class TitleWithMultiTextBoxBinding implements ViewBinding {

    @NonNull
    public final View rootView;

    @NonNull
    public final AppCompatEditText multiTextBoxValue;

    @NonNull
    public final TextView title;

    private TitleWithMultiTextBoxBinding(@NonNull View rootView,
                                         @NonNull AppCompatEditText multiTextBoxValue,
                                         @NonNull TextView title) {
        this.rootView = rootView;
        this.multiTextBoxValue = multiTextBoxValue;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleWithMultiTextBoxBinding inflate(@NonNull LayoutInflater inflater,
                                                       @NonNull ViewGroup parent) {

        // Checked before inflating, so a null parent fails fast with a NullPointerException whose
        // message is parent.
        Objects.requireNonNull(parent, "parent");
        // The two-argument inflate attaches the inflated views to parent, which is why the lookups
        // that follow search parent.
        inflater.inflate(R.layout.title_with_multi_text_box, parent);
        // The returned binding's getRoot is parent itself, not a separate inflated root, so
        // callers must not add it to the hierarchy again.
        return bind(parent);
    }

    @NonNull
    public static TitleWithMultiTextBoxBinding bind(@NonNull View rootView) {

        int id;
        id = R.id.multi_text_box_value;
        final AppCompatEditText multiTextBoxValue = rootView.findViewById(R.id.multi_text_box_value);
        if (multiTextBoxValue != null) {
            id = R.id.title;
            final TextView title = rootView.findViewById(R.id.title);
            if (title != null) {

                // rootView is stored without a cast, so any View type is accepted as the root.
                return new TitleWithMultiTextBoxBinding(rootView,
                        multiTextBoxValue,
                        title);
            }
        }

        String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
