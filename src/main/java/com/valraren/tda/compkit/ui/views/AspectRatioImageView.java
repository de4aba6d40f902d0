/*
 * Lets the base image view measure itself, then replaces one measured dimension with the other
 * multiplied by aspectRatio, as chosen by dominantMeasurement. Both values come from styled
 * attributes, and each setter requests a new layout.
 */
package com.valraren.tda.compkit.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.valraren.tda.R;

/**
 * An ImageView that derives one of its dimensions from the other one using an aspect ratio.
 */
public class AspectRatioImageView extends AppCompatImageView {

  public float aspectRatio;

  // 0: the width is kept and the height derived from it, 1: the height is kept and the width derived
  public int dominantMeasurement;

  public AspectRatioImageView(Context context) {
    this(context, null);
  }

  public AspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    TypedArray array =
        context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
    // The defaults are ratio 1 and mode 0. The mode read here is not range-checked, so an invalid
    // value only fails later, in onMeasure.
    aspectRatio = array.getFloat(0, 1f);
    dominantMeasurement = array.getInt(1, 0);
    array.recycle();
  }

  public float getAspectRatio() {
    return aspectRatio;
  }

  public int getDominantMeasurement() {
    return dominantMeasurement;

  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // This must run first, because the switch reads the dimensions it measured and
    // setMeasuredDimension then overrides them.
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width;
    int height;

    // Example: in mode 0, a measured width of 200 with ratio 0.75 gives a height of (int) 150.0 =
    // 150. Fractions are truncated.
    switch (dominantMeasurement) {
      case 1:
        height = getMeasuredHeight();
        width = (int) (height * aspectRatio);
        break;
      case 0:
          width = getMeasuredWidth();
          height = (int) (width * aspectRatio);
        break;
      default:
        throw new IllegalStateException("Unknown measurement with ID " + dominantMeasurement);
    }

    setMeasuredDimension(width, height);
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
    requestLayout();
  }

  public void setDominantMeasurement(int measurement) {
    if (measurement == 1 || measurement == 0) {
      this.dominantMeasurement = measurement;
      requestLayout();
    } else {
      throw new IllegalArgumentException("Invalid measurement type.");
    }
  }
}
