/*
 * Shows one small view per page of a RecyclerViewPager in a centered horizontal row and highlights
 * the one for the current page. init reads the styled attributes, then fills in defaults and
 * inflates the two animators. setViewPager builds the indicators from the wrapped adapter's item
 * count, rebuilds them on adapter data changes and moves the highlight on each page change.
 * currentPosition holds the highlighted index and is shared by createIndicators,
 * updateIndicatorSelection and the page listener. Scroll events are forwarded to the listener
 * given to setOnPageScrollListener.
 */
package com.valraren.tda.compkit.ui.views;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.valraren.tda.R;
import com.valraren.tda.compkit.ui.containers.viewpagers.RecyclerViewPager;

import app.system.ViewUtils;

/**
 * Circle indicator for RecyclerViewPager
 */
public class CircleIndicatorView extends LinearLayout {

  /**
   * -1 means unset, and initDefaults replaces any negative size or margin with 5dp.
   */
  public int indicatorMargin = -1;

  public int indicatorWidth = -1;

  public int indicatorHeight = -1;

  public int selectedAnimatorResId = R.animator.scale_with_alpha;

  /**
   * 0 means there is no separate animator, so initDefaults plays the selected animator reversed
   * for unselecting.
   */
  public int unselectedAnimatorResId = 0;

  public int selectedDrawableResId = R.drawable.white_radius;

  public int unselectedDrawableResId = R.drawable.white_radius;

  public RecyclerViewPager viewPager;

  /**
   * A single instance is retargeted to whichever indicator changes, which is why callers end a
   * running animation before starting it again.
   */
  public Animator selectedAnimator;

  public Animator unselectedAnimator;

  public int currentPosition = 0;

  public RecyclerViewPager.OnPageScrollListener pageScrollListener;

  public CircleIndicatorView(Context context) {
    super(context);
    init(context, null);
  }

  public CircleIndicatorView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  /**
   * Bind circle indicator to view pager. Notice: you should bind view pager after calling setAdapter
   *
   * @param viewPager viewpager
   * @see RecyclerView#setAdapter(RecyclerView.Adapter)
   */
  public void setViewPager(final RecyclerViewPager viewPager) {
    // The count comes from getWrappedAdapter, while the observer below is registered on
    // getAdapter. When getAdapter is null, the observer is skipped and the indicators are never
    // refreshed on data changes.
    this.viewPager = viewPager;
    createIndicators(viewPager.getWrappedAdapter().getItemCount());

    if (viewPager.getAdapter() != null) {
      // Every kind of change, whatever its range, rebuilds all indicators from the current count.
      // This also resets the highlight through createIndicators.
      viewPager.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() {
          refreshIndicators(CircleIndicatorView.this,
            viewPager.getWrappedAdapter().getItemCount());
        }

        @Override public void onItemRangeChanged(int positionStart, int itemCount) {
          refreshIndicators(CircleIndicatorView.this,
            viewPager.getWrappedAdapter().getItemCount());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
          refreshIndicators(CircleIndicatorView.this,
            viewPager.getWrappedAdapter().getItemCount());
        }

        @Override public void onItemRangeInserted(int positionStart, int itemCount) {
          refreshIndicators(CircleIndicatorView.this,
            viewPager.getWrappedAdapter().getItemCount());
        }

        @Override public void onItemRangeRemoved(int positionStart, int itemCount) {
          refreshIndicators(CircleIndicatorView.this,
            viewPager.getWrappedAdapter().getItemCount());
        }

      });
    }

    // This replaces any page scroll listener already set on the pager. The listener given to
    // setOnPageScrollListener receives each event after this view has handled it.
    viewPager.setOnPageScrollListener(new RecyclerViewPager.OnPageScrollListener() {
      @Override public void onPageChanged(int oldPosition, int newPosition) {
        super.onPageChanged(oldPosition, newPosition);
        // The previous position is read from this view rather than taken from oldPosition, so the
        // forwarded old position matches the indicator that was highlighted.
        int previousPosition = getCurrentPosition(CircleIndicatorView.this);
        updateIndicatorSelection(previousPosition, newPosition);

        if (getPageScrollListener(CircleIndicatorView.this) != null) {
          getPageScrollListener(CircleIndicatorView.this)
            .onPageChanged(previousPosition, newPosition);
        }
      }

      @Override public void onPageScrolled(int position, float offset) {
        super.onPageScrolled(position, offset);

        if (getPageScrollListener(CircleIndicatorView.this) != null) {
          getPageScrollListener(CircleIndicatorView.this).onPageScrolled(position, offset);
        }
      }

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

        if (getPageScrollListener(CircleIndicatorView.this) != null) {
          getPageScrollListener(CircleIndicatorView.this)
            .onScrollStateChanged(recyclerView, newState);
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        if (getPageScrollListener(CircleIndicatorView.this) != null) {
          getPageScrollListener(CircleIndicatorView.this).onScrolled(recyclerView, dx, dy);
        }
      }

    });
  }

  /**
   * Sets a listener that is notified of the page scroll events of the bound view pager.
   *
   * @param onPageScrollListener listener to notify
   */
  public void setOnPageScrollListener(RecyclerViewPager.OnPageScrollListener onPageScrollListener) {
    this.pageScrollListener = onPageScrollListener;
  }

  public void updateIndicatorSelection(int from, int to) {
    // Ending both animators first jumps any running animation to its end state before either is
    // retargeted.
    if (unselectedAnimator.isRunning()) {
      unselectedAnimator.end();
    }

    if (selectedAnimator.isRunning()) {
      selectedAnimator.end();
    }

    // For the same position nothing changes, but any running animation has already been ended
    // above.
    if (from == to) {
      return;
    }

    // A position of -1 falls back to the first indicator
    View unselectedIndicator = getChildAt(from == -1 ? 0 : from);

    if (unselectedIndicator != null) {
      unselectedIndicator.setBackgroundResource(unselectedDrawableResId);
      unselectedAnimator.setTarget(unselectedIndicator);
      unselectedAnimator.start();
    }

    // An out-of-range index makes getChildAt return null, and that side is skipped;
    // currentPosition is still set to the target.
    View selectedIndicator = getChildAt(to);

    if (selectedIndicator != null) {
      selectedIndicator.setBackgroundResource(selectedDrawableResId);
      selectedAnimator.setTarget(selectedIndicator);
      selectedAnimator.start();
    }

    currentPosition = to;
  }

  public final void initDefaults(Context context) {

    // Only negative values are replaced, so an explicit size of 0 from the attributes stays 0.
    if (indicatorWidth < 0) {
      indicatorWidth = ViewUtils.dpToPx(context, 5f);
    }

    if (indicatorHeight < 0) {
      indicatorHeight = ViewUtils.dpToPx(context, 5f);
    }

    if (indicatorMargin < 0) {
      indicatorMargin = ViewUtils.dpToPx(context, 5f);
    }

    // A value of 0 falls back to the default animator. The id is inflated, so it must name an
    // animator resource.
    selectedAnimatorResId = (selectedAnimatorResId == 0) ? R.animator.scale_with_alpha : selectedAnimatorResId;
    selectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorResId);

    // With no unselected animator, the selected one is loaded a second time and given a
    // ReverseInterpolator. At fraction 0.25 it then reports 0.75, which plays the selected
    // animation backwards.
    if (unselectedAnimatorResId == 0) {
      unselectedAnimator = AnimatorInflater.loadAnimator(context, selectedAnimatorResId);
      unselectedAnimator.setInterpolator(new ReverseInterpolator());
    } else {
      unselectedAnimator = AnimatorInflater.loadAnimator(context, unselectedAnimatorResId);
    }

    selectedDrawableResId = (selectedDrawableResId == 0) ? R.drawable.white_radius : selectedDrawableResId;
    // An unset unselected drawable mirrors the selected one, so by default both states share a
    // drawable and differ only by animation.
    unselectedDrawableResId =
      (unselectedDrawableResId == 0) ? selectedDrawableResId : unselectedDrawableResId;
  }

  /**
   * All children are removed and rebuilt: the first gets the selected drawable and animator, the
   * rest the unselected ones. A count of 0 or less leaves the row empty.
   */
  public final void createIndicators(int mCount) {
    removeAllViews();

    if (mCount <= 0) {
      return;
    }

    addIndicator(selectedDrawableResId, selectedAnimator);

    for (int i = 1; i < mCount; i++) {
      addIndicator(unselectedDrawableResId, unselectedAnimator);
    }

    // Example: with 4 pages and the pager on page 2, the new row first highlights indicator 0,
    // then updateIndicatorSelection(0, 2) moves the highlight to the third indicator.
    currentPosition = 0;

    if (viewPager != null && currentPosition != viewPager.getCurrentlyVisiblePosition()) {
      updateIndicatorSelection(currentPosition, viewPager.getCurrentlyVisiblePosition());
    }
  }

  public final void readAttributes(Context mContext, AttributeSet attrs) {
    if (attrs == null) {
      return;
    }

    TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.CircleIndicatorView);
    // Missing attributes give -1 here, so initDefaults can tell them apart and supply 5dp.
    indicatorWidth = typedArray.getDimensionPixelSize(4, -1);
    indicatorHeight = typedArray.getDimensionPixelSize(2, -1);
    indicatorMargin = typedArray.getDimensionPixelSize(3, -1);
    selectedAnimatorResId = typedArray.getResourceId(0, R.animator.scale_with_alpha);
    unselectedAnimatorResId = typedArray.getResourceId(1, 0);
    selectedDrawableResId = typedArray.getResourceId(5, R.drawable.white_radius);
    unselectedDrawableResId = typedArray.getResourceId(6, selectedDrawableResId);
    typedArray.recycle();
  }

  /**
   * Attributes must be read before initDefaults, since the defaults only fill what the attributes
   * left unset and the animators are inflated from the resolved ids.
   */
  public final void init(Context context, @Nullable AttributeSet attrs) {
    setOrientation(HORIZONTAL);
    setGravity(Gravity.CENTER);
    readAttributes(context, attrs);
    initDefaults(context);
  }

  /**
   * These static accessors let the anonymous listeners in setViewPager reach this view's state
   * through the view passed in.
   */
  public static void refreshIndicators(CircleIndicatorView view, int itemCount) {
    view.createIndicators(itemCount);
  }

  public static RecyclerViewPager.OnPageScrollListener getPageScrollListener(CircleIndicatorView view) {
    return view.pageScrollListener;
  }

  public static int getCurrentPosition(CircleIndicatorView view) {
    return view.currentPosition;
  }

  /**
   * Each added indicator ends and restarts the given animator on itself, so after createIndicators
   * the shared unselected animator is left targeting the last indicator.
   */
  public final void addIndicator(@DrawableRes int imageRes, Animator animator) {
    if (animator.isRunning()) {
      animator.end();
    }

    final View Indicator = new View(getContext());
    Indicator.setBackgroundResource(imageRes);
    // addView with a width and height creates LinearLayout params, so the cast below holds.
    // Margins go on both sides, which leaves a gap of twice indicatorMargin between neighbours.
    addView(Indicator, indicatorWidth, indicatorHeight);
    final LayoutParams lp = (LayoutParams) Indicator.getLayoutParams();
    lp.leftMargin = indicatorMargin;
    lp.rightMargin = indicatorMargin;
    Indicator.setLayoutParams(lp);

    animator.setTarget(Indicator);
    animator.start();
  }

  /**
   * Sets the drawable resource of the selected indicator.
   *
   * @param selectedIndicator   drawable for selected indicator
   */
  public void setSelectedIndicatorDrawable(@DrawableRes int selectedIndicator) {
    // The id is only stored: existing indicators keep their drawable until they are rebuilt or
    // reselected.
    selectedDrawableResId = selectedIndicator;
  }

  /**
   * Sets the drawable resource of the unselected indicators.
   *
   * @param unselectedIndicator drawable for unselected indicator
   */
  public void setUnselectedIndicatorDrawable(@DrawableRes int unselectedIndicator) {
    unselectedDrawableResId = unselectedIndicator;
  }

  /**
   * Maps a fraction f to |1 - f|, so the animation runs from its end back to its start.
   */
  public class ReverseInterpolator implements Interpolator {
    @Override public float getInterpolation(float value) {
      return Math.abs(1.0f - value);
    }
  }
}
