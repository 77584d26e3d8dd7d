/*
 * Single-method factory that PopupOptionRegistry calls to build the PopupOption for one action.
 */
package app.popup;

import com.valtevel.woworker.beans.PopupOption;

public interface PopupOptionProvider {
    PopupOption create();
}
