package app.login2;

import base.BaseView;

import android.content.Intent;
import android.view.View;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

/**
 * View contract for the login screen, extending BaseView with controls for visibility, enabled
 * state, dialogs and navigation.
 */
public interface LoginScreen extends BaseView {

    void setSessionsVisible(boolean flag);

    void showSpinner(int index, ArrayList<String> values, boolean visible);

    void bindClearCacheButton();

    void clearSessions();

    void setNotificationsVisible(boolean flag);

    void showFooterText(String message);

    void setCacheVisible(boolean isVisible);

    void showSingleChoiceDialog(String[] choices);

    void setSharingChecked(boolean checked);

    void setPhotosVisible(boolean visible);

    void bindWikiButton();

    void setBlockUserVisible(boolean show, boolean isFirst);

    void showAccountInfo(boolean visible, String message);

    void setFavouritesVisible(boolean visible);

    void setFeatureOneVisible(boolean isValid);

    void showOptions(boolean visible, int index);

    /**
     * Takes the picture, the name, whether the row can be picked, and the login it stands for, all
     * in one call.
     */
    void addSessionItem(String title, String subtitle, boolean isActiveSession, ResponseLogin profile);

    void setLogoutVisible(boolean visible);

    void onSettingsSaved(String lang);

    void showFeatureTwo();

    /**
     * The flags and the text are passed together so the screen can update its battery row in a
     * single call.
     */
    void showDeleteOptions(boolean visible, boolean showInfo, boolean showExtra, String extraText);

    /**
     * The listener runs when the action button with the given title is tapped.
     */
    void showActionButton(String buttonTitle, View.OnClickListener listener);

    void showSubtitle(String message);

    void startIntent(Intent intent);

    void showError3(HappyException exception);

    void showPhotoSwitch(boolean visible, boolean checked);

    void setFeatureFiveVisible(boolean flag);

    void applyTextColors();

    void setFeatureFourVisible(boolean flag);

    void setFeatureThreeVisible(boolean visible);

    void setAccountLabel(boolean visible);

    void setChooseAccountVisible(boolean flag);

    void onSelectionChanged(int position);
}
