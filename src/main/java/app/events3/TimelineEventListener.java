/*
 * Declares the callbacks through which timeline events report edits: changes to start, end, scale,
 * colour, style, title and shape, plus being added at a position, selected or removed. Each
 * callback receives the affected event, and also the new value where one applies.
 */
package app.events3;

import timeline.EventColor;
import timeline.EventPosition;
import timeline.EventShape;
import timeline.EventStyle;
import timeline.TimelineEvent;

public interface TimelineEventListener {
    void onStartChanged(TimelineEvent event, float start);
    void onScaleChanged(TimelineEvent event, float scale);
    void onColorChanged(TimelineEvent event, EventColor eventColor);
    void onStyleChanged(TimelineEvent event, EventStyle eventStyle);
    void onTitleChanged(TimelineEvent event, String title);
    void onEventAdded(TimelineEvent event, EventPosition eventPosition);
    void onEventSelected(TimelineEvent event);
    void onEndChanged(TimelineEvent event, float end);
    void onEventRemoved(TimelineEvent event);
    void onEventShapeChanged(TimelineEvent event, EventShape shape);
}
