/*
 * Icon view that builds its tint from styled attributes: an enabled flag, an icon resource, and
 * either a complete color state list or separate colors per state, falling back to brand colors.
 * applyAttributes sets the SRC_IN mode and stores the list in colorTintList. setTint later applies
 * that list or removes it.
 */
package com.valraren.tda.compkit.ui.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.StateSet;

import com.valraren.tda.R;

import app.system.util.TintUtils;

public class TintedIconImageView extends TintedImageView {

  public TintedIconImageView(Context context) {
    this(context, null);
  }

  public TintedIconImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TintedIconImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  @Override
  public void applyAttributes(Context context, AttributeSet attributeSet) {
    setColorTintMode(PorterDuff.Mode.SRC_IN);
    TypedArray styledAttributes = null;
    try {
      styledAttributes = context
          .obtainStyledAttributes(attributeSet, R.styleable.TintedIconImageView, 0, 0);
      boolean isEnabled = styledAttributes.getBoolean(0, true);

      // Attribute 7 takes precedence. Attribute 1 is used only when it is absent, with
      // ic_arrow_right as the last fallback.
      int drawableTint = styledAttributes.getResourceId(7, -1);
      if (drawableTint == -1) {
        drawableTint = styledAttributes.getResourceId(1, R.drawable.ic_arrow_right);
      }

      colorTintList = styledAttributes.getColorStateList(2);

      // Without a complete list, one is built from four colors. The order matters because the
      // first matching state wins: disabled beats pressed, pressed beats selected, and the wild
      // card catches the remaining enabled case.
      if (colorTintList == null) {
        Resources resources = getResources();
        int enabledResId = styledAttributes
            .getColor(3, resources.getColor(R.color.brand_primary));

        int disabledResId = styledAttributes
            .getColor(4, resources.getColor(R.color.brand_primary_disabled));

        int pressedResId = styledAttributes
            .getColor(5, resources.getColor(R.color.brand_primary_focused));

        int selectedResId = styledAttributes
            .getColor(6, resources.getColor(R.color.brand_primary_focused));

        TintUtils.ColorStateListBuilder builder = TintUtils.ColorStateListBuilder.of(new int[][]{
            TintedImageView.STATE_DISABLED, TintedImageView.STATE_PRESSED,
            TintedImageView.STATE_SELECTED, StateSet.WILD_CARD});
        builder.setColors(disabledResId, pressedResId, selectedResId, enabledResId);
        colorTintList = builder.build();
      }

      setEnabled(isEnabled);
      setImageResource(drawableTint);
    } finally {
      // Recycling in finally returns the array even when a lookup throws.
      if (styledAttributes != null) {
        styledAttributes.recycle();
      }
    }
  }

  /**
   * Set the drawable with tint
   *
   * @param mTint : whether the color tint list is applied to the drawable
   */
  public void setTint(boolean mTint) {
    // Passing false clears the tint but keeps colorTintList, so a later setTint(true) restores it.
    setColorTintList(mTint ? colorTintList : null);
    setColorTintMode(colorTintMode);
  }
}
