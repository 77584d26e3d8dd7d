package documents;

import android.os.Bundle;

import base.ApiBase;
import base.BaseCallback;

import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.api2.PersonalApi;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import app.network2.HttpClients;
import app.network2.LoggingCallback;

import app.util3.JsonResponseParser;

/**
 * Lists the files of a folder of the user's personal documents (/api/personal/documents), sending
 * the folder's PIN when it has one. The reply is the folder's files, or, for a folder behind a PIN,
 * one of the PIN outcomes as its status: 2 the folder asks for the PIN, 3 the user has no PIN yet,
 * 4 the PIN sent was wrong (handed on as types 0, 1 and 2).
 */
public abstract class DocumentUpdateService extends ApiBase {

    public interface UpdateCallback extends BaseCallback {

        /** json is the raw reply, which the caller may keep as its cache. */
        void onDocumentsLoaded(ArrayList documents, Bundle args, String json);

        void onDocumentActionResult(int type, Bundle args);
    }

    public static void update(String json, final Bundle args, final UpdateCallback callback) {
        if (!HttpClients.shouldSendSession(true, json)) {
            callback.failureCall(new BadRequestException());
            return;
        }
        PersonalApi api = HttpClients.getClient().create(PersonalApi.class);

        Call call = api.getDocuments(HttpClients.createJsonBody(json));
        call.enqueue(new LoggingCallback() {
            @Override
            public void handleSuccess(Call call, Response response) {
                try {
                    ApiBase.checkStatusCode(response.code());
                    String body = (String) response.body();
                    int pinOutcome = pinOutcome(body);
                    if (pinOutcome >= 0) {
                        callback.onDocumentActionResult(pinOutcome, args);
                    } else {
                        callback.onDocumentsLoaded(JsonResponseParser.parseDocumentProfiles(body), args, body);
                    }
                } catch (HappyException e) {
                    callback.failureCall(e);
                }
            }

            @Override
            public void handleFailure(Call call, Throwable t) {
                callback.failureCall(new ConnectionServiceException());
            }
        });
    }

    /** The PIN outcome (0 to 2) a reply carries, or -1 for any other reply. */
    private static int pinOutcome(String body) {
        if (body == null) {
            return -1;
        }
        try {
            int status = new JSONObject(body).optInt("status", 1);
            return status >= 2 && status <= 4 ? status - 2 : -1;
        } catch (JSONException e) {
            return -1;
        }
    }
}
