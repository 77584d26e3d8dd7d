/*
 * Contract for a screen that shows one CompanyArea: it toggles its button and loading state,
 * reports HappyException errors, shows an AreaAdapter, and opens or details an area.
 */
package app.session;

import app.area.AreaAdapter;
import base.BaseView;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.utils.exceptions.HappyException;

public interface AreaDetailView extends BaseView {

   void setButtonEnabled(boolean enabled);

   void errorService(HappyException happyException);

   void showPermissions(AreaAdapter areaAdapter);

   void setLoadingVisible(boolean visible);

   void openArea(CompanyArea companyArea);

    void showAreaDetails(CompanyArea area);
}
