/*
 * Fetches the advanced wall and, when a server experiment flag is on, records a group timestamp in
 * the background before sending. fetchWall first calls checkVisualizations, which reads group and
 * timestamp from the caller's Bundle. It passes them through mapGroupCode into a
 * BackgroundExecutor that runs the SetGroupTimestamp use case through DispatcherRunner. The wall
 * request itself is then posted to getAdvancedWall, and the parsed ResponseWall, the Bundle and
 * the raw JSON go to WallCallback.onWallLoaded. Every error reaches onError2.
 */
package api.request;

import android.content.Context;
import android.os.Bundle;

import com.valtevel.woworker.beans.ServerExperiments;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseWall;
import com.valtevel.woworker.utils.exceptions.BadRequestException;
import com.valtevel.woworker.utils.exceptions.ConnectionServiceException;
import com.valtevel.woworker.utils.exceptions.HappyException;

import org.koin.java.KoinJavaComponent;

import app.api2.MainApi;
import app.network2.HttpClients;
import app.network2.LoggingCallback;
import app.threading.BackgroundExecutor;
import app.util3.DispatcherRunner;
import app.util3.JsonResponseParser;
import usecases.SetGroupTimestamp;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.Call;
import base.ApiBase;
import base.BaseCallback;

public abstract class WallRequest extends ApiBase {

    public interface WallCallback extends BaseCallback {
        void onError2(HappyException error);
        void onWallLoaded(ResponseWall response, Bundle extras, String jsonResponse);
    }

    /**
     * Order matters: the visualization step runs before shouldSendSession is checked, so it
     * happens even when the wall request is then refused.
     */
    public static void fetchWall(String jsonRequest, Bundle localExtras, WallCallback callback) {

        // When the experiment is on, localExtras must be non-null and hold numeric strings under
        // "group" and "timestamp"; otherwise parsing throws here, before any request is made.
        checkVisualizations(localExtras);

        MainApi api = HttpClients.getClient().create(MainApi.class);
        if (HttpClients.shouldSendSession(true, jsonRequest)) {
            // The enqueued call runs apart from the background visualization work, and neither
            // waits for the other.
            api.getAdvancedWall(HttpClients.createJsonBody(jsonRequest)).enqueue(new LoggingCallback() {

                @Override
                public void handleFailure(Call call, Throwable t) {
                    callback.onError2(new ConnectionServiceException());
                }

                @Override
                public void handleSuccess(Call call, Response response) {
                    try {
                        ApiBase.checkStatusCode(response.code());
                        ResponseWall responseWall = JsonResponseParser.parseWall((String) response.body());
                        // localExtras, the same Bundle read by checkVisualizations, is returned
                        // unchanged with the result.
                        callback.onWallLoaded(responseWall, localExtras, (String) response.body());
                    } catch (HappyException e) {
                        callback.onError2(e);
                    }
                }
            });
        } else {
            // Runs synchronously, and the visualization has already been scheduled by then.
            callback.onError2(new BadRequestException());
        }
    }

    // region send visualizations

    // 1 becomes -1 and -11 becomes -4; every other code is kept
    private static int mapGroupCode(int group) {
        int mappedGroup;
        // Example: group 1 gives -1, group -11 gives -4, and group 5 falls through to the last
        // branch and stays 5.
        if (group == 1) {
            mappedGroup = -1;
        } else if (group == -2 || group == -3) {
            // -2 and -3 come out unchanged, the same result the last branch would give them.
            mappedGroup = group;
        } else {
            mappedGroup = group == -11 ? -4 : group;
        }
        return mappedGroup;
    }

    private static Object invokeVisualization(int group, long timestamp, Continuation continuation) {
        // The use case is looked up from Koin on every call rather than held in a field.
        SetGroupTimestamp setGroupTimestamp = KoinJavaComponent.get(SetGroupTimestamp.class);
        // invoke takes a Continuation and returns Object, the Java view of a Kotlin suspend
        // function; the result is handed straight back to the caller.
        return setGroupTimestamp.invoke(group, timestamp, continuation);
    }

    private static void dispatchVisualization(int group, long timestamp) {
        // DispatcherRunner supplies the Continuation that invokeVisualization passes on to the use
        // case.
        DispatcherRunner.run(continuation -> invokeVisualization(group, timestamp, continuation));
    }

    private static void scheduleVisualization(int group, long timestamp) {
        // The group is mapped before the lambda, so the lambda captures an already mapped final
        // value.
        final int mappedGroup = mapGroupCode(group);
        // A new executor is created for each call; nothing here keeps or reuses it.
        BackgroundExecutor executor = new BackgroundExecutor();
        executor.runAndQuit(() -> {
            dispatchVisualization(mappedGroup, timestamp);
        });
    }

    private static void checkVisualizations(Bundle localExtras) {
        // The application Context comes from Koin, not from the caller.
        Context appContext = KoinJavaComponent.get(Context.class);
        // The flag is looked up by the logged-in user's id from ResponseLogin; when it is false
        // the Bundle is not read at all.
        if (ServerExperiments.getInstace(appContext).getVisualizations(ResponseLogin.getInstance(appContext).getId())) {
            // getString returns the stored text; a missing key gives null, which Long.parseLong
            // rejects.
            String stringTimestamp = localExtras.getString("timestamp");
            // Example: group "1" and timestamp "12345" give mapped group -1 and timestamp 12345
            // for the background task.
            scheduleVisualization((Integer.parseInt(localExtras.getString("group"))), Long.parseLong(stringTimestamp));
        }
    }

    // endregion
}
