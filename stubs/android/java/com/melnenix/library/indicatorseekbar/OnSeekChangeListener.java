package com.melnenix.library.indicatorseekbar;

/**
 * Stand-in for the listener of the product's vendored IndicatorSeekBar fork (not in the tree and
 * not served by the registries here): a touch starts, the value moves, the touch ends.
 */
public interface OnSeekChangeListener {

    void onStartTrackingTouch(IndicatorSeekBar seekBar);

    void onSeeking(SeekParams seekParams);

    void onStopTrackingTouch(IndicatorSeekBar seekBar);
}
