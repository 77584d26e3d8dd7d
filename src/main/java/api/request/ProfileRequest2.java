/*
 * Loads a user's profile and delivers it either with the raw body or with context objects supplied
 * by the caller. Both public entry points lead into the private fetchProfile, which gates on
 * shouldSendSession and enqueues getProfile. On a good reply, it picks the callback method by the
 * callback's runtime type. fetchProfileWithContext first saves its PlaceholderText and
 * LinkListener in static fields. The plain fetchProfile overload reads those fields, so it passes
 * whatever the most recent context call stored, or null if none has run. Errors go to failureCall.
 */
package api.request;

import app.api2.MainApi;
import app.links.LinkListener;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.util3.JsonResponseParser;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;
import pdfdownload.WikiTextTranslator.PlaceholderText;
import base.ApiBase;
import base.BaseCallback;
import retrofit2.Call;
import retrofit2.Response;

public abstract class ProfileRequest2 extends ApiBase {

    /**
     * Used when the caller wants the parsed profile plus the unparsed body string.
     */
    public interface ProfileCallback extends BaseCallback {

        void onProfileLoaded(ResponseProfile response, String rawResponse);

    }

    /**
     * Receives the parsed profile along with the accountInfo and userSettings that were passed to
     * the private fetchProfile.
     */
    public interface ProfileWithContextCallback extends BaseCallback {

        void onProfileWithContextLoaded(ResponseProfile response, PlaceholderText accountInfo,
                                        LinkListener userSettings);

    }

    /**
     * Shared static state: a later fetchProfileWithContext overwrites these values, but each
     * reply hands back the context passed with its own call.
     */
    private static PlaceholderText accountInfo;
    private static LinkListener userSettings;

    /**
     * These package-private accessors are how the public fetchProfile reads the stored context.
     */
    static PlaceholderText getAccountInfo() {
        return accountInfo;
    }

    static LinkListener getUserSettings() {
        return userSettings;
    }

    /**
     * Stores the context before sending; the reply hands back these arguments.
     */
    public static void fetchProfileWithContext(String userId, PlaceholderText accountInfo,
                                               LinkListener userSettings,
                                               final ProfileWithContextCallback callback) {
        ProfileRequest2.accountInfo = accountInfo;
        ProfileRequest2.userSettings = userSettings;
        fetchProfile(userId, callback, accountInfo, userSettings);
    }

    /**
     * The callback passed here must implement ProfileWithContextCallback or ProfileCallback;
     * otherwise the cast on success throws ClassCastException.
     */
    public static void fetchProfile(String userId, final BaseCallback callback) {
        fetchProfile(userId, callback, getAccountInfo(), getUserSettings());
    }

    /**
     * Takes BaseCallback so that both callback kinds share one path; the branch on success decides
     * which method runs.
     */
    private static void fetchProfile(String userId, final BaseCallback callback,
                                     final PlaceholderText accountInfo,
                                     final LinkListener userSettings) {
        MainApi api = createService(HttpClients.getClient(), MainApi.class, false);

        // When blocked, no request goes out and BadRequestException is reported synchronously.
        if(HttpClients.shouldSendSession(true, userId)) {
            api.getProfile(HttpClients.createJsonBody(userId))
                    .enqueue(new LoggingCallback() {
                        @Override
                        public void handleFailure(Call apiCall, Throwable throwable) {
                            callback.failureCall(new ConnectionServiceException());
                        }

                        @Override
                        public void handleSuccess(Call apiCall, Response apiResponse) {
                            try {
                                checkResponseCode(apiResponse.code());
                                ResponseProfile response = JsonResponseParser
                                        .parseProfile((String) apiResponse.body());
                                // ProfileWithContextCallback is tested first, so a callback
                                // implementing both interfaces gets only
                                // onProfileWithContextLoaded. Any other callback is cast to
                                // ProfileCallback and also receives the body string.
                                if(callback instanceof ProfileWithContextCallback)
                                    ((ProfileWithContextCallback) callback)
                                            .onProfileWithContextLoaded(response, accountInfo,
                                                    userSettings);
                                else
                                    ((ProfileCallback) callback).onProfileLoaded(response,
                                            (String) apiResponse.body());
                            } catch (HappyException e) {
                                callback.failureCall(e);
                            }
                        }
                    });
        } else {
            callback.failureCall(new BadRequestException());
        }
    }

}
