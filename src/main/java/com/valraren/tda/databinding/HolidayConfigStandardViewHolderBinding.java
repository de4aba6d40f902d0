/*
 * Binds a standard configuration list item with a LinearLayout root, exposing the root and its
 * title. bind requires the card, the call-to-action text, the subtitle and the title in that
 * order, and creates an instance only when all four are present. A missing one raises a
 * NullPointerException naming its resource.
 */
package com.valraren.tda.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.valraren.tda.R;

public final class HolidayConfigStandardViewHolderBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final TextView title;

    /**
     * Of the views bind passes in, the root and the title, textView3, are kept.
     */
    private HolidayConfigStandardViewHolderBinding(@NonNull LinearLayout linearLayout,
        @NonNull CardView cardView, @NonNull TextView textView, @NonNull TextView textView2,
        @NonNull TextView textView3) {
        this.rootLayout = linearLayout;
        this.title = textView3;
    }

    @NonNull
    public static HolidayConfigStandardViewHolderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // id is reassigned before every lookup, so after a failed one it still names the view
            // that was not found.
            id = R.id.card;
            CardView card = (CardView) rootView.findViewById(id);
            if (card != null) {
                id = R.id.cta;
                TextView cta = (TextView) rootView.findViewById(id);
                if (cta != null) {
                    id = R.id.subtitle;
                    TextView subtitle = (TextView) rootView.findViewById(id);
                    if (subtitle != null) {
                        id = R.id.title;
                        TextView title = (TextView) rootView.findViewById(id);
                        if (title != null) {
                            return new HolidayConfigStandardViewHolderBinding((LinearLayout) rootView, card, cta,
                                subtitle, title);
                        }
                    }
                }
            }
            break missingId;
        }
        // With no subtitle, for example, id equals R.id.subtitle and the title is not looked up.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
