/*
 * Reads and writes the postpone list through the shared DbHelper instance. It derives the user id
 * from the stored login response and returns an empty string when no login is stored.
 */
package app.survey.postpone;

import android.content.Context;

import app.storage2.DbHelper;

import com.valtevel.woworker.beans.PostponeSurvey;
import com.valtevel.woworker.dto.response.ResponseLogin;

import java.util.ArrayList;

public class PostponeSurveyRepository implements PostponeSurveySource {

    private final Context context;
    private final DbHelper postponeStorage;

    public PostponeSurveyRepository(Context context) {
        this.context = context;
        this.postponeStorage = DbHelper.getInstance(context);
    }

    @Override
    public PostponeSurvey getPostponeSurvey() {
        return postponeStorage.getPostponeSurvey();
    }

    @Override
    public void savePostponeSurvey(ArrayList list) {
        postponeStorage.savePostponeSurveys(list);
    }

    @Override
    public String getUserId() {
        ResponseLogin responseLogin = getLogin();
        // The id returned is the login's company id as text, e.g. company 42 gives "42", not a
        // per-user value.
        return responseLogin != null ? String.valueOf(responseLogin.getCompany().getId()) : "";
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }
}
