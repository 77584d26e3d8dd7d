/*
 * Keeps two strings given once to the constructor and hands them back through getters; no method
 * changes them afterwards.
 */
package com.valtevel.woworker.customviews;

/**
 * Immutable pair of two strings.
 */
public class TextAttributes {
    private String first;
    private String second;

    public TextAttributes(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
