package se.melvetro.bee.base2;

import se.melvetro.bee.navigation.NavigationButtonType;

// Maps each NavigationButtonType constant to its switch case index.
public final class NavigationButtonMap {
    /**
     * Indexed by ordinal, so reordering the enum needs no edit here. Any constant not assigned
     * below keeps 0, which marks it as having no entry.
     */
    public static final int[] $SwitchMap$se$bee$bee$navigation$NavigationButtonType = new int[NavigationButtonType.values().length];

    static {
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.DEFAULT.ordinal()] = 1;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.BACK.ordinal()] = 2;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.CLOSE.ordinal()] = 3;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.HIDE.ordinal()] = 4;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.BACK_CLOSE.ordinal()] = 5;
        $SwitchMap$se$bee$bee$navigation$NavigationButtonType[NavigationButtonType.BACK_DELETE.ordinal()] = 6;
    }
}
