/*
 * Stand-in for florent37 ExpansionPanel (com.github.florent37:expansionpanel, not served): a
 * FrameLayout header that toggles the ExpansionLayout it is linked to when clicked, and turns its
 * indicator view (180 degrees when expanded). Layout attributes, read by name:
 * expansion_layout (id of the ExpansionLayout, in the same parent; when absent, the first
 * ExpansionLayout after the header in the parent), expansion_headerIndicator (id of a view inside
 * the header), expansion_toggleOnClick (default true).
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

public class ExpansionHeader extends FrameLayout {

    private int expansionLayoutId = View.NO_ID;
    private int indicatorId = View.NO_ID;
    private boolean toggleOnClick = true;
    private ExpansionLayout expansionLayout;

    public ExpansionHeader(Context context) {
        this(context, null);
    }

    public ExpansionHeader(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("expansion_layout".equals(name)) {
                    expansionLayoutId = attrs.getAttributeResourceValue(i, View.NO_ID);
                } else if ("expansion_headerIndicator".equals(name)) {
                    indicatorId = attrs.getAttributeResourceValue(i, View.NO_ID);
                } else if ("expansion_toggleOnClick".equals(name)) {
                    toggleOnClick = attrs.getAttributeBooleanValue(i, true);
                }
            }
        }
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

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        linkedLayout();
    }

    private ExpansionLayout linkedLayout() {
        if (expansionLayout == null) {
            expansionLayout = findExpansionLayout();
            if (expansionLayout != null) {
                expansionLayout.addListener(new ExpansionLayout.Listener() {
                    @Override
                    public void onExpansionChanged(ExpansionLayout layout, boolean expanded) {
                        turnIndicator(expanded);
                    }
                });
                turnIndicator(expansionLayout.isExpanded());
            }
        }
        return expansionLayout;
    }

    private ExpansionLayout findExpansionLayout() {
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) parent;
        if (expansionLayoutId != View.NO_ID) {
            View view = group.findViewById(expansionLayoutId);
            return view instanceof ExpansionLayout ? (ExpansionLayout) view : null;
        }
        for (int i = group.indexOfChild(this) + 1; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof ExpansionLayout) {
                return (ExpansionLayout) group.getChildAt(i);
            }
        }
        return null;
    }

    private void turnIndicator(boolean expanded) {
        View indicator = indicatorId != View.NO_ID ? findViewById(indicatorId) : null;
        if (indicator != null) {
            indicator.setRotation(expanded ? 180f : 0f);
        }
    }
}
