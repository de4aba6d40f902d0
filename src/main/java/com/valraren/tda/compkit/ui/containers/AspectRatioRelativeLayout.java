/*
 * Sizes a RelativeLayout so that one side follows the parent's measure spec and the other side is
 * that side times aspectRatio. Both values come from styled attributes in the constructor or from
 * the setters. The setters call requestLayout so that the next onMeasure pass applies the new
 * values.
 */
package com.valraren.tda.compkit.ui.containers;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.valraren.tda.R;

public class AspectRatioRelativeLayout extends RelativeLayout {

    public float aspectRatio;
    /**
     * onMeasure handles only 0 and 1 and throws IllegalStateException for anything else. The
     * constructor stores the attribute unchecked, while setDominantMeasurement rejects other
     * values.
     */
    public int dominantMeasurement;

    public AspectRatioRelativeLayout(final Context context) {
        this(context, null);
    }

    public AspectRatioRelativeLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
        // Defaults to 1.0, which makes the two sides equal.
        aspectRatio = typedArray.getFloat(0, 1.0f);
        dominantMeasurement = typedArray.getInt(1, 0);
        typedArray.recycle();
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getDominantMeasurement() {
        return dominantMeasurement;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width;
        int height;

        // 0: width is dominant, 1: height is dominant
        switch (dominantMeasurement) {
            case 0:
                width = MeasureSpec.getSize(widthMeasureSpec);
                // Width 300 with aspectRatio 0.5 gives height 150, and the int cast truncates
                // toward zero.
                height = (int) (width * aspectRatio);
                break;

            case 1:
                height = MeasureSpec.getSize(heightMeasureSpec);
                width = (int) (height * aspectRatio);
                break;

            default:
                throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
        }
        // Both sizes are passed as AT_MOST limits, so the layout may end up smaller than the
        // computed box.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
    }

    public void setAspectRatio(final float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }

    public void setDominantMeasurement(final int dominantMeasurement) {
        if (dominantMeasurement != 1 && dominantMeasurement != 0) {
            throw new IllegalArgumentException("Invalid measurement type.");
        }
        this.dominantMeasurement = dominantMeasurement;
        requestLayout();
    }
}
