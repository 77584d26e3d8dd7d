package com.melnenix.library.indicatorseekbar;

/**
 * Stand-in for the seek state handed to OnSeekChangeListener.onSeeking by the product's vendored
 * IndicatorSeekBar fork (not in the tree and not served by the registries here).
 */
public class SeekParams {

    /** The value rounded to a whole number. */
    public final int progress;

    SeekParams(float value) {
        this.progress = Math.round(value);
    }
}
