/*
 * Snapshot of a vertical scroll state: percent scrolled through the content and the visible
 * extent.
 */
package com.valraren.tda.compkit.ui.containers

data class RecyclerViewScrollPosition(val verticalScrollPercentage: Float, val verticalScrollExtent: Float)
