/*
 * Drives the wiki category screen. loadWiki shows loading, clears the list and at once shows
 * whatever the model returns; showWiki later replaces it with fresh data. Both paths go through
 * showCategories, which creates the adapter on the first non-empty data and afterwards only
 * updates its list. A category tap opens the category screen with its id, name and the client id
 * from the last load.
 */
package wiki2;

import app.categories.CategoryAdapter;

import android.os.Bundle;

import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.dto.response.ResponseWiki;
import com.valtevel.woworker.utils.exceptions.HappyException;

import store.SessionStore;

public class WikiPresenter implements WikiView {

    private final WikiScreen view;
    private final WikiModelContract model;
    private CategoryAdapter adapter;
    private ResponseWiki wiki;
    private int clientId;

    public WikiPresenter(WikiScreen wikiScreen) {
        this.view = wikiScreen;
        this.model = new WikiModel(view.getContext());
        this.model.setPresenter(this);
    }

    @Override
    public void loadWiki() {
        view.showLoading();
        view.clearCategories();

        // Defaults to -1 when no client id is stored, which the model treats as none.
        clientId = (int) SessionStore.getValue("client_id", -1);
        wiki = model.fetchWiki(clientId);
        showCategories();
    }

    @Override
    public void showWiki(ResponseWiki response) {
        this.wiki = response;
        showCategories();
    }

    @Override
    public void showMessage(String message) {
        view.showError(message);
    }

    @Override
    public void errorService(HappyException ex) {
        view.errorService(ex);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    private void showCategories() {
        // An empty wiki leaves the current list as it is rather than clearing it.
        if (!wiki.getWikis().isEmpty()) {
            if (adapter == null) {
                adapter = new CategoryAdapter(view.getContext(), wiki.getWikis(), category -> WikiPresenter.this.onCategoryClick(category));
                view.setCategoryAdapter(adapter);
            } else {
                adapter.showList(wiki.getWikis());
            }
        }
    }

    private void onCategoryClick(Category category) {
        Bundle data = new Bundle();
        data.putString("identifier", category.getId());
        data.putString("area_name", category.getName());
        data.putInt("client_id", clientId);
        view.openCategoryScreen(data);
    }

}
