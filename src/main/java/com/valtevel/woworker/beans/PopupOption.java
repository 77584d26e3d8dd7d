/*
 * Describes one popup entry: an ActionOption type, a title, an optional id and info text, left and
 * right icon strings, text and icon colours, and a size. Four constructors cover different mixes
 * of these, and after construction only the title can be changed.
 */
package com.valtevel.woworker.beans;

import app.popup.ActionOption;

public class PopupOption {
    private String title;
    private String id;
    /**
     * info is set only by the last constructor and stays null for the other three.
     */
    private String info;
    private String leftIcon;
    private String rightIcon;
    private int textColor;
    private int iconColor;
    private int size;

    private ActionOption type;

    /**
     * The icon colour copies the text colour, id starts as an empty string and size is set to -1.
     */
    public PopupOption(ActionOption type, String title, String leftIcon, String rightIcon, int textColor) {
        this.id = "";
        this.size = -1;
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textColor = textColor;
        this.iconColor = textColor;
    }

    /**
     * Same as the first constructor except that the given id replaces the empty default.
     */
    public PopupOption(ActionOption type, String title, String id, String leftIcon, String rightIcon, int textColor) {
        this.id = "";
        this.size = -1;
        this.type = type;
        this.title = title;
        this.id = id;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textColor = textColor;
        this.iconColor = textColor;
    }

    /**
     * Differs from the first constructor by taking textColor before the icons and a separate
     * iconColor. Java picks the overload from the order of the int and String arguments, so
     * swapping them selects a different constructor.
     */
    public PopupOption(ActionOption type, String title, int textColor, String leftIcon, String rightIcon, int iconColor) {
        this.id = "";
        this.size = -1;
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.textColor = textColor;
        this.iconColor = iconColor;
    }

    /**
     * This is the only constructor that sets size and info. rightIcon is never assigned here and
     * stays null, and iconColor copies textColor.
     */
    public PopupOption(ActionOption type, String title, String leftIcon, int textColor, int size, String info) {
        this.id = "";
        this.type = type;
        this.title = title;
        this.leftIcon = leftIcon;
        this.textColor = textColor;
        this.iconColor = textColor;
        this.size = size;
        this.info = info;
    }

    public int getIconColor() {
        return iconColor;
    }

    public String getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public String getLeftIcon() {
        return leftIcon;
    }

    public String getRightIcon() {
        return rightIcon;
    }

    public int getSize() {
        return size;
    }

    public int getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public ActionOption getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
