/*
 * Connects the home-content view to its interactor. On construction it registers itself as
 * listener and draws the cached groups at once, then redraws whenever fresh content arrives.
 * Toggles pass straight to the interactor, and message, loading and error callbacks are forwarded
 * to the view.
 */
package com.valtevel.woworker.ui.settings.content_home;

import com.valtevel.woworker.beans.GroupContentHome;
import com.valtevel.woworker.dto.response.ResponseRawList;
import com.valtevel.woworker.utils.exceptions.HappyException;

import java.util.ArrayList;

public class ContentHomePresenter implements ContentHomeListener {

    private final ContentHomeView view;
    private final ContentHomeInteractor interactor;

    private ResponseRawList response;

    public ContentHomePresenter(ContentHomeView v) {
        view = v;
        interactor = new ContentHomeInteractorImpl(v.getContext());
        // Set before getContentHome so the loading message and network result started by that call
        // reach this presenter.
        interactor.setListener(this);
        // Mostramos los datos de cache
        response = interactor.getContentHome();
        showGroups(response.getItems());
    }

    private void showGroups(ArrayList items) {
        view.clearGroups();
        // Items come as raw objects and are cast to GroupContentHome; any other element type
        // throws ClassCastException.
        for (Object item : items) {
            GroupContentHome group = (GroupContentHome) item;
            view.addGroupView(group);
        }
    }

    public void updateGroup(GroupContentHome group, boolean checked) {
        interactor.updateGroup(group, checked);
    }

    @Override
    public void onContentLoaded(ResponseRawList responseDto) {
        response = responseDto;
        showGroups(response.getItems());
    }

    @Override
    public void errorService(HappyException e) {
        view.errorService(e);
    }

    @Override
    public void finishLoading() {
        view.finishLoading();
    }

    @Override
    public void showMessage(String message) {
        // Progress text goes through the view's showError, which shows it in the loading overlay.
        view.showError(message);
    }

}
