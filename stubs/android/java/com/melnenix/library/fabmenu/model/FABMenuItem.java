package com.melnenix.library.fabmenu.model;

/**
 * Stand-in for the FAB reveal menu's item (the product's vendored FABRevealMenu fork is not in the
 * tree, and FABRevealMenu is not served by the registries here): an id handed back on selection,
 * a title, an icon resource (0 for none) and a title colour (0 for the default).
 */
public class FABMenuItem {

    private final int id;
    private final String title;
    private final int iconRes;
    private final int color;

    public FABMenuItem(int id, String title, int iconRes, int color) {
        this.id = id;
        this.title = title;
        this.iconRes = iconRes;
        this.color = color;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getColor() {
        return color;
    }
}
