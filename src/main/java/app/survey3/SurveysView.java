/*
 * Screen operations the survey presenter can call: open a survey, area or search, show dialogs,
 * menus and share popups, fill the list through an adapter and media items, toggle the empty state
 * and report errors. SurveyFragment implements it, and asFragment exposes the implementor as a
 * Fragment.
 */
package app.survey3;

import base.BaseView;

import ui.player.AutoplayState;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.Document;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

import app.stories.adapter.StoriesAdapter;

public interface SurveysView extends BaseView {

    void openSurvey(Story story);
    void confirmRemoveFavourite(DialogInterface.OnClickListener listener);
    void showMenu(View view, ArrayList optionDataList);
    void openSearch(String originName, String originSection);
    void showPopup(View view, String userName, String userImage, String deepLink, String link, boolean expandedView);
    void setAdapter(StoriesAdapter adapter);
    void setMediaItems(ArrayList storyViewItems);
    void askPinCode();
    void errorService(HappyException e);
    void toggleEmptyView(boolean isEmpty);
    void setAutoplay(AutoplayState autoplayState);
    void openArea(CompanyArea companyArea);
    void confirmDownload(Document document);
    Fragment asFragment();
}
