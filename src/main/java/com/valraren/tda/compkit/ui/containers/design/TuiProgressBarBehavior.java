/*
 * Keeps a ContentLoadingProgressBar in a CoordinatorLayout just below an AppBarLayout sibling,
 * plus an offset read from resources. CoordinatorLayout uses layoutDependsOn to register the app
 * bar and then calls onDependentViewChanged whenever it moves or resizes.
 */
package com.valraren.tda.compkit.ui.containers.design;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;

import com.google.android.material.appbar.AppBarLayout;
import com.valraren.tda.R;

public class TuiProgressBarBehavior extends CoordinatorLayout.Behavior<ContentLoadingProgressBar> {

    public final int verticalOffset;

    public TuiProgressBarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        verticalOffset = (int) context.getResources().getDimension(R.dimen.dimen_16);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ContentLoadingProgressBar child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull ContentLoadingProgressBar child, @NonNull View dependency) {
        // Takes the app bar's bottom edge minus the bar's laid-out top and adds the offset. App
        // bar top 0, height 200 and child top 50 give 150 + verticalOffset.
        float distance = dependency.getHeight() - child.getTop() + dependency.getTop() + verticalOffset;
        child.setTranslationY(distance);
        return true;
    }
}
