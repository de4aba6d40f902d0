/*
 * Blurs a bitmap with a two-pass stack blur. A horizontal pass averages each row's red, green and
 * blue into separate channel arrays, then a vertical pass averages those arrays down each column
 * and writes the result back, keeping each pixel's original alpha. All working state lives in
 * instance fields shared by blur and its four helpers. The helpers are only meaningful in the
 * order blur calls them: initRowStack before each horizontalPass, initColumnStack before each
 * verticalPass, and every row before any column. The blur works on a mutable copy.
 */
package com.valraren.tda.core.images.transformations;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Stack blur over the RGB channels of a copy of the bitmap, keeping the alpha channel.
 */
public class BlurTransformation extends BitmapTransformation {

    /**
     * Static, so one value applies to every instance; windowSize is twice this plus one, and
     * values below 1 make blur return null.
     */
    public static int radius = 25;

    public int width;
    public int height;
    public int[] pixels;
    public int[] reds;
    public int[] greens;
    public int[] blues;
    public int[] divisorTable;
    /**
     * Holds column indexes during the horizontal pass and row start offsets during the vertical
     * pass; each set is filled on the first row or column and reused, since it does not depend on
     * the other coordinate.
     */
    public int[] offsets;
    /**
     * Ring buffer of windowSize RGB triples; stackPointer marks the centre entry of the current
     * window.
     */
    public int[][] stack;
    public int stackIndex;
    public int stackPointer;
    public int stackInIndex;
    public int widthMinus1;
    public int heightMinus1;
    public int radiusPlusOne;
    public int windowSize;
    public int redSum;
    public int greenSum;
    public int blueSum;
    /**
     * Unweighted sums of the window entries ahead of the centre (in) and at or behind it (out);
     * moving the window one step subtracts out from the weighted sum and adds in, which shifts
     * every weight by one.
     */
    public int redIn;
    public int greenIn;
    public int blueIn;
    public int redOut;
    public int greenOut;
    public int blueOut;
    public int row;
    public int column;
    public int pixelIndex;
    public int rowOffset;
    public int startOffset;
    public int[] currentEntry;
    public int pixel;
    public int weight;


    @Override
    public Bitmap transform(
            @NonNull final BitmapPool pool,
            @NonNull final Bitmap toTransform,
            final int outWidth,
            final int outHeight
    ) {
        return blur(toTransform);
    }

    @Override
    public void updateDiskCacheKey(@NonNull final MessageDigest messageDigest) {

    }

    public Bitmap blur(Bitmap original) {
        // Copies with the source config and the mutable flag set, because setPixels at the end
        // needs a mutable bitmap.
        Bitmap bitmap = original.copy(original.getConfig(), true);
        if (radius < 1) {
            return null;
        }

        width = bitmap.getWidth();
        height = bitmap.getHeight();
        pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        widthMinus1 = width - 1;
        heightMinus1 = height - 1;

        final int len = width * height;
        windowSize = radius + radius + 1;

        reds = new int[len];
        greens = new int[len];
        blues = new int[len];
        offsets = new int[Math.max(width, height)];
        // lookup table dividing a weighted channel sum by the total weight
        divisorTable = new int[256 * (((windowSize + 1) >> 1) * ((windowSize + 1) >> 1))];

        stackIndex = 0;
        while (stackIndex < divisorTable.length) {
            // The total weight of a full window is (radius + 1) squared, which equals ((windowSize
            // + 1) >> 1) squared: with radius 25, windowSize is 51, each divisor is 26 * 26 = 676
            // and the table holds 256 * 676 entries, so entry s is s / 676 and any weighted sum up
            // to 255 * 676 has a slot.
            divisorTable[stackIndex] = (stackIndex / (((windowSize + 1) >> 1) * ((windowSize + 1) >> 1)));
            ++stackIndex;
        }

        // pixelIndex is not reset per row: horizontalPass advances it by width, so it equals
        // rowOffset at the start of each row.
        pixelIndex = 0;
        rowOffset = 0;

        stack = new int[windowSize][3];
        radiusPlusOne = radius + 1;

        row = 0;
        while (row < height) {
            blueSum = 0;
            greenSum = 0;
            redSum = 0;

            greenOut = 0;
            redOut = 0;
            blueOut = 0;

            redIn = 0;
            greenIn = 0;
            blueIn = 0;

            initRowStack();

            stackPointer = radius;
            horizontalPass();

            rowOffset += width;
            ++row;
        }

        column = 0;
        while (column < width) {
            blueSum = 0;
            greenSum = 0;
            redSum = 0;

            greenOut = 0;
            redOut = 0;
            blueOut = 0;

            redIn = 0;
            greenIn = 0;
            blueIn = 0;

            startOffset = -radius * width;

            initColumnStack();

            // initColumnStack leaves pixelIndex on its last sampled row, so it is reset to the
            // column's top pixel.
            pixelIndex = column;
            stackPointer = radius;
            verticalPass();

            ++column;
        }

        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public final void initRowStack() {
        stackIndex = -radius;
        while (stackIndex <= radius) {
            // Indexes left of the row start or past its end are clamped to the first or last
            // pixel, so edge pixels repeat to fill the window.
            pixel = pixels[pixelIndex + Math.min(widthMinus1, Math.max(stackIndex, 0))];
            currentEntry = stack[stackIndex + radius];
            currentEntry[0] = (pixel & 0x00FF0000) >> 16;
            currentEntry[1] = (pixel & 0x0000FF00) >> 8;
            currentEntry[2] = (pixel & 0x000000FF);

            // Weights fall off linearly from radius + 1 at the centre to 1 at both ends; with
            // radius 2 they are 1, 2, 3, 2, 1, summing to 9.
            weight = radiusPlusOne - Math.abs(stackIndex);
            redSum += currentEntry[0] * weight;
            greenSum += currentEntry[1] * weight;
            blueSum += currentEntry[2] * weight;

            if (stackIndex > 0) {
                redIn += currentEntry[0];
                greenIn += currentEntry[1];
                blueIn += currentEntry[2];
            } else {
                redOut += currentEntry[0];
                greenOut += currentEntry[1];
                blueOut += currentEntry[2];
            }
            ++stackIndex;
        }
    }

    public final void horizontalPass() {
        column = 0;
        while (column < width) {
            reds[pixelIndex] = divisorTable[redSum];
            greens[pixelIndex] = divisorTable[greenSum];
            blues[pixelIndex] = divisorTable[blueSum];

            redSum -= redOut;
            greenSum -= greenOut;
            blueSum -= blueOut;

            // Adding windowSize keeps the index non-negative before the modulo; the slot found
            // holds the window's oldest, leftmost entry, which is overwritten with the pixel
            // entering on the right.
            stackInIndex = stackPointer - radius + windowSize;

            currentEntry = stack[stackInIndex % windowSize];

            redOut -= currentEntry[0];
            greenOut -= currentEntry[1];
            blueOut -= currentEntry[2];

            if (row == 0) {
                offsets[column] = Math.min(column + radius + 1, widthMinus1);
            }

            pixel = pixels[rowOffset + offsets[column]];

            currentEntry[0] = (pixel & 0x00FF0000) >> 16;
            currentEntry[1] = (pixel & 0x0000FF00) >> 8;
            currentEntry[2] = (pixel & 0x000000FF);

            redIn += currentEntry[0];
            greenIn += currentEntry[1];
            blueIn += currentEntry[2];

            redSum += redIn;
            greenSum += greenIn;
            blueSum += blueIn;

            // The entry that becomes the new centre moves from the in sums to the out sums.
            stackPointer = (stackPointer + 1) % windowSize;
            currentEntry = stack[stackPointer % windowSize];

            redOut += currentEntry[0];
            greenOut += currentEntry[1];
            blueOut += currentEntry[2];

            redIn -= currentEntry[0];
            greenIn -= currentEntry[1];
            blueIn -= currentEntry[2];

            ++pixelIndex;
            ++column;
        }
    }

    public final void initColumnStack() {
        stackIndex = -radius;
        while (stackIndex <= radius) {
            // startOffset is the sampled row times width; max clamps rows above the top to row 0.
            pixelIndex = Math.max(0, startOffset) + column;
            currentEntry = stack[stackIndex + radius];

            currentEntry[0] = reds[pixelIndex];
            currentEntry[1] = greens[pixelIndex];
            currentEntry[2] = blues[pixelIndex];

            weight = radiusPlusOne - Math.abs(stackIndex);
            redSum += reds[pixelIndex] * weight;
            greenSum += greens[pixelIndex] * weight;
            blueSum += blues[pixelIndex] * weight;

            if (stackIndex > 0) {
                redIn += currentEntry[0];
                greenIn += currentEntry[1];
                blueIn += currentEntry[2];
            } else {
                redOut += currentEntry[0];
                greenOut += currentEntry[1];
                blueOut += currentEntry[2];
            }

            // Stopping the increment once stackIndex reaches heightMinus1 keeps later samples on
            // the last row; with height 10 and radius 25, every entry from stackIndex 9 on samples
            // row 9.
            if (stackIndex < heightMinus1) {
                startOffset += width;
            }
            ++stackIndex;
        }
    }

    public final void verticalPass() {
        row = 0;
        while (row < height) {
            // Keeps the pixel's original alpha and replaces red, green and blue with the divided
            // sums of the column window.
            pixels[pixelIndex] = (pixels[pixelIndex] & 0xFF000000) | (divisorTable[redSum] << 16) | (divisorTable[greenSum] << 8) | divisorTable[blueSum];

            redSum -= redOut;
            greenSum -= greenOut;
            blueSum -= blueOut;

            stackInIndex = stackPointer - radius + windowSize;
            currentEntry = stack[stackInIndex % windowSize];

            redOut -= currentEntry[0];
            greenOut -= currentEntry[1];
            blueOut -= currentEntry[2];

            if (column == 0) {
                // Stores the row start offset of the sample entering the window, clamped to the
                // last row.
                offsets[row] = Math.min(row + radiusPlusOne, heightMinus1) * width;
            }

            pixel = column + offsets[row];

            currentEntry[0] = reds[pixel];
            currentEntry[1] = greens[pixel];
            currentEntry[2] = blues[pixel];

            redIn += currentEntry[0];
            greenIn += currentEntry[1];
            blueIn += currentEntry[2];

            redSum += redIn;
            greenSum += greenIn;
            blueSum += blueIn;

            stackPointer = (stackPointer + 1) % windowSize;
            currentEntry = stack[stackPointer];

            redOut += currentEntry[0];
            greenOut += currentEntry[1];
            blueOut += currentEntry[2];

            redIn -= currentEntry[0];
            greenIn -= currentEntry[1];
            blueIn -= currentEntry[2];

            pixelIndex += width;
            ++row;
        }
    }
}
