package com.melnenix.library.indicatorseekbar;

import android.content.Context;

/**
 * Stand-in for the builder of the product's vendored IndicatorSeekBar fork (not in the tree and
 * not served by the registries here): the range and colours of a bar made in code.
 */
public class Builder {

    final Context context;
    float max = 100f;
    float min = 0f;
    int thumbColor = 0xFF009688;
    int trackProgressColor = 0xFF009688;
    int indicatorColor = 0xFF009688;

    Builder(Context context) {
        this.context = context;
    }

    public Builder max(float max) {
        this.max = max;
        return this;
    }

    public Builder min(float min) {
        this.min = min;
        return this;
    }

    public Builder thumbColor(int color) {
        thumbColor = color;
        return this;
    }

    public Builder trackProgressColor(int color) {
        trackProgressColor = color;
        return this;
    }

    public Builder indicatorColor(int color) {
        indicatorColor = color;
        return this;
    }

    public IndicatorSeekBar build() {
        return new IndicatorSeekBar(this);
    }
}
