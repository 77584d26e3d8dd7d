/*
 * Drives a RecyclerView of coworkers. It first fills the list from a JSON string cached in
 * DbHelper, then asks the server for fresh data through one of three request paths, chosen by
 * loadMode. Each setup method builds a CoworkerListAdapter with its own click handlers, reads the
 * matching cache entry and fires a first request for 50 items. More results are fetched by asking
 * again with double the shown count, and an accepted reply replaces the whole list rather than
 * appending to it. The request callbacks drop stale or unchanged replies, store fresh ones in the
 * cache, update the views and reset the canLoadMore and adapter loading flags that the scroll
 * listener relies on.
 */
package app.coworkers;

import base.BaseView;

import api.request.BundleRequest;
import api.request.ListWithBundleRequest;
import api.request.ListWithStringRequest;
import api.request.LoadCoworkersRequest;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valtevel.woworker.beans.Coworker;
import com.valtevel.woworker.beans.UserInfo;
import com.valtevel.woworker.dto.response.ResponseCoworkers;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;

import app.storage2.CacheKeys;
import app.storage2.DbHelper;
import app.util3.AppLogger;
import app.util3.AppSession;
import app.util3.ContextUtils;
import app.util3.JsonResponseParser;
import app.util3.RequestBuilder;

/**
 * Receives the replies of every request it starts; the Bundle or text sent with each request comes
 * back in the callback and is used to match the reply to the request.
 */
public class CoworkerListController implements LoadCoworkersRequest.LoadCoworkersCallback,
        ListWithBundleRequest.ListBundleCallback,
        ListWithStringRequest.ListStringCallback,
        BundleRequest.BundleCallback {

    private Activity activity;
    private ResponseLogin login;
    private RecyclerView recyclerView;
    private CoworkerListAdapter adapter;
    /**
     * Current full result list, raw-typed and holding Coworker objects; an accepted reply replaces
     * it outright, and the code checks for null because a parse or reply can yield no user list.
     */
    private ArrayList coworkers;
    private CoworkerListener callback;
    private View emptyView;
    private ProgressBar progressBar;
    private BaseView loadingListener;
    private int teamId;
    /**
     * Size of the list last shown; paging requests ask for count * 2, so with 50 shown the next
     * request asks for 100.
     */
    private int count;
    private String filterText;
    private String searchText;
    private String searchKey;
    private int searchMode;
    private AlertDialog dialog;
    /**
     * Last cached string or server token seen; a reply whose token equals it is treated as
     * unchanged and is not applied.
     */
    private String lastSyncToken;
    private DbHelper cacheStore;
    /**
     * Values of loadMode for the key-based path and the plain paged path; loadMode 1 stands for
     * the loadCoworkers path and 0 means no setup method has run yet.
     */
    private int modeTeam = 2;
    private int modeSearch = 3;
    /**
     * Limit sent in the most recent request; isListComplete compares the list size with it to tell
     * whether the server ran out of items.
     */
    private int offset = 0;
    private String cacheKey = "";
    private int filterType = -1;
    /**
     * Cleared by the scroll listener when it starts a request and set again by the reply and error
     * callbacks, so one long scroll does not queue several requests.
     */
    private boolean canLoadMore = true;
    private int loadMode = 0;

    public CoworkerListController(Activity activity,
                                  RecyclerView recyclerView,
                                  ResponseLogin login, int teamId, String searchText) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.searchText = searchText;
        this.count = 0;
        this.login = login;
        this.teamId = teamId;
        this.filterText = "";
        this.cacheStore = DbHelper.getInstance(activity);
        setupScrollListener();
    }

    public CoworkerListController(Activity activity,
                                  RecyclerView recyclerView,
                                  ResponseLogin login, int teamId) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.searchText = "";
        this.count = 0;
        this.login = login;
        this.teamId = teamId;
        this.filterText = "";
        this.cacheStore = DbHelper.getInstance(activity);
        setupScrollListener();
    }

    /**
     * Skips the listener when the activity is finishing or destroyed, so no UI is touched after it
     * goes away.
     */
    private void hideLoading() {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (loadingListener != null) {
                loadingListener.finishLoading();
            }
        }
    }

    /**
     * Records newLimit in offset before the request so the reply can be judged complete; a
     * non-empty filterText switches to the area-limited URL. oldSearchText and showData travel in
     * the Bundle and are checked again in onCoworkersLoaded.
     */
    private void loadCoworkers(final String oldSearchText,
                               final int newLimit, final boolean showLoading,
                               final boolean showData, int filterType) {
        offset = newLimit;
        String url;
        if (TextUtils.isEmpty(filterText)) {
            url = RequestBuilder.buildTextChatRequest(login.getSessionId(),
                    searchText, newLimit, filterType, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        } else {
            url = RequestBuilder.buildTextLimitAreaRequest(login.getSessionId(),
                    searchText, newLimit, filterType, ContextUtils.getVersionCode(activity), filterText,
                    ContextUtils.getLanguage(activity));
        }

        // A progressBar, when one was given in setupWithProgress, takes the place of the loading
        // listener as the indicator.
        if (showLoading) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                showLoading();
            }
        }

        Bundle params = new Bundle();
        params.putString("text_search", oldSearchText);
        params.putInt("new_limit", newLimit);
        params.putBoolean("load_data", showData);
        LoadCoworkersRequest.execute(url, params, this);
    }

    /**
     * Resets count to the list size and shows either the list or the empty view. It then tells the
     * adapter whether the end is reached: with limit 100 and 73 items the list is ended, while
     * with limit 0, as after a cache read, only an empty list counts as the end.
     */
    private void refreshList(final int limit) {
        count = coworkers.size();
        adapter.replaceCoworkers(coworkers);
        if (coworkers.size() == 0) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        /**
         * Si limit es mayor que cero, comprobamos si el tamao de la
         * lista es menor que el limit; para saber si hemos terminado.
         */
        if (limit > 0 && coworkers != null && coworkers.size() < limit) {
            adapter.setEndOfList(true);
        } else {
            adapter.setEndOfList(coworkers != null && coworkers.size() == 0);
        }
    }

    /**
     * Cargamos la pgina indicada
     */
    private void loadPage(final String oldSearchText, final int newLimit,
                          final boolean showLoading, final boolean showData) {
        // Same flow as loadCoworkers, but through the plain limit URL with no filterText or
        // filterType, and its reply arrives in onListWithBundle.
        offset = newLimit;
        String url;
        url = RequestBuilder.buildTextLimitRequest(login.getSessionId(), searchText,
                newLimit, ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        if (showLoading) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            } else {
                showLoading();
            }
        }

        Bundle params = new Bundle();
        params.putString("text_search", oldSearchText);
        params.putInt("new_limit", newLimit);
        params.putBoolean("load_data", showData);
        ListWithBundleRequest.requestListWithBundle(url, params, this);
    }

    /**
     * Load-more for setupWithProfileFlag; it asks again for twice the shown count unless the last
     * reply already came back short.
     */
    private void loadNextPage() {
        if (isListComplete()) {
            return;
        }
        loadPage(searchText, count * 2, true, true);
    }

    /**
     * Load-more for the key-based list; it sends an empty search text and shows no progress
     * indicator.
     */
    private void loadNextByKey() {
        if (isListComplete()) {
            return;
        }
        loadByKey("", searchKey, searchMode, count * 2, false);
    }

    /**
     * The search text goes along as the request's companion string and returns to onListWithString
     * as oldText, where an empty text decides whether the dialog closes.
     */
    private void loadByKey(String oldSearchText, String searchKey,
                           int searchMode, int newLimit, final boolean showProgress) {
        offset = newLimit;
        final String text = oldSearchText;
        String url = RequestBuilder.buildFollowersRequest(login.getSessionId(),
                searchKey, searchMode, newLimit, oldSearchText,
                ContextUtils.getVersionCode(activity), ContextUtils.getLanguage(activity));
        if (showProgress) {
            showLoading();
        }
        ListWithStringRequest.requestListWithString(url, text, this);
    }

    /**
     * Reacts only to downward scrolls once the last item is on screen; for example, 10 visible
     * children starting at position 40 of 50 items reach the end. The layout manager must be a
     * LinearLayoutManager or the cast fails.
     */
    private void setupScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                    int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                    int pastVisibleItems = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                    if (canLoadMore && (visibleItemCount + pastVisibleItems) >= totalItemCount) {
                        // obtenemos siguiente pagina de resultados
                        canLoadMore = false;
                        if (isListComplete()) {
                            return;
                        }
                        // The loadMode set by the last setup method picks which request fetches
                        // double the shown count; loadMode 0 starts no request.
                        if (loadMode == 1) {
                            loadCoworkers(searchText, count * 2, false, true, filterType);
                        } else if (loadMode == modeTeam) {
                            loadByKey("", searchKey, searchMode, count * 2, false);
                        } else if (loadMode == modeSearch) {
                            loadPage(searchText, count * 2, false, true);
                        }
                        // The adapter shows its loading state until a callback clears it.
                        adapter.setLoading(true);
                    }
                }
            }
        });
    }

    /**
     * Every call in this class passes false, which marks the adapter as ended; with true it would
     * instead ask for the next page before redrawing.
     */
    private void updateAdapter(boolean loadMore) {
        if (loadMore) {
            refreshCoworkers();
            adapter.notifyDataSetChanged();
            return;
        }
        adapter.setEndOfList(true);
        adapter.notifyDataSetChanged();
    }

    /**
     * Shows the session's LOADING text through the listener's showError method; nothing appears if
     * no listener was set.
     */
    private void showLoading() {
        if (loadingListener != null) {
            loadingListener.showError(AppSession.getSessionString("LOADING"));
        }
    }

    /**
     * Returns true when no usable cache exists. The setup methods pass that result on as
     * showLoading, so the indicator appears only when nothing was cached. The cached string also
     * becomes lastSyncToken, so an identical server reply is skipped later.
     */
    private boolean loadCachedCoworkers() {
        String jsonString = cacheStore.getValue(CacheKeys.coworkersKey(cacheKey, login.getId()));
        lastSyncToken = jsonString;
        ResponseCoworkers responseCoworkers = null;
        try {
            // A parse failure gets logged and counts as nothing usable cached. coworkers then
            // keeps its earlier value, which in the setup methods is an empty list and not null.
            responseCoworkers = JsonResponseParser.parseMeetingRoomCoworkers(jsonString);
            coworkers = responseCoworkers.getUsers();
        } catch (HappyException ex) {
            AppLogger.logException("ControllerCoworker", "json parse", ex);
            return true;
        }

        // A parsed response whose user list is null also counts as no cache.
        if (coworkers != null) {
            refreshList(0);
            if (callback != null) {
                callback.onCoworkersLoaded(responseCoworkers);
            }
            return false;
        }
        return true;
    }

    /**
     * Same contract as loadCachedCoworkers, but for the follow-coworkers cache entry, and no
     * listener is told about the load.
     */
    private boolean loadCachedLegacy() {
        String jsonString = cacheStore.getValue(CacheKeys.followCoworkersKey(cacheKey, login.getId()));
        lastSyncToken = jsonString;
        try {
            coworkers = JsonResponseParser.parseCoworkerUsers(jsonString);
        } catch (HappyException ex) {
            AppLogger.logException("ControllerCoworker", "json parse", ex);
            return true;
        }
        if (coworkers != null) {
            refreshList(0);
            return false;
        }
        return true;
    }

    /**
     * Same contract again, for the follows entry; it only hands the list to the adapter and leaves
     * count, the empty view and the end-of-list flag as they were.
     */
    private boolean loadCachedByKey() {
        String jsonString = cacheStore.getValue(CacheKeys.followsKey(cacheKey, login.getId()));
        lastSyncToken = jsonString;
        try {
            coworkers = JsonResponseParser.parseCoworkerUsers(jsonString);
        } catch (HappyException ex) {
            AppLogger.logException("ControllerCoworker", "parse json", ex);
            return true;
        }

        if (coworkers != null) {
            adapter.replaceCoworkers(coworkers);
            return false;
        }
        return true;
    }

    /**
     * Sends a follow or unfollow. The type travels in the Bundle so onBundleLoaded knows which
     * list to reload afterwards: 2 for key-based, 4 for loadCoworkers, 5 for loadPage.
     */
    private void sendUpdateRequest(String coworkerId, int status, int type) {
        String url = RequestBuilder
                .buildFollowRequest(login.getSessionId(), coworkerId, status,
                        ContextUtils.getVersionCode(activity),
                        ContextUtils.getLanguage(activity));

        ProgressDialog dialog = new ProgressDialog(activity);
        showLoading();
        Bundle params = new Bundle();
        params.putInt("type", type);
        BundleRequest.requestBundle(url, params, this);
    }

    /**
     * True when the list exists and is either empty or shorter than the last requested limit. With
     * offset 100 and 100 items more may follow; with 73 the server had no more. A null list counts
     * as not complete.
     */
    private boolean isListComplete() {
        return (coworkers != null)
                && (coworkers.size() == 0 ||
                (offset > 0 && coworkers.size() < offset));
    }

    /**
     * Profile cells follow the login config but are forced off when the account's quarantined
     * value is 1.
     */
    public void setupWithProfile(View emptyView, CoworkerListener callback,
                                 String filterText, boolean followActive, String cacheKey, boolean useRadioButton) {
        coworkers = new ArrayList();
        this.callback = callback;
        this.emptyView = emptyView;
        this.filterText = filterText;
        boolean profileActive = login.getConfig().isProfileEnabled();
        if (login.getConfig().getQuarantined() == 1) {
            profileActive = false;
        }
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, profileActive, true, login, followActive, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {
                if (callback != null) {
                    callback.onProfileRequested(userInfo);
                }
            }

            @Override
            public void onLoadMoreClick(View view) {
                refreshCoworkers();
            }

            @Override
            public void onFollowClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                // Status 1 asks to follow a coworker who is not followed yet; 0 asks to unfollow.
                boolean newStatus = !coworker.isFollow();
                int status;
                if (newStatus) {
                    status = 1;
                } else {
                    status = 0;
                }
                sendUpdateRequest(coworker.getId(), status, 4);
            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, useRadioButton);
        recyclerView.setAdapter(adapter);
        this.cacheKey = cacheKey;
        // A true result means nothing was cached, so the first request shows the loading
        // indicator.
        boolean load = loadCachedCoworkers();
        // cargamos la primera pagina
        loadMode = 1;
        // The first request always asks for 50 items; later pages double from the shown count.
        loadCoworkers(searchText, 50, load, true, filterType);
    }

    /**
     * Like setupWithProfile, but profile cells are always on and there is no profile callback;
     * typeFilter is stored first so every later loadCoworkers call passes it.
     */
    public void setupForIndex(View emptyView, CoworkerListener callback,
                              String filterText, boolean followActive, String cacheKey, int typeFilter) {
        filterType = typeFilter;
        this.callback = callback;
        coworkers = new ArrayList();
        this.emptyView = emptyView;
        this.filterText = filterText;
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, true, true, login, followActive, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {
                refreshCoworkers();
            }

            @Override
            public void onFollowClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                boolean newStatus = !coworker.isFollow();
                int status;
                if (newStatus) {
                    status = 1;
                } else {
                    status = 0;
                }
                sendUpdateRequest(coworker.getId(), status, 4);
            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, false);
        recyclerView.setAdapter(adapter);
        this.cacheKey = cacheKey;
        boolean load = loadCachedCoworkers();
        // cargamos la primera pagina
        loadMode = 1;
        loadCoworkers(searchText, 50, load, true, filterType);
    }

    /**
     * Uses the legacy follow-coworkers cache and the loadPage path, so its load-more and its
     * follow replies (type 5) go through loadPage instead of loadCoworkers.
     */
    public void setupWithProfileFlag(View emptyView, CoworkerListener callback,
                                     String filterText, boolean followActive, String cacheKey) {
        coworkers = new ArrayList();
        this.callback = callback;
        this.emptyView = emptyView;
        this.filterText = filterText;
        boolean profileActive = login.getConfig().isProfileEnabled();
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, profileActive, true, login, followActive, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {
                loadNextPage();
            }

            @Override
            public void onFollowClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                boolean newStatus = !coworker.isFollow();
                int status;
                if (newStatus) {
                    status = 1;
                } else {
                    status = 0;
                }
                sendUpdateRequest(coworker.getId(), status, 5);
            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, false);
        recyclerView.setAdapter(adapter);
        this.cacheKey = cacheKey;
        boolean load = loadCachedLegacy();
        // cargamos la primera pagina
        loadMode = modeSearch;
        loadPage(searchText, 50, load, true);
    }

    /**
     * Like setupForIndex with the default filterType, and it passes withoutList to the adapter as
     * its selected ids.
     */
    public void setupWithList(View emptyView, CoworkerListener callback,
                              String filterText, boolean followActive, String cacheKey, ArrayList withoutList) {
        coworkers = new ArrayList();
        this.callback = callback;
        this.emptyView = emptyView;
        this.filterText = filterText;
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, true, true, login, followActive, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {
                refreshCoworkers();
            }

            @Override
            public void onFollowClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                boolean newStatus = !coworker.isFollow();
                int status;
                if (newStatus) {
                    status = 1;
                } else {
                    status = 0;
                }
                sendUpdateRequest(coworker.getId(), status, 4);
            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, false);
        adapter.setSelectedIds(withoutList);
        recyclerView.setAdapter(adapter);
        this.cacheKey = cacheKey;
        boolean load = loadCachedCoworkers();
        // cargamos la primera pagina
        loadMode = 1;
        loadCoworkers(searchText, 50, load, true, filterType);
    }

    /**
     * Shows a fixed list with inert click handlers and starts no request. The given list object
     * itself becomes coworkers, so removeCoworker and appendCoworkers change the caller's list
     * too.
     */
    public void setList(ArrayList selectedCoworkers) {
        coworkers = selectedCoworkers;
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, false, false, login, false, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {

            }

            @Override
            public void onFollowClick(View view) {

            }

            @Override
            public void onItemClick(View view) {

            }
        }, false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Inicializamos el comportamiento de la lista
     */
    public void setupWithKey(String key, int mode,
                             AlertDialog dialog,
                             View emptyView, CoworkerListener callback, String cacheKey) {
        // The key and mode are kept for every later key-based request, and the dialog is closed
        // when a reply to a request with no search text comes back empty.
        coworkers = new ArrayList();
        this.callback = callback;
        this.searchKey = key;
        this.searchMode = mode;
        this.emptyView = emptyView;
        this.dialog = dialog;
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, true, true, login, false, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {
                loadNextByKey();
            }

            @Override
            public void onFollowClick(View view) {
                Coworker coworker = (Coworker) view.getTag();
                boolean newStatus = !coworker.isFollow();
                int status;
                if (newStatus) {
                    status = 1;
                } else {
                    status = 0;
                }
                // Type 2 makes onBundleLoaded reload through loadByKey.
                sendUpdateRequest(coworker.getId(), status,
                        2);
            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, false);
        recyclerView.setAdapter(adapter);
        this.cacheKey = cacheKey;
        boolean load = loadCachedByKey();
        // cargamos la primera pagina
        loadMode = modeTeam;
        loadByKey("", key, mode, 50, load);
    }

    /**
     * Public error hook: while the activity lives it hides whichever indicator is in use, then
     * re-enables scroll loading and clears the adapter's loading state.
     */
    public void onFailure(HappyException ex) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideLoading();
            }
        }
        canLoadMore = true;
        adapter.setLoading(false);
    }

    /**
     * Load-more for the loadCoworkers path, with the loading indicator shown; it asks for double
     * the shown count.
     */
    public void refreshCoworkers() {
        if (isListComplete()) {
            return;
        }
        loadCoworkers(searchText, count * 2, true, true, filterType);
    }

    /**
     * Asks again for what is already shown, never fewer than 50: with 30 shown it asks for 50, and
     * with 120 shown it asks for 120.
     */
    public void reloadCoworkers(boolean loadData, boolean showData) {
        if (count < 50) {
            loadCoworkers(searchText, 50, loadData, showData, filterType);
            return;
        }
        loadCoworkers(searchText, count, loadData, showData, filterType);
    }

    /**
     * Passing the new size as the limit means the list is marked as ended only when it becomes
     * empty.
     */
    public void removeCoworker(final Coworker coworker) {
        coworkers.remove(coworker);
        refreshList(coworkers.size());
    }

    public void setupWithProgress(View emptyView,
                                  CoworkerListener callback,
                                  String cacheKey, ProgressBar progressBar) {
        // Agregamos un componente de listado de colaboradores
        coworkers = new ArrayList();
        this.callback = callback;
        this.emptyView = emptyView;
        // Instanciamos el Adapter con el tipo de celda sin perfil
        adapter = new CoworkerListAdapter(activity, coworkers,
                teamId, false, true, login, false, new CoworkerListAdapter.Listener() {
            @Override
            public void onUserInfoSelected(UserInfo userInfo) {

            }

            @Override
            public void onLoadMoreClick(View view) {
                refreshCoworkers();
            }

            @Override
            public void onFollowClick(View view) {

            }

            @Override
            public void onItemClick(View view) {
                if (callback != null) {
                    Coworker coworker = (Coworker) view.getTag();
                    callback.onCoworkerSelected(coworker);
                }
            }
        }, false);
        recyclerView.setAdapter(adapter);
        // llenamos la lista con la cache primero
        this.cacheKey = cacheKey;
        // Set before the first request so that showing and hiding use this bar instead of the
        // loading listener.
        this.progressBar = progressBar;
        boolean loading = loadCachedCoworkers();
        // cargamos la primera pagina
        loadMode = 1;
        loadCoworkers(searchText, 50, loading, true, filterType);
    }

    /**
     * Stores text before the request so the reply's text matches searchText; on the first two
     * paths, a newer search makes replies to older ones be ignored. Any loadMode other than 1 or
     * modeSearch, including 0, takes the key-based path.
     */
    public void search(String text, boolean loading) {
        searchText = text;
        if (loadMode == 1) {
            loadCoworkers(text, 50, loading, true, filterType);
            return;
        }
        if (loadMode == modeSearch) {
            loadPage(text, 50, loading, true);
            return;
        }
        loadByKey(text, searchKey, searchMode, 50, loading);
    }

    public void setLoadingListener(BaseView baseView) {
        this.loadingListener = baseView;
    }

    /**
     * Same reset as onFailure.
     */
    public void onHappyError(HappyException ex) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideLoading();
            }
        }
        canLoadMore = true;
        adapter.setLoading(false);
    }

    /**
     * Error callback from one of the implemented request interfaces; it only hides the loading
     * listener and leaves canLoadMore and the adapter's loading state as they were.
     */
    @Override
    public void failureCall(HappyException ex) {
        hideLoading();
    }

    @Override
    public void onLoadCoworkersError(HappyException ex) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideLoading();
        }
        canLoadMore = true;
        // volvemos al limite anterior; por debajo de la primera pagina se reinicia
        offset = offset / 2;
        if (offset < 50) {
            offset = 0;
        }
        adapter.setLoading(false);
    }

    /**
     * LoadCoworkersCallback
     */
    @Override
    public void onCoworkersLoaded(ResponseCoworkers responseCoworkers,
                                  String tokenProfile, Bundle dataBundle) {
        // Requests from this class always attach a Bundle; without one the reply cannot be matched
        // and is dropped.
        if (dataBundle == null) {
            return;
        }
        String oldText = dataBundle.getString("text_search");
        int newLimit = dataBundle.getInt("new_limit", 0);
        boolean showData = dataBundle.getBoolean("load_data", false);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // The reply is applied only if it has users, carries a token unlike the last one and
            // was made for the current search text, so stale and repeated replies are ignored.
            if (responseCoworkers.getUsers() != null && tokenProfile != null &&
                    !tokenProfile.equals(lastSyncToken) && searchText.equals(oldText)) {
                // si venimos de una bsqueda dejamos el cach viejo
                if (TextUtils.isEmpty(searchText)) {
                    cacheStore.putValue(CacheKeys.coworkersKey(cacheKey, login.getId()), tokenProfile);
                }
                lastSyncToken = tokenProfile;
                // With showData false the token is still recorded, and cached when there is no
                // search, but the shown list stays as it was.
                if (showData) {
                    coworkers = responseCoworkers.getUsers();
                    refreshList(newLimit);
                    if (callback != null) {
                        callback.onCoworkersLoaded(responseCoworkers);
                    }
                }
            }
            // si no hay mas datos detenemos el tracking
            if (isListComplete()) {
                updateAdapter(false);
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideLoading();
            }
        }
        canLoadMore = true;
        adapter.setLoading(false);
    }

    /**
     * Appends, then sorts the whole list by complete name with the default-locale Collator so
     * names follow language ordering; refreshList then marks the end only if the list is empty.
     */
    public void appendCoworkers(ArrayList newCoworkers) {
        coworkers.addAll(newCoworkers);
        Collections.sort(coworkers, (first, second) -> Collator.getInstance().compare(
                ((Coworker) first).getCompleteName(),
                ((Coworker) second).getCompleteName()
        ));
        refreshList(coworkers.size());
    }

    /**
     * Keeps coworkers whose first or last name contains the text, case-sensitively, and an empty
     * text keeps all. Only the adapter sees the filtered list; coworkers and count keep the full
     * list, so the next refreshList shows everything again.
     */
    public void filterByName(String name) {
        ArrayList<Coworker> filter = new ArrayList<Coworker>();
        for (Coworker coworker : (ArrayList<Coworker>) coworkers) {
            if (coworker.getName().contains(name) || coworker.getLastName().contains(name)) {
                filter.add(coworker);
            }
        }
        adapter.replaceCoworkers(filter);
    }

    /**
     * ListBundleCallback
     */
    @Override
    public void onListWithBundle(ArrayList responseFollow, String tokenFollow,
                                 Bundle dataBundle) {

        if (dataBundle == null) {
            return;
        }
        String oldText = dataBundle.getString("text_search");
        int newLimit = dataBundle.getInt("new_limit", 0);
        boolean showData = dataBundle.getBoolean("load_data", false);
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            // Same acceptance rules as onCoworkersLoaded, storing under the follow-coworkers key;
            // no listener is notified.
            if (responseFollow != null && tokenFollow != null &&
                    !tokenFollow.equals(lastSyncToken) && searchText.equals(oldText)) {
                // si venimos de una bsqueda dejamos el cach viejo
                if (TextUtils.isEmpty(searchText)) {
                    cacheStore.putValue(CacheKeys.followCoworkersKey(cacheKey, login.getId()), tokenFollow);
                }
                lastSyncToken = tokenFollow;
                if (showData) {
                    coworkers = responseFollow;
                    refreshList(newLimit);
                }
            }
            // si no hay mas datos detenemos el tracking
            if (isListComplete()) {
                updateAdapter(false);
            }

            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            } else {
                hideLoading();
            }
        }
        canLoadMore = true;
        adapter.setLoading(false);
    }

    /**
     * ListStringCallback
     */
    @Override
    public void onListWithString(ArrayList users, String syncToken,
                                 String oldText) {
        // Unlike the other list replies, this one is applied without comparing tokens or search
        // text, and count and the cache change only when users came back.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideLoading();
            coworkers = users;
            if (coworkers.size() > 0) {
                count = coworkers.size();
                cacheStore.putValue(CacheKeys.followsKey(cacheKey, login.getId()), syncToken);
            } else {
                // An empty reply to a request with no search text closes the dialog given to
                // setupWithKey; an empty search result leaves it open.
                if (dialog != null) {
                    if (oldText.isEmpty()) {
                        dialog.dismiss();
                    }
                }
            }
            // asignamos y detenemos tracking si se acab la lista
            adapter.replaceCoworkers(coworkers);
            if (isListComplete()) {
                updateAdapter(false);
            }
        }
        canLoadMore = true;
        adapter.setLoading(false);
    }

    /**
     * BundleCallback
     */
    @Override
    public void onBundleLoaded(Bundle data) {
        // After a follow change, requests the current list again at its shown size, using the path
        // chosen by the type from sendUpdateRequest; canLoadMore is not touched here.
        int type = data.getInt("type");
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            hideLoading();
            if (type == 2) {
                loadByKey("", searchKey, searchMode, count, true);
            } else if (type == 4) {
                loadCoworkers(searchText, count, true, true, filterType);
            } else if (type == 5) {
                loadPage(searchText, count, true, true);
            }
        }
    }
}
