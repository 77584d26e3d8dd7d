package com.valtevel.woworker.customviews;

import android.graphics.drawable.Drawable;

/**
 * One row of an OptionsDialog; the id also becomes the row view's id.
 */
public class DialogItem {
    private Drawable icon;
    private int id;
    private String text;

    public Drawable getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setText(String text) {
        this.text = text;
    }
}
