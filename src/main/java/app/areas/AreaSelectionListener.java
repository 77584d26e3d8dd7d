/*
 * Single-method callback that hands a chosen CompanyArea to its implementer.
 */
package app.areas;

import com.valtevel.woworker.beans.CompanyArea;

public interface AreaSelectionListener {
    void onAreaSelected(CompanyArea area);
}
