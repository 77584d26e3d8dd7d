package com.valtevel.woworker.customviews;

import android.app.Activity;
import android.view.View;

/**
 * Keeps an activity together with a set of its views.
 */
public class ViewBundle {
    private Activity activity;
    private View[] views;

    public ViewBundle(Activity activity, View... views){
        this.activity = activity;
        this.views = views;
    }
}
