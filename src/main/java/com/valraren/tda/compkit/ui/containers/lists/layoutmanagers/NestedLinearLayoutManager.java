/*
 * Measures a RecyclerView by measuring every adapter item, not just the visible ones. onMeasure
 * calls measureItemAt for each position, which writes into the shared childMeasuredSizes buffer.
 * Sizes add up along the orientation, while the cross axis takes the first item's size, and
 * EXACTLY specs keep their given size.
 */
package com.valraren.tda.compkit.ui.containers.lists.layoutmanagers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class NestedLinearLayoutManager extends LinearLayoutManager {

    /**
     * Reused scratch buffer holding the width at index 0 and the height at index 1 of the last
     * measured item, margins included.
     */
    public int[] childMeasuredSizes = new int[2];

    public NestedLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    // Measures the item at the given position and writes its size including margins into dimensions.
    public final void measureItemAt(final RecyclerView.Recycler recycler, final int index, final int widthSpec,
                                    final int heightSpec, final int[] dimensions) {
        // Out-of-range positions return without writing, which leaves the previous call's values
        // in dimensions.
        if (getItemCount() <= index || index < 0) {
            return;
        }
        // The view comes from the recycler and is recycled at the end, so measuring keeps no view.
        final View child = recycler.getViewForPosition(index);
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();

        // The child specs subtract this manager's padding and apply the item's own layout width
        // and height.
        child.measure(ViewGroup.getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight(), layoutParams.width),
                ViewGroup.getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom(), layoutParams.height));

        dimensions[0] = child.getMeasuredWidth() + layoutParams.leftMargin + layoutParams.rightMargin;
        dimensions[1] = child.getMeasuredHeight() + layoutParams.bottomMargin + layoutParams.topMargin;
        recycler.recycleView(child);
    }

    @Override
    public void onMeasure(@NonNull RecyclerView.Recycler recycler, @NonNull RecyclerView.State state, int widthSpec, int heightSpec) {
        int width = 0;
        int height = 0;
        int measuredWidth = View.MeasureSpec.getSize(widthSpec);
        int measuredHeight = View.MeasureSpec.getSize(heightSpec);
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        for (int i = 0; i < getItemCount(); i++) {
            measureItemAt(recycler, i, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childMeasuredSizes);
            if (getOrientation() == HORIZONTAL) {
                width += childMeasuredSizes[0];
                if (i == 0) {
                    height = childMeasuredSizes[1];
                }
            } else {
                height += childMeasuredSizes[1];
                if (i == 0) {
                    width = childMeasuredSizes[0];
                }
            }
        }
        // A vertical list with items 40, 60 and 50 high, margins included, gives height 150 and
        // the first item's width. An empty adapter gives 0 unless the mode is EXACTLY.
        setMeasuredDimension(widthMode == View.MeasureSpec.EXACTLY ? measuredWidth : width,
                heightMode == View.MeasureSpec.EXACTLY ? measuredHeight : height);
    }
}
