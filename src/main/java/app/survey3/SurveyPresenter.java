/*
 * Callbacks the interactor and fragment use to drive the survey feed: loading state, paging,
 * reload, row removal, downloads, pin entry and error reporting, plus the activity needed for
 * downloads.
 */
package app.survey3;

import android.app.Activity;

import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public interface SurveyPresenter {

    void setLoadingMore(boolean loadingMore);
    void sendPin(String pinCode);
    boolean canLoadMore();
    void reload();
    void download(Document document);
    void removeItem(int position);
    void errorService(HappyException e);
    void finishLoading();
    Activity getActivity();
    void showSurveys(ArrayList surveyList);
    void startLoading(String message, boolean canExit);
}
