/*
 * Survey data source that keeps the given context and the instance DbHelper.getInstance returns
 * for it.
 */
package app.survey2;

import android.content.Context;

import app.storage2.DbHelper;

class SurveySessionStore implements SurveyDataSource {

    private final DbHelper preferences;
    private final Context context;

    public SurveySessionStore(Context context) {
        this.context = context;
        preferences = DbHelper.getInstance(context);
    }
}
