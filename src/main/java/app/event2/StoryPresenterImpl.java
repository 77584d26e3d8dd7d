/*
 * Turns an event request into a save request string built from the logged-in session, app version
 * code and language, then sends it through StoryLoader while reporting progress to the attached
 * StoryView. StoryLoader answers through onStory on success and failureCall on error. Both
 * callbacks do nothing for the view when none is attached. The class also serves the session user
 * data and a profile parsed from local storage.
 */
package app.event2;

import app.event.StoryLoader;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

import android.content.Context;

import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseProfile;
import com.valtevel.woworker.utils.exceptions.HappyException;

import app.event3.EventCreateRequest;

import java.util.ArrayList;

public class StoryPresenterImpl implements StoryPresenter, StoryLoader.StoryCallback
{
    private StoryView view;
    private final DbHelper repository;
    private final Context context;

    public StoryPresenterImpl(Context context) {
        this.context = context;
        repository = DbHelper.getInstance(context);
    }

    @Override
    public void onStory(Story story) {
        // The returned story is not inspected; it only signals that sending is complete.
        if (view != null) {
            view.onSendComplete();
        }
    }

    @Override
    public void saveEvent(String id, EventCreateRequest requestBody, boolean isRecurrent, ArrayList occurrence, int eventType) {
        ResponseLogin data = getUserData();

        // Without a session nothing is built or sent, and the view gets no callback at all.
        if (data != null) {
            String request = RequestBuilder.buildEventSaveRequest(
                    data.getSessionId(),
                    id,
                    requestBody,
                    isRecurrent,
                    occurrence,
                    eventType,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context));

            // Loading is started before the request is sent, so the later completion or failure
            // callbacks always follow it.
            if (view != null) {
                view.startLoading(AppSession.getSessionString("SENDING"), false);
            }

            StoryLoader.load(request, this);
        }
    }


    @Override
    public void failureCall(HappyException e) {
        // Shows the error first, then stops the loading state.
        if(view != null){
            view.errorService(e);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public ResponseProfile getProfile() {
        ResponseLogin user = getUserData();
        if (user == null) {
            return null;
        }
        // Reads the locally stored value keyed by the user's id and parses it into a profile.
        return JsonResponseParser.parseProfileData(repository.getLocalValue(user.getId()));
    }

    @Override
    public void setView(StoryView view) {
        this.view = view;
    }
}
