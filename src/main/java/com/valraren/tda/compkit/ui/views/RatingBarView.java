/*
 * Draws numStars stars side by side, each a background drawable overlaid by a horizontally clipped
 * foreground filled according to rating. init resolves the drawables and tint from attributes,
 * onMeasure takes the star size from the height spec, and onDraw walks the stars from left to
 * right. setNumStars triggers a new measure, while setRating only redraws.
 */
package com.valraren.tda.compkit.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.core.graphics.drawable.DrawableCompat;

import com.valraren.tda.R;

import app.system.util.TintUtils;
import app.system.ViewUtils;

/**
 * Custom rating bar view drawing a row of stars filled up to the rating
 */
public class RatingBarView extends View {

  /**
   * Set in onMeasure from the height spec's size, and 0 until the first measure.
   */
  public int starSize = 0;

  public int starSpacing = 0;

  public int numStars = 5;

  public float rating = 3f;

  public ClipDrawable foregroundDrawable;

  public Drawable backgroundDrawable;

  public RatingBarView(Context context, AttributeSet attrs) {
    super(context, attrs);

    init(context, attrs);
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public RatingBarView(Context context,
      AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    init(context, attrs);
  }

  public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    init(context, attrs);
  }

  public RatingBarView(Context context) {
    super(context);

    init(context, null);
  }

  public void init(Context context, AttributeSet attrs) {
    int foregroundImageRes = R.drawable.rating_star;
    int backgroundImageRes = R.drawable.transparent_drawable;
    int tintColorRes = R.color.brand_primary;
    if (attrs != null) {
      TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RatingBarView, 0, 0);
      tintColorRes = typedArray.getResourceId(2, R.color.brand_primary);
      backgroundImageRes = typedArray.getResourceId(0, R.drawable.transparent_drawable);
      foregroundImageRes = typedArray.getResourceId(1, R.drawable.rating_star);
      // Spacing keeps its default of 0 when the attribute is absent.
      starSpacing = typedArray.getDimensionPixelSize(3, starSpacing);
      typedArray.recycle();
    }

    int tintColor = TintUtils.resolveColor(context, tintColorRes);
    Drawable foreground = DrawableCompat.wrap(ViewUtils.getTintedDrawable(context, foregroundImageRes));
    // With START gravity, the ClipDrawable reveals the foreground from the leading edge in
    // proportion to its level out of 10000.
    foregroundDrawable = new ClipDrawable(foreground, Gravity.START, ClipDrawable.HORIZONTAL);

    backgroundDrawable = DrawableCompat.wrap(backgroundDrawable = ViewUtils.getTintedDrawable(context, backgroundImageRes));

    TintUtils.tint(foreground, tintColor);
    TintUtils.tint(backgroundDrawable, tintColor);

    invalidate();
  }

  @Override public void onDraw(Canvas canvas) {
    int x = 0;
    for (int i = 0; i < numStars; ++i) {
      backgroundDrawable.setBounds(x, 0, x + starSize, starSize);
      backgroundDrawable.draw(canvas);

      // Example: for a rating of 2.5, stars 0 and 1 are full and star 2 is drawn at level (int)
      // (10000 * 0.5) = 5000, half revealed. Stars 3 onward show only the background.
      if (i < Math.floor(rating)) {
        // Full star.
        foregroundDrawable.setLevel(10000);
        foregroundDrawable.setBounds(x, 0, x + starSize, starSize);
        foregroundDrawable.draw(canvas);
      } else if (i < Math.ceil(rating)) {
        // Partial star.
        float start = (float) (this.rating - Math.floor(this.rating));
        foregroundDrawable.setBounds(x, 0, x + starSize, starSize);
        foregroundDrawable.setLevel((int) (10000 * start));
        foregroundDrawable.draw(canvas);
      }

      x += starSize + starSpacing;
    }
  }

  @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Width is derived from the height alone, and the width spec is ignored. For example, 5 stars
    // of 40px with 8px spacing measure 5*40 + 4*8 = 232 wide by 40 high.
    starSize = MeasureSpec.getSize(heightMeasureSpec);
    setMeasuredDimension(numStars * starSize + (numStars - 1) * starSpacing, starSize);
  }

  public void setNumStars(int numStars) {
    // Zero or negative counts are rejected. A rating above numStars simply fills every star.
    if (numStars <= 0) {
      throw new IllegalArgumentException("wrong numStars");
    }
    this.numStars = numStars;

    // Need layout again to show another number of stars.
    requestLayout();
  }

  public void setRating(float rating) {
    if (rating < 0) {
      throw new IllegalArgumentException("wrong rating");
    }
    this.rating = rating;

    // Only drawing depends on the rating, so invalidate is enough without a new layout.
    invalidate();
  }

}
