/*
 * Runs hashtag searches for the logged-in user and hands the results to a HashtagView. search
 * sends the request through HashtagRequest with itself as callback, and onHashtag forwards the
 * list to the listener. failureCall does nothing, so the listener hears nothing on error.
 */
package hashtag;

import android.content.Context;
import android.text.TextUtils;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import api.request.HashtagRequest;
import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

public class HashtagSearchInteractor implements HashtagSearch, HashtagRequest.HashtagCallback {

    private final Context context;
    private final DbHelper prefs;
    private HashtagView listener;

    public HashtagSearchInteractor(Context context) {
        this.context = context;
        this.prefs = DbHelper.getInstance(context);
    }

    @Override
    public void search(String searchText) {
        // With no login, no request is sent and no callback follows.
        ResponseLogin user = getLogin();
        if (user != null) {
            String text = searchText;
            // Null or empty text falls back to the value cached under this user's id.
            if (TextUtils.isEmpty(text))
                text = this.prefs.getValue(CacheKeys.keyForUser(user.getId()));

            HashtagRequest.requestHashtag(RequestBuilder.buildAreaShowAllRequest(
                    user.getSessionId(),
                    text,
                    0,
                    ContextUtils.getVersionCode(context),
                    ContextUtils.getLanguage(context)), false, this);
        }
    }

    @Override
    public void setListener(HashtagView listener) {
        this.listener = listener;
    }

    public ResponseLogin getLogin() {
        return ResponseLogin.getInstance(context);
    }

    @Override
    public void onHashtag(ResponseHashtag responseHashtag) {
        // setListener must have been called before a result arrives, since the listener is used
        // without a null check.
        listener.showHashtags(responseHashtag.getHashtags());
    }

    @Override
    public void failureCall(HappyException error) {
    }
}
