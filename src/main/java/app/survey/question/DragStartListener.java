/*
 * Callback interface a list uses to ask that dragging of a RecyclerView row begin.
 */
package app.survey.question;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
    void onStartDrag(RecyclerView.ViewHolder viewHolder);
}
