/*
 * Notified when a row's SwipeMenu is opened or closed.
 */
package app.swipe2;

import com.melnenix.library.swipelist.SwipeMenu;

public interface ItemSwipeListener {
    void onSwipeOpened(SwipeMenu item);
    void onSwipeClosed(SwipeMenu item);
}
