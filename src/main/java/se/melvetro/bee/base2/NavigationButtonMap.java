/*
 * Gives six ToolbarType constants the integers 1 to 6, stored in an array indexed by each
 * constant's ordinal, so code can branch on a small integer per toolbar type.
 */
package se.melvetro.bee.base2;

import se.melvetro.bee.base.ToolbarType;

// Maps each ToolbarType constant to its switch case index.
public final class NavigationButtonMap {
    /**
     * Sized to the whole enum, so any constant not assigned below keeps the int default 0.
     */
    public static final int[] $SwitchMap$se$bee$bee$navigation$NavigationButtonType = new int[ToolbarType.values().length];

    static {
        // Indexing by ordinal keeps the mapping right if the enum is reordered: BACK always reads
        // back as 2.
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.DEFAULT.ordinal()] = 1;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.BACK.ordinal()] = 2;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.CLOSE.ordinal()] = 3;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.HIDE.ordinal()] = 4;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.BACK_CLOSE.ordinal()] = 5;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[ToolbarType.BACK_DELETE.ordinal()] = 6;
    }
}
