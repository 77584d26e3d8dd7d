/*
 * Callback through which an area lookup reports the chosen company area, with its open flags or
 * coworker.
 */
package app.groups;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;

public interface AreaSelectionListener {
    void onCoworkerAreaChosen(CompanyArea area, boolean openChat, Coworker coworker);
    void onAreaChosen(CompanyArea area, boolean openChat, boolean openArea, boolean showError);
}
