/*
 * Receives loaded frame lists or a service error from the frame-loading code.
 */
package app.profile.frames;

import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface FramesView {
    void onFramesLoaded(ArrayList list);
    void errorService(HappyException happyException);
}
