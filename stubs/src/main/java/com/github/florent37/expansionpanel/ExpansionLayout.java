/*
 * Stand-in for florent37 ExpansionPanel (com.github.florent37:expansionpanel, not served): a
 * NestedScrollView whose content (its one child) is shown when expanded and hidden when
 * collapsed. It starts collapsed. Listeners hear every change of state; while disabled
 * (setEnable(false)) the state does not change. Changes are not animated.
 */
package com.github.florent37.expansionpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.List;

public class ExpansionLayout extends NestedScrollView {

    public interface Listener {
        void onExpansionChanged(ExpansionLayout expansionLayout, boolean expanded);
    }

    private final List<Listener> listeners = new ArrayList<>();
    private boolean expanded;
    private boolean enabled = true;

    public ExpansionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpansionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        showContent();
    }

    public void addListener(Listener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void setEnable(boolean enable) {
        enabled = enable;
    }

    public void expand(boolean animated) {
        setExpanded(true);
    }

    public void collapse(boolean animated) {
        setExpanded(false);
    }

    public void toggle(boolean animated) {
        setExpanded(!expanded);
    }

    private void setExpanded(boolean expand) {
        if (!enabled || expanded == expand) {
            return;
        }
        expanded = expand;
        showContent();
        for (Listener listener : new ArrayList<>(listeners)) {
            listener.onExpansionChanged(this, expand);
        }
    }

    private void showContent() {
        if (getChildCount() > 0) {
            getChildAt(0).setVisibility(expanded ? View.VISIBLE : View.GONE);
        }
    }
}
