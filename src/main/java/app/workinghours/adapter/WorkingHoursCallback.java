/*
 * Single-method callback that passes a text message to a listener.
 */
package app.workinghours.adapter;

public interface WorkingHoursCallback {

    void onMessage(String message);
}
