/*
 * Callbacks a save operation reports to: loading start and end, success, and service failure.
 */
package app.event2;

import com.valtevel.woworker.utils.exceptions.HappyException;

public interface StoryView {
    void onSendComplete();
    void startLoading(String message, boolean lockRotation);
    void errorService(HappyException e);
    void finishLoading();
}
