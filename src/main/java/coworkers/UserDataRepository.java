/*
 * Supplies the logged-in user's login data by asking ResponseLogin for the instance tied to the
 * context given at construction.
 */
package coworkers;

import android.content.Context;

import app.storage2.DbHelper;

import com.valtevel.woworker.dto.response.ResponseLogin;

public class UserDataRepository implements UserDataSource {
    private final DbHelper sessionHelper;
    private final Context context;
    public UserDataRepository(Context context) {
        this.context = context;
        this.sessionHelper = DbHelper.getInstance(context);
    }
    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }
}
