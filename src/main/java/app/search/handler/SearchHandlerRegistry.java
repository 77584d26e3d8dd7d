/*
 * Maps each search section's key to the handler that binds and opens its results. Most keys are
 * localized session strings read once here; three are fixed literals. Several sections share a
 * handler class, but each key gets its own instance. If two session strings resolve to the same
 * text, the later put replaces the earlier handler.
 */
package app.search.handler;

import android.app.Activity;

import java.util.HashMap;

import app.util3.AppSession;

public class SearchHandlerRegistry {

    private final HashMap handlers = new HashMap<String, SearchResultHandler>();

    public SearchHandlerRegistry(Activity activity) {
        handlers.put(AppSession.getSessionString("DOCUMENTS"), new DocumentResultHandler(activity));
        handlers.put(AppSession.getSessionString("MEMBERS"), new CoworkerResultHandler(activity));
        handlers.put(AppSession.getSessionString("PUBLICATIONS"), new UserStoryResultHandler(activity));
        // Publications, ideas and suggestions all display and open as user stories.
        handlers.put(AppSession.getSessionString("IDEAS"), new UserStoryResultHandler(activity));
        handlers.put(AppSession.getSessionString("SUGGESTIONS"), new UserStoryResultHandler(activity));
        handlers.put(AppSession.getSessionString("POSTS"), new PostResultHandler(activity));
        handlers.put(AppSession.getSessionString("SURVEYS"), new SurveyResultHandler(activity));
        handlers.put(AppSession.getSessionString("EVENTS"), new EventResultHandler(activity));
        handlers.put(AppSession.getSessionString("SKILLS"), new CoworkerResultHandler(activity));
        handlers.put(AppSession.getSessionString("COMPETENCES"), new CoworkerResultHandler(activity));
        handlers.put(AppSession.getSessionString("GROUPS"), new GroupResultHandler(activity));
        handlers.put("Hashtag", new HashtagResultHandler(activity));
        handlers.put("Wikis", new WikiResultHandler(activity));
        handlers.put("SearchMore", new SearchMoreHandler(activity));
    }

    /**
     * Returns null for a key with no registered handler.
     */
    public SearchResultHandler getHandler(String searchForKey) {
        return (SearchResultHandler) handlers.get(searchForKey);
    }
}
