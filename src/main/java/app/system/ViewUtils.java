package app.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.RecyclerView;

public class ViewUtils {
    /**
     * getDrawable with a theme argument needs API 21.
     */
    @TargetApi(21)
    public static void setTintedBackground(Context context, View view, int drawableId) {
        view.setBackground(getTintedDrawable(context, drawableId));
    }

    /**
     * Applies the same visibility, such as View.GONE, to each view. Passing no views changes
     * nothing.
     */
    public static void setVisibilityAll(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Divides by scaledDensity, which includes the user's font scale; 30 px at 2.0 gives 15 sp.
     */
    public static float pxToSp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().scaledDensity;
    }

    /**
     * The result is truncated, so 3 dp at density 1.5 gives 4.5, which becomes 4 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Same conversion, taking Resources directly instead of a Context.
     */
    public static int dpToPxWithResources(int dp, Resources resources) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    /**
     * mutate gives this drawable its own state, so later tint or alpha changes do not reach other
     * drawables loaded from the same resource.
     */
    public static Drawable getTintedDrawable(Context context, int drawableId) {
        return context.getResources().getDrawable(drawableId, context.getTheme()).mutate();
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(
                Context.INPUT_METHOD_SERVICE
        );
        // getSystemService can return null, and then the keyboard is left as it is.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    //Method return center child, if there is no center child return null
    public static View findChildAtCenterY(RecyclerView recyclerView) {
        int visibleChildCount = recyclerView.getChildCount();
        //Check if there are any child items
        if (visibleChildCount > 0) {
            //Loop through child items
            for (int i = 0; i < visibleChildCount; i++) {
                // Children are scanned in layout order, so when two children touch the centre line
                // the first one wins.
                View child = recyclerView.getChildAt(i);
                //Check if child Y is center
                if (isChildCenteredY(recyclerView, child)) {
                    return child;
                }
            }
        }
        // There is no center child
        return null;
    }

    //Method return center child position, if there is no center child return visibleChildCount
    public static int getCenterYChildPosition(RecyclerView recyclerView) {
        int visibleChildCount = recyclerView.getChildCount();
        //Check if there are any child items
        if (visibleChildCount > 0) {
            //Loop through child items
            for (int i = 0; i < visibleChildCount; i++) {
                View child = recyclerView.getChildAt(i);
                //Check if child Y is center
                if (isChildCenteredY(recyclerView, child)) {
                    // getChildAdapterPosition can return RecyclerView.NO_POSITION for a centred
                    // child whose adapter position is not known.
                    return recyclerView.getChildAdapterPosition(child);
                }
            }
        }
        // There is no center child
        return visibleChildCount;
    }

    //Method return center child, if there is no center child return null
    public static View findChildAtCenterX(RecyclerView recyclerView) {
        int visibleChildCount = recyclerView.getChildCount();
        //Check if there are any child items
        if (visibleChildCount > 0) {
            //Loop through child items
            for (int i = 0; i < visibleChildCount; i++) {
                View child = recyclerView.getChildAt(i);
                //Check if child X is center
                if (isChildCenteredX(recyclerView, child)) {
                    return child;
                }
            }
        }
        // There is no center child
        return null;
    }

    //Method return center child position, if there is no center child return visibleChildCount
    public static int getCenterXChildPosition(RecyclerView recyclerView) {
        int visibleChildCount = recyclerView.getChildCount();
        //Check if there are any child items
        if (visibleChildCount > 0) {
            //Loop through child items
            for (int i = 0; i < visibleChildCount; i++) {
                View child = recyclerView.getChildAt(i);
                //Check if child X is center
                if (isChildCenteredX(recyclerView, child)) {
                    return recyclerView.getChildAdapterPosition(child);
                }
            }
        }
        // There is no center child
        return visibleChildCount;
    }

    //Method return true if child is center Y
    public static boolean isChildCenteredY(RecyclerView recyclerView, View child) {
        int visibleChildCount = recyclerView.getChildCount();
        int[] recyclerViewLocation = new int[2];
        int[] childLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        // Both positions are screen coordinates, so they compare directly. A top of 100 and a
        // height of 400 give a centre of 300.
        int recyclerCenter = recyclerViewLocation[1] + (recyclerView.getHeight() / 2);
        // With no children this returns false, whatever child is passed.
        if (visibleChildCount > 0) {
            child.getLocationOnScreen(childLocation);
            // Both bounds are inclusive. A child spanning 250 to 300 counts as centred at 300, and
            // so does a next child starting at 300.
            if (childLocation[1] <= recyclerCenter
                    && (childLocation[1] + child.getHeight()) >= recyclerCenter) {
                return true;
            }
        }
        return false;
    }

    //Method return true if child is center X
    public static boolean isChildCenteredX(RecyclerView recyclerView, View child) {
        int visibleChildCount = recyclerView.getChildCount();
        int[] recyclerViewLocation = new int[2];
        int[] childLocation = new int[2];
        recyclerView.getLocationOnScreen(recyclerViewLocation);
        // Same test as the y version, on the x axis using width.
        int recyclerCenter = recyclerViewLocation[0] + (recyclerView.getWidth() / 2);
        if (visibleChildCount > 0) {
            child.getLocationOnScreen(childLocation);
            return childLocation[0] <= recyclerCenter
                    && (childLocation[0] + child.getWidth()) >= recyclerCenter;
        }
        return false;
    }
}
