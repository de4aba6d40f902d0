package com.valraren.tda.compkit.ui.containers.viewpagers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal RecyclerView that moves one page (one item) at a time. Pages snap into place, and the
 * page listeners hear which page became current once the scroll settles.
 */
public class RecyclerViewPager extends RecyclerView {

  /**
   * Listens to the pager's scroll events, and to page changes: onPageChanged runs when the scroll
   * settles on another page, onPageScrolled while the current page moves by the given fraction.
   */
  public abstract static class OnPageScrollListener extends RecyclerView.OnScrollListener {

    public void onPageChanged(int oldPosition, int newPosition) {
    }

    public void onPageScrolled(int position, float positionOffset) {
    }
  }

  /**
   * When false, a fling does not scroll on: the pager only snaps to the nearest page.
   */
  protected boolean flingEnabled = true;

  /**
   * Nested pagers (a pager inside a list item) don't save their scroll state.
   */
  protected final boolean isNested;

  private final PagerSnapHelper snapHelper = new PagerSnapHelper();

  private final List<OnPageScrollListener> pageScrollListeners = new ArrayList<>();

  private int currentPosition = NO_POSITION;

  @Nullable private ViewPager.PageTransformer pageTransformer;

  public RecyclerViewPager(@Nullable Context context) {
    this(context, null);
  }

  public RecyclerViewPager(@Nullable Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RecyclerViewPager(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle) {
    this(context, attrs, defStyle, false);
  }

  public RecyclerViewPager(@Nullable Context context, @Nullable AttributeSet attrs, int defStyle, boolean isNested) {
    super(context, attrs, defStyle);
    this.isNested = isNested;
    if (getLayoutManager() == null) {
      setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }
    snapHelper.attachToRecyclerView(this);
    super.addOnScrollListener(new OnScrollListener() {
      @Override public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        if (newState == SCROLL_STATE_IDLE) {
          int settled = getCurrentlyVisiblePosition();
          if (settled != NO_POSITION && settled != currentPosition) {
            int old = currentPosition;
            currentPosition = settled;
            for (OnPageScrollListener listener : new ArrayList<>(pageScrollListeners)) {
              listener.onPageChanged(old, settled);
            }
          }
        }
      }

      @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        transformPages();
        View snapView = findSnapView();
        if (snapView == null || snapView.getWidth() == 0) {
          return;
        }
        int position = getChildAdapterPosition(snapView);
        float offset = -snapView.getLeft() / (float) snapView.getWidth();
        for (OnPageScrollListener listener : new ArrayList<>(pageScrollListeners)) {
          listener.onPageScrolled(position, offset);
        }
      }
    });
  }

  @Override protected void dispatchSaveInstanceState(android.util.SparseArray<android.os.Parcelable> container) {
    if (!isNested) {
      super.dispatchSaveInstanceState(container);
    }
  }

  @Override public boolean fling(int velocityX, int velocityY) {
    if (!flingEnabled) {
      return false;
    }
    return super.fling(velocityX, velocityY);
  }

  /**
   * The adapter set on this pager: it holds one item per page.
   */
  @Nullable public Adapter getWrappedAdapter() {
    return getAdapter();
  }

  /**
   * Replaces every page listener with the given one (and scroll listener: it hears the pager's scroll
   * events too).
   */
  public void setOnPageScrollListener(@Nullable OnPageScrollListener listener) {
    for (OnPageScrollListener old : pageScrollListeners) {
      removeOnScrollListener(old);
    }
    pageScrollListeners.clear();
    if (listener != null) {
      addOnPageScrollListener(listener);
    }
  }

  public void addOnPageScrollListener(@NonNull OnPageScrollListener listener) {
    pageScrollListeners.add(listener);
    addOnScrollListener(listener);
  }

  public void removeOnPageScrollListener(@NonNull OnPageScrollListener listener) {
    pageScrollListeners.remove(listener);
    removeOnScrollListener(listener);
  }

  /**
   * The page the holder shows, or NO_POSITION when it is not bound.
   */
  public int getHolderPosition(@NonNull ViewHolder holder) {
    return holder.getAdapterPosition();
  }

  /**
   * The page that is snapped into view (or would be, mid-scroll); the page last set when nothing is
   * laid out yet.
   */
  public int getCurrentlyVisiblePosition() {
    View snapView = findSnapView();
    if (snapView == null) {
      return currentPosition;
    }
    return getChildAdapterPosition(snapView);
  }

  public void setPosition(int position) {
    currentPosition = position;
    scrollToPosition(position);
  }

  /**
   * Lets the transformer move, scale or fade each page as it scrolls, as ViewPager does.
   */
  public void setPageTransformer(@Nullable ViewPager.PageTransformer transformer) {
    pageTransformer = transformer;
    transformPages();
  }

  @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
    super.onLayout(changed, l, t, r, b);
    transformPages();
  }

  private void transformPages() {
    if (pageTransformer == null) {
      return;
    }
    for (int i = 0; i < getChildCount(); i++) {
      View page = getChildAt(i);
      if (page.getWidth() > 0) {
        pageTransformer.transformPage(page, (page.getLeft() - getPaddingLeft()) / (float) page.getWidth());
      }
    }
  }

  @Nullable private View findSnapView() {
    LayoutManager layoutManager = getLayoutManager();
    return layoutManager == null ? null : snapHelper.findSnapView(layoutManager);
  }
}
