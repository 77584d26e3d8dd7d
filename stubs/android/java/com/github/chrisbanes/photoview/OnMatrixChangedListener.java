package com.github.chrisbanes.photoview;

import android.graphics.RectF;

/**
 * Part of the PhotoView stand-in (PhotoView is not served by the registries here): told the
 * picture's displayed bounds each time a zoom or pan changes them.
 */
public interface OnMatrixChangedListener {

    void onMatrixChanged(RectF rect);
}
