package app.system.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Tinting helpers for views that colour their drawables.
 */
public final class TintUtils {

    private TintUtils() {
    }

    @ColorInt
    public static int resolveColor(@NonNull Context context, @ColorRes int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    /** Tints a (DrawableCompat-wrapped) drawable. */
    public static void tint(@NonNull Drawable drawable, @ColorInt int color) {
        DrawableCompat.setTint(drawable, color);
    }

    /**
     * Builds a ColorStateList from state sets and one colour per set, in the same order; the first
     * state set that matches wins.
     */
    public static final class ColorStateListBuilder {
        private final int[][] states;
        private int[] colors;

        private ColorStateListBuilder(int[][] states) {
            this.states = states;
            this.colors = new int[states.length];
        }

        public static ColorStateListBuilder of(int[][] states) {
            return new ColorStateListBuilder(states);
        }

        public ColorStateListBuilder setColors(@ColorInt int... colors) {
            this.colors = colors;
            return this;
        }

        public ColorStateList build() {
            return new ColorStateList(states, colors);
        }
    }
}
