package com.valraren.tda.compkit.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydalio.android.Sydalio;
import com.valraren.tda.R;
import com.valraren.tda.core.di.resources.ResourcesModule;

import java.util.ArrayList;
import java.util.List;

/**
 * A TextView that cuts its text at the last word fitting into maxLines and
 * appends a styled ellipsis text.
 */
public class EllipsizingTextView extends AppCompatTextView {

  /**
   * Required: the constructor throws if the attribute is missing. Holds a resource entry name,
   * used as a string key.
   */
  public String ellipsisKey = null;

  public boolean ellipsized;

  /**
   * Set while ellipsize writes its own text, so onTextChanged keeps the full text as originalText.
   */
  public boolean ignoreTextChange;

  public CharSequence originalText;

  public float lineSpacingMultiplier;

  public float lineSpacingExtra;

  public int ellipsisColor;

  public int ellipsisTextAppearance;

  public int ellipsisTextSize;

  public boolean needsEllipsize;

  public int maxLinesLimit;

  public Spanned ellipsisSpan;

  public final List<EllipsizeListener> ellipsizeListeners = new ArrayList<>();

   /**
   * Interface for listeners that will be called when a EllipsizingTextView has ellipsized or
   * unellipsized.
   */
  public interface EllipsizeListener {
    /**
     * Called when an EllipsizingTextView text has been either ellipsized or restored from
     * an ellipsized state.
     * @param ellipsized {@code true} if the content has been ellipsized or {@code false} when restored.
     */
    void onEllipsizeChanged(boolean ellipsized);
  }

  /**
   * Constructor.
   * @param context The context this View is running in.
   */
  public EllipsizingTextView(Context context) {
    this(context, null);
  }

  /**
   * Constructor.
   * @param context The context this View is running in.
   * @param attrs The attributes for this View.
   */
  public EllipsizingTextView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Constructor.
   * @param context The context this View is running in.
   * @param attrs The attributes for this View.
   * @param defStyle The style to apply to this View.
   */
  public EllipsizingTextView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    ellipsisColor = getCurrentTextColor();
    ellipsisTextAppearance = 0;
    ellipsisTextSize = 0;

    ignoreTextChange = false;
    // -1 means no limit, and ellipsize then shows the text unchanged. Limit and spacing keep what
    // the base constructor applied from the layout.
    maxLinesLimit = super.getMaxLines() == Integer.MAX_VALUE ? -1 : super.getMaxLines();
    lineSpacingMultiplier = getLineSpacingMultiplier();
    lineSpacingExtra = getLineSpacingExtra();

    final TypedArray typedArray =
        context.obtainStyledAttributes(attrs, R.styleable.EllipsizingTextView);
    for (int i = 0; i < typedArray.getIndexCount(); i++) {
      final int attr = typedArray.getIndex(i);
      if (attr == 0) {
        ellipsisKey = getResources().getResourceEntryName(typedArray.getResourceId(attr, 0));
      } else if (attr == 1) {
        ellipsisColor = typedArray.getColor(attr, getCurrentTextColor());
      } else if (attr == 3) {
        ellipsisTextAppearance = typedArray.getInt(attr, 0);
      } else if (attr == 2) {
        ellipsisTextSize = typedArray.getDimensionPixelSize(attr, 0);
      }
    }

    if (ellipsisKey == null) {
      throw new RuntimeException("Attribute 0 not found");
    }

    // Built after the attributes are read because color, appearance and size are fixed into the
    // span. A later change needs another call.
    buildEllipsisSpan();

    typedArray.recycle();
  }

  public static void applyMaxLines(EllipsizingTextView view, int lineThreshold, int maxLines) {
    view.setMaxLinesInternal(lineThreshold, maxLines);
  }

  /**
   * Apply max lines when the view is laid out
   * @param lineThreshold the minimum number of lines required
   * @param maxLines what to set max lines to
   */
  public void applyMaxLinesOnLayout(final int lineThreshold, final int maxLines) {
    // No lines yet although there is text: wait for the next layout
    if (getLineCount() == 0 && !TextUtils.isEmpty(getText())) {
      // Removes itself, so the limit is applied once, after the first layout gives a line count.
      addOnLayoutChangeListener(new OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft,
            int oldTop, int oldRight, int oldBottom) {
          removeOnLayoutChangeListener(this);
          applyMaxLines(EllipsizingTextView.this, lineThreshold, maxLines);
        }
      });
    } else {
      setMaxLinesInternal(lineThreshold, maxLines);
    }
  }

  public final void setMaxLinesInternal(int lineThreshold, int maxLines) {
    // Applies only when the text already has enough lines: threshold 4 and maxLines 3 leave a
    // 3-line text alone.
    if (getLineCount() >= lineThreshold) {
      setMaxLines(maxLines);
      invalidate();
    }
  }

  @Override
  public int getMaxLines() {
    // The stored limit, -1 until a limit is set, in the layout or by setMaxLines.
    return maxLinesLimit;
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Done at draw time because the layout width is known only after layout. Clearing the built-in
    // ellipsize keeps it from cutting the text as well.
    if (needsEllipsize) {
      super.setEllipsize(null);
      ellipsize();
    }

    super.onDraw(canvas);
  }

  @Override
  public void onTextChanged(CharSequence text, int start, int before, int after) {
    super.onTextChanged(text, start, before, after);

    // Text ending with the ellipsis is taken as this view's own output and is not stored as the
    // original.
    if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(ellipsisSpan) && text.toString()
        .endsWith(ellipsisSpan.toString())) {
      return;
    }

    if (!ignoreTextChange) {
      originalText = text;
      needsEllipsize = true;
    }
  }

  @Override
  public void setLineSpacing(float add, float mult) {
    // Stored so the measuring layouts use the same spacing as the shown text.
    lineSpacingExtra = add;
    lineSpacingMultiplier = mult;

    super.setLineSpacing(add, mult);
  }

  @Override
  public void setMaxLines(int maxLines) {
    super.setMaxLines(maxLines);

    maxLinesLimit = maxLines;
    needsEllipsize = true;
  }

  @Override
  public void setEllipsize(TextUtils.TruncateAt where) {
    // Ellipsize settings are not respected
  }

  public final void buildEllipsisSpan() {
    String viewMore = ResourcesModule.provideStringProvider().getStringByKey(ellipsisKey);
    String ellipsisText = ResourcesModule.provideStringProvider()
        .getFormattedString(R.string.two_string, "...", viewMore);
    int spanTextLength = viewMore.length();
    // The spans cover only the trailing viewMore part. A 9-character ellipsis text ending in 4
    // characters of viewMore starts the spans at index 5.
    int ellipsisSpanTextStartIndex = ellipsisText.length() - spanTextLength;
    SpannableString spansText =
        new SpannableString(ellipsisText);

    ForegroundColorSpan ellipsisColorSpan = new ForegroundColorSpan(ellipsisColor);
    spansText.setSpan(ellipsisColorSpan, ellipsisSpanTextStartIndex, ellipsisText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    final TextAppearanceSpan span =
        new TextAppearanceSpan(null, ellipsisTextAppearance, ellipsisTextSize, null, null);
    spansText.setSpan(span, ellipsisSpanTextStartIndex, ellipsisText.length(),
        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

    ellipsisSpan = spansText;
  }

  public final void ellipsize() {
    CharSequence text = originalText;
    boolean hasEllipsized;
    if (maxLinesLimit != -1) {
      Layout layout = createLayout(text);
      int linesCount = layout.getLineCount();
      if (linesCount > maxLinesLimit) {
        // The end offset of the last allowed line; a limit of 3 reads line index 2.
        int lastCharShown = layout.getLineEnd(maxLinesLimit - 1);
        text = originalText.subSequence(0, lastCharShown).toString().trim();

        // drop words from the end until the text with the ellipsis fits
        while (createLayout(TextUtils.concat(text, ellipsisSpan)).getLineCount() > maxLinesLimit) {
          int lastSpace = text.toString().lastIndexOf(' ');
          // A single word with no spaces ends the loop, and the result may then exceed the limit.
          if (lastSpace == -1) {
            break;
          }
          text = text.subSequence(0, lastSpace);
        }
        text = TextUtils.concat(text, ellipsisSpan);
        hasEllipsized = true;
      } else {
        hasEllipsized = false;
      }
    } else {
      hasEllipsized = false;
    }
    // Text is set only when it differs, so unchanged text is not written back. The finally clause
    // resets the flag even if setting the text throws.
    if (!text.equals(getText())) {
      ignoreTextChange = true;
      try {
        setMovementMethod(LinkMovementMethod.getInstance());
        Sydalio.setTextValue(this, text);
      } finally {
        ignoreTextChange = false;
      }
    }
    needsEllipsize = false;
    // Listeners hear only about changes of state, not about every pass.
    if (hasEllipsized != ellipsized) {
      ellipsized = hasEllipsized;

      for (EllipsizeListener listener : ellipsizeListeners) {
        listener.onEllipsizeChanged(hasEllipsized);
      }
    }
  }

  public final Layout createLayout(CharSequence text) {
    // Lays out at the current content width, so measurements are meaningful only after layout.
    return new StaticLayout(text, getPaint(), getWidth() - getPaddingLeft() - getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, lineSpacingMultiplier, lineSpacingExtra, false);
  }
}
