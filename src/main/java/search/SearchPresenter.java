/*
 * Coordinates the search screen: it implements SearchView, so the interactor reports back to it,
 * and it drives SearchPageView with adapters built from each reply. startSearch runs an area "show
 * all" search when there is no text and a text search otherwise. Hashtag replies become a single
 * "Hashtag" section, and search replies become one section per non-empty result category. Area
 * "-7" is treated as global and replaced by a default area taken from the user's company. refresh
 * toggles mode between the result list and the media filter grid, and updateIcon reflects the
 * current mode.
 */
package search;

import android.os.Bundle;
import android.text.TextUtils;

import app.search.GroupedSearchListView;
import app.search.ImageGridView;
import app.search.SearchMediaCollector;
import app.util3.AppSession;

import com.valtevel.woworker.R;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.dto.response.ResponseHashtag;
import com.valtevel.woworker.dto.response.ResponseLogin;
import com.valtevel.woworker.dto.response.ResponseSearch;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPresenter implements SearchView  {

    private final SearchPageView view;
    private final SearchInteractor interactor;

    // Variables de UI
    private ResponseSearch searchResponse;
    private ResponseHashtag hashtag;
    private SearchMediaCollector searchData;

    // MODOS DE UI (Resultados o Filtros)
    private final int modeResults = 0;
    private final int modeFilter = 1;
    /**
     * Starts at 0, which is modeResults.
     */
    private int mode;

    // Datos ingresados
    private String text;
    private String areaId;
    private String areaName;
    private boolean areaChanged = false;
    private boolean showMore = true;

    public SearchPresenter(final SearchPageView view) {
        this.view = view;
        this.interactor = new SearchInteractorImpl(view.getContext());
        this.interactor.setView(this);
    }

    /**
     * The loop stops at the first area whose type is "1". Example: areas [A type "2", B type "1"]
     * give B; [A type "2"] gives A; no areas or no user give "0".
     */
    private String getDefaultAreaId() {
        // Primera área de tipo "1"; si no hay, la primera área; si no hay áreas, "0"
        ResponseLogin user = interactor.getUserData();
        String areaIdPivot = null;
        String areaIdValue = "0";
        if (user != null) {
            for (int i = 0; i < user.getCompany().getAreas().size() && areaIdPivot == null; i++) {
                CompanyArea area = user.getCompany().getAreas().get(i);
                if ("1".equals(area.getType())) {
                    areaIdPivot = area.getId();
                }
            }
            if (areaIdPivot == null) {
                if (user.getCompany().getAreas().size() > 0) {
                    areaIdValue = user.getCompany().getAreas().get(0).getId();
                }
            } else {
                areaIdValue = areaIdPivot;
            }
        }
        return areaIdValue;
    }

    /**
     * The hashtag list is section 0, matching the single title from buildHashtagTitles.
     */
    private HashMap buildHashtagMap() {
        HashMap hashMap = new HashMap<>();
        hashMap.put(0, hashtag.getHashtags());
        return hashMap;
    }

    /**
     * Titles follow the same category order and the same size checks as buildResultMap, so title i
     * pairs with map entry i; a change to one method must be mirrored in the other. Example: only
     * members and ideas non-empty gives [MEMBERS, IDEAS, SearchMore] against {0: members, 1:
     * ideas, 2: moreOutsideGroupStories}.
     */
    private List buildSectionTitles() {
        List list = new ArrayList<>();

        if (searchResponse.getMembers().size() > 0)
            list.add(AppSession.getSessionString("MEMBERS"));

        if (searchResponse.getMessages().size() > 0)
            list.add(AppSession.getSessionString("PUBLICATIONS"));

        if (searchResponse.getIdeas().size() > 0)
            list.add(AppSession.getSessionString("IDEAS"));

        if (searchResponse.getSuggestions().size() > 0)
            list.add(AppSession.getSessionString("SUGGESTIONS"));

        if (searchResponse.getSurveys().size() > 0)
            list.add(AppSession.getSessionString("SURVEYS"));

        if (searchResponse.getPosts().size() > 0)
            list.add(AppSession.getSessionString("POSTS"));

        if (searchResponse.getDocuments().size() > 0)
            list.add(AppSession.getSessionString("DOCUMENTS"));

        if (searchResponse.getEvents().size() > 0)
            list.add(AppSession.getSessionString("EVENTS"));

        if (searchResponse.getSkills().size() > 0)
            list.add(AppSession.getSessionString("SKILLS"));

        if (searchResponse.getCompetences().size() > 0)
            list.add(AppSession.getSessionString("COMPETENCES"));

        if (searchResponse.getGroups().size() > 0)
            list.add(AppSession.getSessionString("GROUPS"));

        if (searchResponse.getWikis().size() > 0)
            list.add("Wikis");

        // The "SearchMore" title is added only outside the global area, while showMore is set and
        // at least one section exists; buildResultMap always fills that next index.
        if (!String.valueOf(-7).equals(areaId) && isShowMore() && list.size() > 0) {
            list.add("SearchMore");
        }

        return list;
    }

    private List buildHashtagTitles() {
        List list = new ArrayList<>();
        list.add("Hashtag");
        return list;
    }

    /**
     * Needs searchData, which is only built by showSearchResults from a non-null reply.
     */
    private void openFilter() {
        mode = modeFilter;
        final ImageGridView gridAdapter = new ImageGridView(view.getContext(), searchData.getFiles());
        view.openFilterDialog(gridAdapter);
    }

    private void showResults(final List buildList, final HashMap buildMap) {
        mode = modeResults;
        GroupedSearchListView adapter = new GroupedSearchListView(view.getContext(), buildList, buildMap);

        // An empty adapter is never shown and loading is not hidden here; only the "more" control
        // changes, and it stays off in the global area.
        if (adapter.isEmpty()) {
            if (String.valueOf(-7).equals(areaId)) {
                view.setMoreVisible(false);
            } else {
                view.setMoreVisible(isShowMore());
            }
        } else {
            view.hideLoading();
            view.showAdapter(adapter);
        }
    }

    /**
     * A null or global area switches to the default area and type 1; any other area is searched as
     * given with type 0.
     */
    private void searchDefault() {
        int finalType = 0;
        String finalAreaId = areaId;
        // Si el área ingresada es global se buscará al inicio en todas las interactivas
        if (finalAreaId == null || finalAreaId.equals(String.valueOf(-7))) {
            finalAreaId = getDefaultAreaId();
            finalType = 1;
        }
        interactor.searchByType(finalAreaId, finalType);
    }

    private void searchText() {
        String finalAreaId = areaId;
        int type = 0;
        // A changed area also falls back to the default area, not only the global or missing one.
        if(String.valueOf(-7).equals(finalAreaId) || areaChanged || finalAreaId == null) {
            finalAreaId = getDefaultAreaId();
            type = 1;
        }
        interactor.searchInArea(text, finalAreaId, type);
    }

    @Override
    public void startSearch() {
        // Null text is stored as "" so later checks treat it as no text.
        view.showLoading();
        // Verifica si hay texto en la búsqueda
        if (TextUtils.isEmpty(text)) {
            text = "";
            searchDefault();
        } else {
            view.onTextSelected(text);
            searchText();
        }
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // areaId may be null after this if the bundle lacks "area"; both searches then fall
            // back to the default area.
            areaId = savedInstanceState.getString("area");
            areaName = savedInstanceState.getString("area_name", "");
            text = savedInstanceState.getString("text");
        }
    }

    @Override
    public void setSearchText(String text) {
        this.text = text;
        searchText();
    }

    @Override
    public void errorService(HappyException exception) {
        view.errorService(exception);
    }

    /**
     * Keys count up from 0 over the non-empty categories, and the next key always holds
     * moreOutsideGroupStories. Example: with every category empty the map is {0:
     * moreOutsideGroupStories}. Requires a non-null searchResponse.
     */
    public HashMap buildResultMap() {
        HashMap hashMap = new HashMap<>();
        int section = 0;
        if (searchResponse.getMembers().size() > 0) {
            hashMap.put(section++, searchResponse.getMembers());
        }
        if (searchResponse.getMessages().size() > 0) {
            hashMap.put(section++, searchResponse.getMessages());
        }
        if (searchResponse.getIdeas().size() > 0) {
            hashMap.put(section++, searchResponse.getIdeas());
        }
        if (searchResponse.getSuggestions().size() > 0) {
            hashMap.put(section++, searchResponse.getSuggestions());
        }
        if (searchResponse.getSurveys().size() > 0) {
            hashMap.put(section++, searchResponse.getSurveys());
        }
        if (searchResponse.getPosts().size() > 0) {
            hashMap.put(section++, searchResponse.getPosts());
        }
        if (searchResponse.getDocuments().size() > 0) {
            hashMap.put(section++, searchResponse.getDocuments());
        }
        if (searchResponse.getEvents().size() > 0) {
            hashMap.put(section++, searchResponse.getEvents());
        }
        if (searchResponse.getSkills().size() > 0) {
            hashMap.put(section++, searchResponse.getSkills());
        }
        if (searchResponse.getCompetences().size() > 0) {
            hashMap.put(section++, searchResponse.getCompetences());
        }
        if (searchResponse.getGroups().size() > 0) {
            hashMap.put(section++, searchResponse.getGroups());
        }

        if (searchResponse.getWikis().size() > 0) {
            hashMap.put(section++, searchResponse.getWikis());
        }

        hashMap.put(section, searchResponse.getMoreOutsideGroupStories());
        return hashMap;
    }


    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public String getTitle() {
        return TextUtils.isEmpty(areaName) ? AppSession.getSessionString("SEARCH") : AppSession.getSessionString("SEARCH_IN") + " " + areaName;
    }

    @Override
    public void showHashtag(ResponseHashtag hashtag) {
        this.hashtag = hashtag;
        if (hashtag != null) {
            showResults(buildHashtagTitles(), buildHashtagMap());
        }
    }


    /**
     * From results this opens the filter; from the filter it rebuilds the list from the last
     * search reply. Both paths change mode, so updateIcon runs afterwards to match.
     */
    @Override
    public void refresh() {
        if (mode == modeResults) {
            openFilter();
        } else {
            showResults(buildSectionTitles(), buildResultMap());
        }
        updateIcon();
    }

    @Override
    public boolean hasResults() {
        // True only when the last search reply yielded at least one media file.
        return searchData != null && !searchData.getFiles().isEmpty();
    }

    @Override
    public void onQueryChanged(String query) {
        // Only the first call after showMore is set resets the title and empty state. Clearing
        // showMore also stops "SearchMore" from being added to later titles, so later calls only
        // react to the "EMPTY_VIEW" query.
        if (isShowMore()) {
            view.setTitle(AppSession.getSessionString("SEARCH"));
            view.hideEmptyState();
            setShowMore(false);
        } else if(query.equals("EMPTY_VIEW")) {
            view.showEmptyView();
        }
    }

    @Override
    public void showSearchResults(ResponseSearch searchResponse) {
        // The reply is stored even when null, and onResultsReady runs either way; searchData is
        // rebuilt only for a non-null reply, after the list is shown.
        this.searchResponse = searchResponse;
        if (searchResponse != null) {
            showResults(buildSectionTitles(), buildResultMap());
            searchData = new SearchMediaCollector(this.searchResponse);
        }
        view.onResultsReady();
    }

    @Override
    public void setAreaChanged(boolean areaChanged) {
        this.areaChanged = areaChanged;
    }

    @Override
    public void updateIcon() {
        // The plain filter icon means the result list is showing; the selected icon means the
        // filter grid is open.
        int icon = mode==modeResults  ? R.drawable.ic_filter : R.drawable.ic_filter_selected;
        view.setIcon(icon);
    }

    public boolean isShowMore() {
        return showMore;
    }

    public void setShowMore(boolean showMore) {
        this.showMore = showMore;
    }
}
