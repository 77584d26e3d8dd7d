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

    void setEnabled(boolean flag);

    void showOptions(int labelRes, ArrayList choices, boolean isBold);

    void hideKeyboard();

    void clearFields();

    void setButtonEnabled(boolean flag);

    void showTitle(String message);

    void setPasswordVisible(boolean isVisible);

    void showChoices(String[] choices);

    void setSwitchChecked(boolean checked);

    void setFingerprintVisible(boolean visible);

    void showCancel();

    void setSectionVisibility(boolean show, boolean animate);

    void showDetail(boolean isError, String message);

    void setProgressVisible(boolean visible);

    void setEmailValid(boolean isValid);

    void setTabSelected(boolean isSelected, int position);

    /**
     * Takes the cached data, a message, whether to reload, and the current session login, all in
     * one call.
     */
    void showProfile(String cachedData, String message, boolean reload, ResponseLogin sessionData);

    void setLinkVisible(boolean visible);

    void showCopyMessage(String sessionString);

    void openLink();

    /**
     * The flags and the language name are passed together so the screen can update its status in a
     * single call.
     */
    void applyStatus(boolean isLoading, boolean canChange, boolean status, String languageName);

    /**
     * The listener runs when the action button with the given title is tapped.
     */
    void showAction(String buttonTitle, View.OnClickListener listener);

    void showSubtitle(String message);

    void startActivityIntent(Intent intent);

    void onError(HappyException exception);

    void setFlags(boolean isEnabled, boolean isEnabledNotification);

    void setNotifications(boolean flag);

    void onReset();

    void setSyncEnabled(boolean flag);

    void setVisible(boolean visible);

    void setPrivate(boolean privateChat);

    void setSelected(boolean flag);

    void setDisplayMode(int index);
}
