/*
 * Stand-in for florent37 ExpansionPanel (com.github.florent37:expansionpanel, not served): a
 * FrameLayout header that, when clicked, toggles the first ExpansionLayout after it in its parent
 * (unless setToggleOnClick(false)).
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    private boolean toggleOnClick = true;
    private ExpansionLayout expansionLayout;

    public ExpansionHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        // The library reads its expansion attributes, such as the linked layout and toggle on
        // click; this stub passes attrs only to FrameLayout and always uses the next
        // ExpansionLayout sibling.
        super(context, attrs, defStyleAttr);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ExpansionLayout layout = linkedLayout();
                if (toggleOnClick && layout != null) {
                    layout.toggle(true);
                }
            }
        });
    }

    public void setToggleOnClick(boolean toggleOnClick) {
        this.toggleOnClick = toggleOnClick;
    }

    private ExpansionLayout linkedLayout() {
        if (expansionLayout == null) {
            expansionLayout = findExpansionLayout();
        }
        return expansionLayout;
    }

    private ExpansionLayout findExpansionLayout() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        for (int i = group.indexOfChild(this) + 1; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ExpansionLayout) {
                return (ExpansionLayout) group.getChildAt(i);
            }
        }
        return null;
    }
}
