/*
 * Looks up company areas using the cached login and a selection session. findArea first checks the
 * user's company and then asks the AreaSelectionPresenter, which reports results back through
 * onAreaChosen to the DestinationPresenter. Area ids are written to DbHelper under either the
 * shared selected-company key or a per-user last-area key. The constructor calls getUserData, so
 * the login must be readable before the session is built.
 */
package app.destination;

import android.app.Activity;

import app.groups.AreaSelectionListener;
import app.groups.AreaSelectionPresenter;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.AppUtils;

public class AreaStore implements AreaSource, AreaSelectionListener {

    private final Activity activity;
    private final DbHelper preferences;
    /**
     * Built once with the login from construction time; refreshSession pushes a reloaded login
     * into it.
     */
    private final AreaSelectionPresenter session;
    private DestinationPresenter presenter;

    public AreaStore(Activity activity, DestinationPresenter presenter) {
        this.activity = activity;
        this.presenter = presenter;
        this.preferences = DbHelper.getInstance(activity);
        this.session = new AreaSelectionPresenter(activity, getUserData(), this);
    }

    @Override
    public void refreshSession() {
        // Reloads the login and reapplies the company's three theme colors, so the reloaded user
        // must have a company.
        ResponseLogin user = ResponseLogin.reload(activity);
        session.setLogin(user);
        AppUtils.applyThemeColors(user.getCompany().getColor(), user.getCompany().getSecondColor(), user.getCompany().getThirdColor());
    }

    @Override
    public CompanyArea findArea(String id, boolean isChat, boolean pendingAccount) {
        CompanyArea area = null;
        ResponseLogin user = getUserData();
        if (user != null) {
            area = user.getCompany().getAreaById(id);
            if (area == null) {
                // The fallback runs only for ids missing from the company's area list.
                area = session.getArea(id, isChat, false, pendingAccount, 1550);
            }
        }
        return area;
    }

    @Override
    public void saveLastArea(String areaId) {
        preferences.putValue(CacheKeys.selectedCompanyKey(), areaId);
    }

    @Override
    public void saveUserArea(String areaId) {
        // Does nothing without a logged-in user, because the key is built from the user id.
        ResponseLogin user = getUserData();
        if (user != null) {
            preferences.putValue(CacheKeys.lastAreaKey(user.getId()), areaId);
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(activity);
    }

    @Override
    public void onAreaChosen(final CompanyArea area, final boolean isChat, final boolean noPermission, final boolean pendingAccount ) {
        if (presenter != null) {
            presenter.onAreaResolved(area, isChat, pendingAccount);
        }
    }

    @Override
    public void onCoworkerAreaChosen(CompanyArea group, boolean chatSelected, Coworker coworker) {}
}
