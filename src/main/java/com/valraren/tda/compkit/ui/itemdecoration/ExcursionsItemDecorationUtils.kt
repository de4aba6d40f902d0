package com.valraren.tda.compkit.ui.itemdecoration

/**
 * Results depend on the order of first queries, since each computes against the offset left by
 * earlier ones.
 */
class ExcursionsItemDecorationUtils {
    private val cache = mutableMapOf<Int, Boolean?>()
    private var accumulatedOffset: Int = 0

    /*
        Number of cells left until the end of the given row,
        taking the accumulated offset into account
     */
    private fun rowShift(currentRow: Int, spanCount: Int, position: Int) =
        (currentRow * spanCount) - (position + accumulatedOffset)

    /**
     * this method should be called only once per position
     * because it's accumulating an offset, so it's affected by side effects
     * the returned value is cached and reused
     * @see ExcursionsItemDecorationUtils.cache
     */
    private fun computeLastInRow(
        spanSize: Int,
        position: Int,
        spanCount: Int
    ): Boolean {
        var isLastInRow = true

        val currentRow = position / spanCount

        // An item that would overflow the current row moves the offset to the next row's start.
        // For example, with spanCount 2, position 1 and spanSize 2 give offset 1, so the item is
        // last in its row.
        if ((position + accumulatedOffset) % spanCount + spanSize > spanCount) {
            accumulatedOffset += rowShift(currentRow + 1, spanCount, position)
        }

        if ((position + spanSize + accumulatedOffset) % spanCount != 0) {
            isLastInRow = false
        }

        // A wide item fills spanSize cells but one position, so later positions shift by the extra
        // cells.
        accumulatedOffset += if (spanSize > 1) spanSize - 1 else 0
        cache[position] = isLastInRow
        return isLastInRow
    }

    /**
     * It will trigger computation if value is not already in cache
     * @return TRUE if the item is last in the current row, false otherwise
     */
    fun isLastInRow(spanSize: Int, position: Int, spanCount: Int) =
        cache[position] ?: computeLastInRow(spanSize, position, spanCount)
}
