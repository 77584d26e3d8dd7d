/*
 * Turns notification extras into a navigation action. route parses the bundle into a DeepLinkData
 * held in params, then checks that the stored login belongs to the same client id. On a match it
 * routes; otherwise it asks the callback to redirect. routeTo tries DeepLinkHandler's types first
 * and then numeric types: some go to the callback as category openings, and the rest become an
 * intent from DeepLinkRouter. That intent is started directly or, for type 16, launched for a
 * result whose working-hours status is handed back to the activity. params is shared state, so
 * routeWithParams needs route to have run first.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.ActivityOptionsCompat;

import app.base.BaseActivity;
import app.deeplink2.DeepLinkHandler;

import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWorkingHoursStatus;
import com.valtevel.woworker.ui.main.navigation.MainLeftActivity;

import androidx.activity.result.ActivityResult;

import navigation.DeepLinkData;
import navigation.DeepLinkRouter;

public class NotificationRouter {
    private final NavigationCallback callback;
    private final Activity activity;
    private final boolean allowCallbacks;
    private DeepLinkData params;

    public NotificationRouter(Activity activity, NavigationCallback callback, boolean allowCallbacks) {
        this.callback = callback;
        this.activity = activity;
        this.allowCallbacks = allowCallbacks;
    }

    /**
     * Only an OK result carrying a working_hours_status extra has an effect, and the activity must
     * then be a MainLeftActivity or the cast fails.
     */
    private void handleActivityResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                ResponseWorkingHoursStatus status = (ResponseWorkingHoursStatus) data.getSerializableExtra("working_hours_status");
                if (status != null) {
                    ((MainLeftActivity) activity).onStatusLoaded(status);
                }
            }
        }
    }


    /**
     * A missing key gives an empty string, while a key present with a null value still yields
     * null.
     */
    private String getStringOrEmpty(Bundle bundle, String key) {
        if (bundle.containsKey(key))
            return bundle.getString(key);
        else
            return "";
    }

    /**
     * Returns false when no login is stored, so a signed-out user is always redirected. Otherwise
     * it compares the stored company id with the client id parsed into params.
     */
    private boolean isLoggedInUser() {
        boolean result = false;
        ResponseLogin responseLogin = ResponseLogin.getInstance(activity);
        if (responseLogin != null) {
            result = responseLogin.getCompany().getId().equals(params.getClientId());
        }
        return result;
    }

    private void parseParams(Bundle extras) {

        String identifier = getStringOrEmpty(extras, "identifier");
        String type = getStringOrEmpty(extras, "type");
        String clientId = getStringOrEmpty(extras, "client_id");
        String category = getStringOrEmpty(extras, "category");
        String option = getStringOrEmpty(extras, "option");

        // category_id replaces category whenever the key exists, even when its value is empty:
        // category "3" with an empty category_id ends as "-1".
        if (extras.containsKey("category_id")) {
            category = getStringOrEmpty(extras, "category_id");
        }
        String categoryId = TextUtils.isEmpty(category)
                ? String.valueOf(-1)
                : category;

        params = new DeepLinkData(identifier, type, clientId, categoryId, option);
    }

    public void route(Bundle bundle) {
        parseParams(bundle);

        if (isLoggedInUser()) {
            routeWithParams();
        } else {
            if (callback != null) {
                callback.onRedirect("", params.getClientId());
            }
        }
    }

    public void routeWithParams() {
        routeTo(params);
    }

    public void routeTo(DeepLinkData data) {

        if (data.getType() != null) {
            DeepLinkHandler handler = new DefaultDeepLinkRouter();

            Intent intent = null;
            Bundle bundle = null;
            int RESULT_CODE = 0;

            // Types the handler claims never reach the numeric checks below, so its list takes
            // precedence.
            if (handler.canHandle(data.getType())) {
                intent = handler.buildIntent(data,activity);
            } else {

                // From here on the type must be numeric; a non-numeric type is ignored.
                // Type 0 is ignored.
                try {
                    if (Integer.parseInt(data.getType()) == 0) {
                        return;
                    }
                } catch (NumberFormatException e) {
                    return;
                }
                // With allowCallbacks false, these five types fall through to DeepLinkRouter and
                // open as intents instead.
                if (allowCallbacks && (4 == Integer.parseInt(data.getType())
                        || 5 == Integer.parseInt(data.getType())
                        || 7 == Integer.parseInt(data.getType())
                        || 9 == Integer.parseInt(data.getType())
                        || 15 == Integer.parseInt(data.getType()))) {
                    // Without a callback the intent stays null and nothing is opened.
                    if (callback != null) {
                        this.callback.openCategory(data.getType(), data.getIdentifier(), data.getCategory());
                    }
                } else {
                    intent = new DeepLinkRouter().buildIntent(data,activity);
                    if (22 == Integer.parseInt(data.getType())) {
                        bundle = ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out).toBundle();
                    }
                    // This check compares text, so "016" parses as 16 but still gets a plain start
                    // without a result.
                    if (data.getType().equals(String.valueOf(16))) {
                        RESULT_CODE = Integer.parseInt(data.getType());
                    }
                }
            }

            if (intent != null) {
                // A zero code means a plain start, with the fade bundle for type 22 and a null
                // bundle otherwise. Any other code needs the activity to be a BaseActivity.
                if (RESULT_CODE == 0){
                    activity.startActivity(intent,bundle);
                } else{
                    ((BaseActivity) activity).launchIntentWithOptions(intent, result -> handleActivityResult(result),
                            ActivityOptionsCompat.makeCustomAnimation(activity, android.R.anim.fade_in, android.R.anim.fade_out));
                }
            }
        }
    }

}
