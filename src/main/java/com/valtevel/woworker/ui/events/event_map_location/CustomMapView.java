/*
 * A MapView that reports touches to AddEventLocationActivity so the pin lifts on press and drops
 * on release, while panning still works.
 */
package com.valtevel.woworker.ui.events.event_map_location;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import org.osmdroid.views.MapView;

public class CustomMapView extends MapView {

    /**
     * Set through setView; the touch handler calls it without a null check.
     */
    private AddEventLocationActivity activity;

    public CustomMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Lift the pin while the map is being dragged and drop it on release
        switch (event.getAction()) {

            case MotionEvent.ACTION_UP:
                activity.animateButtonIn();
                break;

            case MotionEvent.ACTION_DOWN:
                activity.animateButtonOut();
                break;

        }

        // The event still goes to MapView, so dragging and zooming are unaffected by the
        // animations.
        return super.onTouchEvent(event);

    }

    public void setView(AddEventLocationActivity addEventLocationActivity) {
        this.activity = addEventLocationActivity;
    }

}
