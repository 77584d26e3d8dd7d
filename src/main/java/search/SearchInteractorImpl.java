/*
 * Builds search requests from the stored login session and sends them through HashtagRequest or
 * SearchRequest, acting as the callback for both. searchByType sends an area "show all" request
 * whose reply arrives in onHashtag; searchInArea normalizes hashtags in the text, adds the user's
 * stored subsidiary value and gets its reply in onSearchLoaded. Both searches do nothing when no
 * user is logged in. Every callback forwards to the SearchView given to setView, if any, and then
 * ends its loading state.
 */
package search;

import android.content.Context;
import android.text.TextUtils;

import api.request.HashtagRequest;
import api.request.SearchRequest;
import app.storage2.DbHelper;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.RequestBuilder;

import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.AppUtils;
import com.valtevel.woworker.utils.exceptions.HappyException;

public class SearchInteractorImpl implements SearchInteractor, HashtagRequest.HashtagCallback, SearchRequest.SearchCallback {

    private final Context context;
    private SearchView view;
    private final DbHelper preferences;

    public SearchInteractorImpl(final Context context) {
        this.context = context;
        this.preferences = DbHelper.getInstance(this.context);
    }

    /**
     * A hashtag runs from '#' up to the next space or the end of the text, and each one is passed
     * through AppUtils.removeAccents. Example: "hola #canción" gives start 5, end 13, and the tag
     * is replaced by its accent-free form. "#a#b" with no space counts as a single tag, because
     * the end search skips the second '#'.
     */
    private String formatHashtags(final String textWithTags) {
        // Elimina los acentos en los hashtags ingresados
        String finalText = textWithTags;
        int position = 0;
        while (finalText.indexOf("#", position) != -1) {
            // Busca el inicio del hashtag
            int start = finalText.indexOf("#", position);
            // Busca el final del hashtag
            int end = finalText.indexOf(" ", start);
            if (end == -1) {
                end = finalText.length();
            }
            // Advancing past the current tag keeps the loop moving forward through the text.
            position = end;
            String textToRemove = finalText.substring(start, end);
            String newText = AppUtils.removeAccents(textToRemove);
            // replace swaps every occurrence of that exact tag, so a repeated hashtag is
            // normalized on its first match.
            finalText = finalText.replace(textToRemove, newText);
        }
        return finalText;
    }

    @Override
    public void searchByType(final String areaId, final int type) {
        final ResponseLogin user = getUserData();
        if (user != null) {
            String request = RequestBuilder.buildAreaShowAllRequest(user.getSessionId(), areaId, type, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showMessage(AppSession.getSessionString("SEARCHING"));
            }
            // The show-all reply comes back through onHashtag, not onSearchLoaded.
            HashtagRequest.requestHashtag(request, true, this);
        }
    }

    @Override
    public void searchInArea(final String text, final String areaId, final int type) {
        // Null or empty text sends nothing, so no callback will end the view's loading state.
        if (TextUtils.isEmpty(text)) return;

        ResponseLogin user = getUserData();
        if (user != null) {
            final String finalText = formatHashtags(text);

            // The selected subsidiary is read from local storage, keyed by the user's id.
            String subsidiarySelected = preferences.getSubValue(user.getId());
            String searchRequest = RequestBuilder.buildAreaTextRequest(user.getSessionId(), areaId, finalText, subsidiarySelected, type, ContextUtils.getVersionCode(context), ContextUtils.getLanguage(context));
            if (view != null) {
                view.showMessage(AppSession.getSessionString("SEARCHING"));
            }
            SearchRequest.requestSearch(searchRequest, this);
        }
    }

    @Override
    public void setView(final SearchView view) {
        this.view = view;
    }

    @Override
    public void onHashtag(final ResponseHashtag hashtag) {
        if (view != null) {
            view.showHashtag(hashtag);
            view.finishLoading();
        }
    }

    @Override
    public void failureCall(final HappyException exception) {
        if (view != null) {
            view.errorService(exception);
            view.finishLoading();
        }
    }

    @Override
    public ResponseLogin getUserData() {
        // Returns null when there is no stored session; both searches check for that before
        // building a request.
        return ResponseLogin.getInstance(context);
    }
    
    @Override
    public void onSearchLoaded(ResponseSearch searchResponse) {
        if (view != null) {
            view.showSearchResults(searchResponse);
            view.finishLoading();
        }
    }
}
