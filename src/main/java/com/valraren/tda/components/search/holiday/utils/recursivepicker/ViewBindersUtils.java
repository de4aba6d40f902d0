/*
 * Maps a picker tree node's selectability or selection status to the drawable resource id of the
 * tick drawn for it. The status lookup returns null when no tick icon applies.
 */
package com.valraren.tda.components.search.holiday.utils.recursivepicker;

import androidx.annotation.Nullable;

import com.valraren.tda.R;
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode;

public class ViewBindersUtils {

    /**
     * Selectable nodes get the "available" unselected tick and all other nodes get the "not
     * available" one.
     */
    public static int getUnselectedTickIcon(TreeNode treeNode) {
        return treeNode.isSelectable() ? R.drawable.ic_tick_unselected_available : R.drawable.ic_tick_unselected_notavailable;
    }

    @Nullable
    public static Integer getTickIconForStatus(TreeNode.TreeNodeStatus treeNodeStatus) {
        Integer icon;
        switch (treeNodeStatus) {
            case CHILDREN_ALL_SELECTED:
                icon = R.drawable.ic_tick_selected;
                break;
            case DISABLED_BUT_SELECTED:
            case DISABLED_BUT_ALL_SELECTED:
                icon = R.drawable.ic_tick_disabled_selected;
                break;
            case CHILDREN_PARTIAL_SELECTED:
                icon = R.drawable.ic_tick_partial_selected;
                break;
            // Every status not listed above yields null, so callers must handle a missing icon.
            default:
                icon = null;
        }
        return icon;
    }
}
